/*
 * Looks up each of the eleven views of the invoice-detail screen by id through the ButterKnife
 * finder, casts it to the type of the matching InvoicingDetailActivity field and stores it. reset
 * nulls the same eleven fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class InvoicingDetailActivity$$ViewInjector {
  /**
   * A required id missing from activity_invoicing_detail makes findRequiredView fail with the
   * quoted field text. The casts must match the widget classes in this layout. For example, email
   * is read here as a TextView, while the invoicing screen binds an id of the same name as an
   * EditText from its own layout.
   */
  public static void inject(ButterKnife.Finder finder, InvoicingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applyTime, "field 'applyTime'");
    target.applyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tvParkAmount, "field 'tvParkAmount'");
    target.tvParkAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_line, "field 'priceLine'");
    target.priceLine = (LinearLayout) view;
  }

  /**
   * Only references are cleared. A network callback that arrives after reset and writes to these
   * fields would find null.
   */
  public static void reset(InvoicingDetailActivity target) {
    target.applyTime = null;
    target.email = null;
    target.title = null;
    target.content = null;
    target.btnBalance = null;
    target.tvParkName = null;
    target.parkType = null;
    target.tvEntranceTime = null;
    target.tvExitTime = null;
    target.tvParkAmount = null;
    target.priceLine = null;
  }
}
