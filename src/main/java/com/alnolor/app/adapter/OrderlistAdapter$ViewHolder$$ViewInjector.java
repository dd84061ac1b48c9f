/*
 * Binds each of the seven fields of OrderlistAdapter.ViewHolder to the view with the matching id
 * in source, and nulls them in reset. findRequiredView fails with an error naming the field when
 * the id is missing, and each cast assumes the layout declares that view type. Each id is looked
 * up on its own, so the order of lookups has no effect.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class OrderlistAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderlistAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_status, "field 'iconStatus'");
    target.iconStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.statusText, "field 'statusText'");
    target.statusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.charge_amout, "field 'chargeAmout'");
    target.chargeAmout = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.renew_text, "field 'renewText'");
    target.renewText = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_content, "field 'parkContent'");
    target.parkContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = (TextView) view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  public static void reset(OrderlistAdapter.ViewHolder target) {
    target.iconStatus = null;
    target.statusText = null;
    target.chargeAmout = null;
    target.parkName = null;
    target.renewText = null;
    target.parkContent = null;
    target.carNum = null;
  }
}
