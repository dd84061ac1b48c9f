/*
 * Binds the nine UserParkHistoryAdapter.ViewHolder fields to views of a history row, and on reset
 * nulls them again. Each id is looked up in the source and cast to the field's type.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserParkHistoryAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView makes a missing id fail here with the quoted field name, instead of surfacing
   * later as a null field in getView.
   */
  public static void inject(ButterKnife.Finder finder, final UserParkHistoryAdapter.ViewHolder target, Object source) {
    View view;
    // The id text_car_num feeds the field tvCarNum, so the id and the field name can be renamed
    // separately.
    view = finder.findRequiredView(source, R.id.text_car_num, "field 'tvCarNum'");
    target.tvCarNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_type, "field 'parkType'");
    target.parkType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEntranceTime, "field 'tvEntranceTime'");
    target.tvEntranceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvExitTime, "field 'tvExitTime'");
    target.tvExitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvParkAmount, "field 'tvParkAmount'");
    target.tvParkAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_line, "field 'priceLine'");
    // The element with id price_line must be a LinearLayout, or this cast throws
    // ClassCastException.
    target.priceLine = (LinearLayout) view;
  }

  /**
   * Releases only the references set by inject.
   */
  public static void reset(UserParkHistoryAdapter.ViewHolder target) {
    target.tvCarNum = null;
    target.tvParkName = null;
    target.parkType = null;
    target.tvEntranceTime = null;
    target.tvExitTime = null;
    target.status = null;
    target.arrow = null;
    target.tvParkAmount = null;
    target.priceLine = null;
  }
}
