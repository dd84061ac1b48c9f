/*
 * Looks up four required views from source (history list, pay amount text, next button, bottom
 * layout) and casts each into the matching InvoiceRecordListActivity field. reset nulls all four,
 * so the activity no longer holds them.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceRecordListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvoiceRecordListActivity target, Object source) {
        View view;
        // Each lookup throws through findRequiredView when its id is absent, so the layout must
        // contain all four views.
        view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
        target.historyList = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.pay_amout, "field 'payAmout'");
        target.payAmout = (TextView) view;
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = (Button) view;
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = (LinearLayout) view;
    }

    public static void reset(InvoiceRecordListActivity target) {
        target.historyList = null;
        target.payAmout = null;
        target.btnNext = null;
        target.bottomLayout = null;
    }
}
