/*
 * Binds the four fields of PayMonthFreesdapter.ViewHolder to the views with matching ids in
 * source, and nulls them in reset. A missing id makes findRequiredView fail with an error naming
 * the field, and each cast assumes the declared view type.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayMonthFreesdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayMonthFreesdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.charge_amout, "field 'chargeAmout'");
    target.chargeAmout = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
  }

  public static void reset(PayMonthFreesdapter.ViewHolder target) {
    target.parkName = null;
    target.chargeAmout = null;
    target.startTime = null;
    target.endTime = null;
  }
}
