/*
 * Binds the history list of UserParkHistoryActivity by id through the Finder, casting it to
 * PullToRefreshListView; reset sets the field back to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserParkHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserParkHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
    target.historyList = (PullToRefreshListView) view;
  }

  public static void reset(UserParkHistoryActivity target) {
    target.historyList = null;
  }
}
