/*
 * Binds the booking screen's widgets. inject looks up each id in the source through the
 * ButterKnife finder, casts it to its widget type and stores it in the matching
 * ReservedParkingActivity field; reset nulls those seven fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class ReservedParkingActivity$$ViewInjector {
  /**
   * The lookups run in order; an id holding a different widget type makes its cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, ReservedParkingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvParkAddress, "field 'tvParkAddress'");
    target.tvParkAddress = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvMyCarNumber, "field 'tvMyCarNumber'");
    target.tvMyCarNumber = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvParkBookingTime, "field 'tvParkBookingTime'");
    target.tvParkBookingTime = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvParkBookingDuration, "field 'tvParkBookingDuration'");
    target.tvParkBookingDuration = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvAdvanceCost, "field 'tvAdvanceCost'");
    target.tvAdvanceCost = (TextView)view;
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button)view;
  }

  /**
   * Clears the references so the views are not held after the activity lets go of them.
   */
  public static void reset(ReservedParkingActivity target) {
    target.tvParkName = null;
    target.tvParkAddress = null;
    target.tvMyCarNumber = null;
    target.tvParkBookingTime = null;
    target.tvParkBookingDuration = null;
    target.tvAdvanceCost = null;
    target.btnSubmit = null;
  }
}
