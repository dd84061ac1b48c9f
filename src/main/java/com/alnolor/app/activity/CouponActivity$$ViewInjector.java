/*
 * Binds the coupon screen's list and its empty-state layout into CouponActivity's fields through
 * required lookups by id. reset sets both fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.CouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bespeak_order, "field 'bespeakOrder'");
    target.bespeakOrder = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LinearLayout) view;
  }

  public static void reset(com.alnolor.app.activity.CouponActivity target) {
    target.bespeakOrder = null;
    target.noData = null;
  }
}
