/*
 * Binds each view field of UserCenterActivity to the view with the matching id in source, and
 * reset clears them again. inject looks up every id through the finder, which fails with a message
 * naming the field when a view is missing, then casts the view to the field's declared type. reset
 * sets the same fourteen fields back to null. The activity calls ButterKnife.inject right after
 * setContentView, so the views exist when these lookups run.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserCenterActivity target, Object source) {
    View view;
    // The cast runs right after the lookup, so a layout whose ivUser element is not an ImageView
    // fails here with a ClassCastException rather than later.
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");
    target.qrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    // tvFeedback and scrollview are cast to LinearLayout despite their names, so the layout must
    // declare those ids on LinearLayouts.
    target.tvFeedback = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (LinearLayout) view;
  }

  /**
   * Drops every view reference so the target holds none after reset; the views themselves are left
   * as they are.
   */
  public static void reset(UserCenterActivity target) {
    target.ivUser = null;
    target.tvPhone = null;
    target.qrCode = null;
    target.layoutUserPhoto = null;
    target.count = null;
    target.layoutWallet = null;
    target.layoutCarNumber = null;
    target.layoutParkingHistory = null;
    target.bespeakOrder = null;
    target.myPark = null;
    target.layoutHotline = null;
    target.layoutShare = null;
    target.tvFeedback = null;
    target.scrollview = null;
  }
}
