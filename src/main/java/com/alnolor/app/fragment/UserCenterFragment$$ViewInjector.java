/*
 * Binds each view field of UserCenterFragment to its layout view and clears them again. inject
 * looks up every id in source through the Finder, casts the view to the field's declared type and
 * assigns it. reset sets the same fifteen fields back to null. Both methods must cover the same
 * fields, and inject must run on an inflated root before any field is read.
 */
package com.alnolor.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserCenterFragment$$ViewInjector {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is absent from
   * source, so every id here must exist in the inflated layout. A view of a different class makes
   * the following cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.fragment.UserCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");
    target.qrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutWallet, "field 'layoutWallet'");
    target.layoutWallet = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutCarNumber, "field 'layoutCarNumber'");
    target.layoutCarNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutParkingHistory, "field 'layoutParkingHistory'");
    target.layoutParkingHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bespeak_order, "field 'bespeakOrder'");
    target.bespeakOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_park, "field 'myPark'");
    target.myPark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutHotline, "field 'layoutHotline'");
    target.layoutHotline = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutShare, "field 'layoutShare'");
    target.layoutShare = (LinearLayout) view;
    // tvFeedback, like scrollview below, is cast to LinearLayout, so its layout element must be a
    // LinearLayout or subclass whatever the field name suggests.
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_order_time, "field 'monthOrderTime'");
    target.monthOrderTime = (TextView) view;
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView, so no view references
   * survive the view hierarchy.
   */
  public static void reset(com.alnolor.app.fragment.UserCenterFragment target) {
    target.ivUser = null;
    target.tvPhone = null;
    target.qrCode = null;
    target.layoutUserPhoto = null;
    target.layoutWallet = null;
    target.layoutCarNumber = null;
    target.layoutParkingHistory = null;
    target.bespeakOrder = null;
    target.myPark = null;
    target.layoutHotline = null;
    target.layoutShare = null;
    target.tvFeedback = null;
    target.scrollview = null;
    target.count = null;
    target.monthOrderTime = null;
  }
}
