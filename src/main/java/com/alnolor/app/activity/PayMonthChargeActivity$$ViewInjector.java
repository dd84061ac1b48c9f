/*
 * Binds the views of PayMonthChargeActivity's layout to its fields, and releases them again.
 * inject looks up each view by resource id in source through the ButterKnife Finder, casts it to
 * the field's declared widget type and stores it on target. reset sets the same twenty-three
 * fields back to null. Every lookup is required, so the layout must already be in place when
 * inject runs.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayMonthChargeActivity$$ViewInjector {
  /**
   * source is what the Finder searches; ButterKnife.inject(this) in onCreate passes the activity
   * itself. The one local view is reused for each lookup. A view whose class does not match its
   * cast raises ClassCastException at that step, and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final PayMonthChargeActivity target, Object source) {
    View view;
    // The quoted description names the field, so a missing id reports which binding failed rather
    // than only a number.
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.park_amout, "field 'parkAmout'");
    target.parkAmout = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coupon_text, "field 'couponText'");
    target.couponText = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.couponLine = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pay_amout, "field 'payAmout'");
    target.payAmout = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivBalanceIcon, "field 'ivBalanceIcon'");
    target.ivBalanceIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvBalanceName, "field 'tvBalanceName'");
    target.tvBalanceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnBalance, "field 'btnBalance'");
    target.btnBalance = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutBalance, "field 'layoutBalance'");
    target.layoutBalance = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ivAlipayIcon, "field 'ivAlipayIcon'");
    target.ivAlipayIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvAlipayName, "field 'tvAlipayName'");
    target.tvAlipayName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnAlipay, "field 'btnAlipay'");
    target.btnAlipay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutAlipay, "field 'layoutAlipay'");
    target.layoutAlipay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ivWeixinIcon, "field 'ivWeixinIcon'");
    target.ivWeixinIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvWeixinName, "field 'tvWeixinName'");
    target.tvWeixinName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnWeixin, "field 'btnWeixin'");
    target.btnWeixin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutWeixin, "field 'layoutWeixin'");
    target.layoutWeixin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layoutPay, "field 'layoutPay'");
    target.layoutPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (Button) view;
    view = finder.findRequiredView(source, R.id.charge_name, "field 'chargeName'");
    target.chargeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_content, "field 'parkContent'");
    target.parkContent = (TextView) view;
  }

  /**
   * Nulls every field inject assigned, in the same order, so the activity stops holding views
   * after unbinding; it reads only target and needs no Finder or source.
   */
  public static void reset(PayMonthChargeActivity target) {
    target.layoutBottom = null;
    target.parkAmout = null;
    target.arrow = null;
    target.couponText = null;
    target.couponLine = null;
    target.payAmout = null;
    target.ivBalanceIcon = null;
    target.tvBalanceName = null;
    target.balance = null;
    target.btnBalance = null;
    target.layoutBalance = null;
    target.ivAlipayIcon = null;
    target.tvAlipayName = null;
    target.btnAlipay = null;
    target.layoutAlipay = null;
    target.ivWeixinIcon = null;
    target.tvWeixinName = null;
    target.btnWeixin = null;
    target.layoutWeixin = null;
    target.layoutPay = null;
    target.btnPay = null;
    target.chargeName = null;
    target.parkContent = null;
  }
}
