/*
 * Binds the pull-to-refresh list to ParkListDiscountActivity's parkList field, failing at once if
 * park_list is missing, and reset clears it again.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ParkListDiscountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ParkListDiscountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_list, "field 'parkList'");
    target.parkList = (PullToRefreshListView) view;
  }

  public static void reset(ParkListDiscountActivity target) {
    target.parkList = null;
  }
}
