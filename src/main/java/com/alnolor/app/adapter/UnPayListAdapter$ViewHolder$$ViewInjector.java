/*
 * Binds the eight UnPayListAdapter.ViewHolder fields to views of an unpaid-record row, and on
 * reset nulls them again.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UnPayListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails at once when an id is missing from the row layout, naming the quoted
   * field, so every field is non-null after this method returns.
   */
  public static void inject(ButterKnife.Finder finder, final UnPayListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.charge_type, "field 'chargeType'");
    target.chargeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dai_txt, "field 'daiTxt'");
    target.daiTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.amout, "field 'amout'");
    target.amout = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
    // The cast requires the layout's detail_layout element to be a RelativeLayout, otherwise this
    // throws ClassCastException.
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.detailLayout = (RelativeLayout) view;
  }

  /**
   * Clears only the references, in the same set of fields that inject filled.
   */
  public static void reset(UnPayListAdapter.ViewHolder target) {
    target.parkName = null;
    target.chargeType = null;
    target.startTime = null;
    target.endTime = null;
    target.daiTxt = null;
    target.amout = null;
    target.arrow = null;
    target.detailLayout = null;
  }
}
