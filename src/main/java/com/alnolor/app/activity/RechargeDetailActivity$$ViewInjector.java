/*
 * Binds the seven amount and rule text views of RechargeDetailActivity: inject finds each one by
 * resource id through the finder, passing the field name for its error message, and casts it to
 * TextView; reset sets every one of those fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class RechargeDetailActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must hold all seven ids; a missing id makes the finder
   * fail, reporting that field's description.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.RechargeDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.bespeak_price, "field 'bespeakPrice'");
    target.bespeakPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.discount_amount, "field 'discountAmount'");
    target.discountAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.final_amonut, "field 'finalAmonut'");
    target.finalAmonut = (TextView) view;
    view = finder.findRequiredView(source, R.id.overtime_fee, "field 'overtimeFee'");
    target.overtimeFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrearage, "field 'arrearage'");
    target.arrearage = (TextView) view;
    view = finder.findRequiredView(source, R.id.actual_amount, "field 'actualAmount'");
    target.actualAmount = (TextView) view;
  }

  public static void reset(com.alnolor.app.activity.RechargeDetailActivity target) {
    target.timeText = null;
    target.bespeakPrice = null;
    target.discountAmount = null;
    target.finalAmonut = null;
    target.overtimeFee = null;
    target.arrearage = null;
    target.actualAmount = null;
  }
}
