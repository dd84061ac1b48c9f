/*
 * Binds each field of OrderPayDeatilAdapter.ViewHolder to the view with the matching id in source,
 * and clears them again in reset. findRequiredView fails with an error naming the field when the
 * id is absent from the layout. Each cast assumes the layout declares that view type.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class OrderPayDeatilAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderPayDeatilAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_status, "field 'iconStatus'");
    target.iconStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.statusText, "field 'statusText'");
    target.statusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.charge_amout, "field 'chargeAmout'");
    target.chargeAmout = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.trade_time, "field 'tradeTime'");
    target.tradeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.valid_time, "field 'validTime'");
    target.validTime = (TextView) view;
  }

  /**
   * Nulling the fields lets the holder stop referencing the row's views.
   */
  public static void reset(OrderPayDeatilAdapter.ViewHolder target) {
    target.iconStatus = null;
    target.statusText = null;
    target.chargeAmout = null;
    target.orderTime = null;
    target.tradeTime = null;
    target.validTime = null;
  }
}
