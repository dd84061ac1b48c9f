/*
 * Binds the pull-to-refresh list with id bespeak_order from the given source into the activity's
 * bespeakOrder field. reset sets that field back to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BespeakOrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.BespeakOrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bespeak_order, "field 'bespeakOrder'");
    target.bespeakOrder = (PullToRefreshListView) view;
  }

  public static void reset(com.alnolor.app.activity.BespeakOrderListActivity target) {
    target.bespeakOrder = null;
  }
}
