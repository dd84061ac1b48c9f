/*
 * Connects each view field of PayImmediateLyActivity to the layout view with the same resource id,
 * and later clears those fields again. inject asks the ButterKnife Finder for each required view
 * inside source, casts it to the field's declared type and assigns it on target, one id per field.
 * reset sets the same fields back to null and touches nothing else, so listeners or state already
 * set on the views stay on them. inject has to run before the activity reads any of these fields,
 * and after reset every one of them is null until inject runs again.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PayImmediateLyActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids stops injection with an error
   * that includes the quoted description, such as field 'showView'; no field here is optional. The
   * cast after each lookup throws ClassCastException when the layout's view has another type than
   * the field, for example a plain TextView where a Button is expected. Fields are filled in this
   * order, so a failure leaves the earlier ones set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final PayImmediateLyActivity target, Object source) {
    // One local is reused for every lookup; it only carries each result from the lookup to the
    // cast on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.show_view, "field 'showView'");
    target.showView = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuan_text1, "field 'yuanText1'");
    target.yuanText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = (TextView) view;
    view = finder.findRequiredView(source, R.id.hour_text, "field 'hourText'");
    target.hourText = (TextView) view;
    view = finder.findRequiredView(source, R.id.minutes, "field 'minutes'");
    target.minutes = (TextView) view;
    view = finder.findRequiredView(source, R.id.minutes_text, "field 'minutesText'");
    target.minutesText = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_view2, "field 'showView2'");
    target.showView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.yuan_text2, "field 'yuanText2'");
    target.yuanText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_title2, "field 'detailTitle2'");
    target.detailTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.note_text, "field 'noteText'");
    target.noteText = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    target.timeLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.payed_time, "field 'payedTime'");
    target.payedTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_time, "field 'parkTime'");
    target.parkTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.overtime_price, "field 'overtimePrice'");
    target.overtimePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_arrow, "field 'couponArrow'");
    target.couponArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pay_money_text, "field 'payMoneyText'");
    target.payMoneyText = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (Button) view;
    // The layout must declare this id as a PullToRefreshScrollView, since the activity calls its
    // pull-to-refresh methods such as setMode and setOnRefreshListener on this field.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.couponLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.payed_money, "field 'payedMoney'");
    target.payedMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.need_pay_money, "field 'needPayMoney'");
    target.needPayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_line, "field 'payLine'");
    target.payLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.overtime_arrow, "field 'overtimeArrow'");
    target.overtimeArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.overtime_line, "field 'overtimeLine'");
    target.overtimeLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.charge_line, "field 'chargeLine'");
    target.chargeLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount'");
    target.btnDiscount = (ImageView) view;
    // downLine is the only field kept as a plain View, so no cast is made and any widget type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.down_line, "field 'downLine'");
    target.downLine = view;
    view = finder.findRequiredView(source, R.id.prior_fee, "field 'priorFee'");
    target.priorFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.prior_fee_line, "field 'priorFeeLine'");
    target.priorFeeLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.network_text, "field 'networkText'");
    target.networkText = (TextView) view;
  }

  /**
   * Works on target alone, with no finder or source. After it returns, any activity code that
   * reads one of these fields gets null, so such code must not run before inject is called again.
   */
  public static void reset(PayImmediateLyActivity target) {
    target.showView = null;
    target.yuanText1 = null;
    target.detailTitle = null;
    target.hour = null;
    target.hourText = null;
    target.minutes = null;
    target.minutesText = null;
    target.showView2 = null;
    target.yuanText2 = null;
    target.detailTitle2 = null;
    target.layoutUserPhoto = null;
    target.payStatus = null;
    target.noteText = null;
    target.parkName = null;
    target.arriveTime = null;
    target.payTime = null;
    target.timeLine = null;
    target.totalTime = null;
    target.payedTime = null;
    target.parkTime = null;
    target.overtimePrice = null;
    target.servicePrice = null;
    target.coupon = null;
    target.couponArrow = null;
    target.payMoneyText = null;
    target.totalMoney = null;
    target.btnPay = null;
    target.scrollview = null;
    target.couponLine = null;
    target.payedMoney = null;
    target.needPayMoney = null;
    target.payLine = null;
    target.overtimeArrow = null;
    target.overtimeLine = null;
    target.chargeLine = null;
    target.btnDiscount = null;
    target.downLine = null;
    target.priorFee = null;
    target.priorFeeLine = null;
    target.networkText = null;
  }
}
