/*
 * Binds the recharge screen's views to the fields of a UserWalletRechargeActivity and later
 * releases them. inject looks up thirteen views by resource id through the ButterKnife finder and
 * casts each one to the type of its field. reset sets the same thirteen fields back to null.
 * inject must run after the layout exists, and reset undoes it field for field.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyGridView;

public class UserWalletRechargeActivity$$ViewInjector {
  /**
   * source is the object the finder searches, such as the activity itself. The quoted text names
   * the field, so a missing view can be reported against it. A view of another class fails at the
   * cast, so each id must match the widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final UserWalletRechargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.money_choose, "field 'moneyChoose'");
    target.moneyChoose = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.ivWeixinIcon, "field 'ivWeixinIcon'");
    target.ivWeixinIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvWeixinName, "field 'tvWeixinName'");
    target.tvWeixinName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnWeixin, "field 'btnWeixin'");
    target.btnWeixin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutWeixin, "field 'layoutWeixin'");
    target.layoutWeixin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ivAlipayIcon, "field 'ivAlipayIcon'");
    target.ivAlipayIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvAlipayName, "field 'tvAlipayName'");
    target.tvAlipayName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnAlipay, "field 'btnAlipay'");
    target.btnAlipay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutAlipay, "field 'layoutAlipay'");
    target.layoutAlipay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layoutPay, "field 'layoutPay'");
    target.layoutPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (Button) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
  }

  /**
   * Drops every reference that inject set, so the target no longer holds its views. Any field
   * added to inject needs a matching line here.
   */
  public static void reset(UserWalletRechargeActivity target) {
    target.etAmount = null;
    target.moneyChoose = null;
    target.ivWeixinIcon = null;
    target.tvWeixinName = null;
    target.btnWeixin = null;
    target.layoutWeixin = null;
    target.ivAlipayIcon = null;
    target.tvAlipayName = null;
    target.btnAlipay = null;
    target.layoutAlipay = null;
    target.layoutPay = null;
    target.btnPay = null;
    target.money = null;
  }
}
