/*
 * Binds the layout's history_list view into an InvoiceHistoryActivity's historyList field on
 * inject, failing through findRequiredView if that view is absent, and nulls the field again on
 * reset.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceHistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvoiceHistoryActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
        target.historyList = (PullToRefreshListView) view;
    }

    public static void reset(InvoiceHistoryActivity target) {
        target.historyList = null;
    }
}
