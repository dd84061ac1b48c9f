/*
 * Wires the renewal-order screen's views into DelayedOrderActivity and releases them again. inject
 * looks up each of the twenty views by resource id through the finder, casts it to the field's
 * widget type and stores it on the target. reset sets the same twenty fields back to null. inject
 * has to run before the activity touches any of these fields, and DelayedOrderActivity calls
 * ButterKnife.inject(this) right after setContentView.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class DelayedOrderActivity$$ViewInjector {
  /**
   * The finder searches source for each id. One local view is reused for every lookup, and each
   * result is cast and stored before the next lookup overwrites it.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.DelayedOrderActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, naming the field
    // given in the third argument, so a missing widget fails here instead of as a later null
    // access.
    view = finder.findRequiredView(source, R.id.tvParkingName, "field 'tvParkingName'");
    target.tvParkingName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bespeak, "field 'bespeak'");
    target.bespeak = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ordernumber, "field 'ordernumber'");
    target.ordernumber = (TextView) view;
    // The id and field names differ here (plate_number to plateNumber), as they do for y_bowei and
    // y_price, so a layout rename has to be mirrored in these lookups.
    view = finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
    target.plateNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.countTime, "field 'countTime'");
    target.countTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.y_bowei, "field 'yBowei'");
    target.yBowei = (TextView) view;
    view = finder.findRequiredView(source, R.id.Berth, "field 'Berth'");
    target.Berth = (TextView) view;
    view = finder.findRequiredView(source, R.id.y_price, "field 'yPrice'");
    target.yPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.BackPrice, "field 'BackPrice'");
    target.BackPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.exceedTime, "field 'exceedTime'");
    target.exceedTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.countPrice, "field 'countPrice'");
    target.countPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.RenewTime, "field 'RenewTime'");
    target.RenewTime = (TextView) view;
    // layoutWallet is cast to LinearLayout and btnBespeak below to Button. Each cast must match
    // the widget type in the layout or a ClassCastException is thrown.
    view = finder.findRequiredView(source, R.id.layoutWallet, "field 'layoutWallet'");
    target.layoutWallet = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.RenewcountTime, "field 'RenewcountTime'");
    target.RenewcountTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.RenewPrice, "field 'RenewPrice'");
    target.RenewPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnBespeak, "field 'btnBespeak'");
    target.btnBespeak = (Button) view;
    view = finder.findRequiredView(source, R.id.berthStatus, "field 'berthStatus'");
    target.berthStatus = (TextView) view;
  }

  /**
   * Only the target's references are cleared; the views themselves are left untouched.
   */
  public static void reset(com.alnolor.app.activity.DelayedOrderActivity target) {
    target.tvParkingName = null;
    target.bespeak = null;
    target.tvAddress = null;
    target.ordernumber = null;
    target.plateNumber = null;
    target.startTime = null;
    target.endTime = null;
    target.countTime = null;
    target.yBowei = null;
    target.Berth = null;
    target.yPrice = null;
    target.BackPrice = null;
    target.exceedTime = null;
    target.countPrice = null;
    target.RenewTime = null;
    target.layoutWallet = null;
    target.RenewcountTime = null;
    target.RenewPrice = null;
    target.btnBespeak = null;
    target.berthStatus = null;
  }
}
