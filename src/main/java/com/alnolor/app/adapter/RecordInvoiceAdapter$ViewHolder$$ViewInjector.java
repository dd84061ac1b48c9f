/*
 * Binds the nine RecordInvoiceAdapter.ViewHolder fields to views of a row and clears them again.
 * inject looks up each id in the source through the finder and casts the result to the field's
 * declared type. reset sets the same fields back to null.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class RecordInvoiceAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field for getView to hit later. The quoted field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final RecordInvoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBalance, "field 'btnBalance'");
    target.btnBalance = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_type, "field 'parkType'");
    target.parkType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEntranceTime, "field 'tvEntranceTime'");
    target.tvEntranceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime'");
    target.tvExitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvParkAmount, "field 'tvParkAmount'");
    target.tvParkAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_line, "field 'priceLine'");
    target.priceLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_kaipiao, "field 'kaiPiao'");
    // The cast follows the field type, so the element with id linear_kaipiao must be a
    // LinearLayout or this line throws ClassCastException.
    target.kaiPiao = (LinearLayout) view;
  }

  /**
   * Only the references are dropped; the views themselves are left untouched.
   */
  public static void reset(RecordInvoiceAdapter.ViewHolder target) {
    target.btnBalance = null;
    target.tvParkName = null;
    target.parkType = null;
    target.tvEntranceTime = null;
    target.tvExitTime = null;
    target.arrow = null;
    target.tvParkAmount = null;
    target.priceLine = null;
    target.kaiPiao = null;
  }
}
