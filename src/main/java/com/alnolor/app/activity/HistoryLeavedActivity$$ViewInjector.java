/*
 * Binds the views of the parking detail layout to fields of HistoryLeavedActivity and releases
 * them again. inject looks up each view by its layout id through the ButterKnife Finder, casts it
 * to the field's declared widget type and stores it on the target. reset sets those same fields
 * back to null. inject must run after the content view exists, because the Finder searches the
 * given source for the ids.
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

public class HistoryLeavedActivity$$ViewInjector {
  /**
   * source is what the Finder searches and target receives the views. Every lookup uses
   * findRequiredView, so a layout without one of these ids stops injection with an exception whose
   * message carries the quoted field description. Fields after that one stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.HistoryLeavedActivity target, Object source) {
    // One scratch variable is reused for every lookup. Each result is cast right away to its
    // field's type, so an id bound to a different widget class raises ClassCastException.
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
    // The pull-to-refresh container is cast to the third-party PullToRefreshScrollView rather than
    // a platform ScrollView, because the activity calls its refresh API.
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
    view = finder.findRequiredView(source, R.id.network_text, "field 'networkText'");
    target.networkText = (TextView) view;
    view = finder.findRequiredView(source, R.id.prior_fee, "field 'priorFee'");
    target.priorFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.leave_time, "field 'leaveTime'");
    target.leaveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.prior_fee_line, "field 'priorFeeLine'");
    target.priorFeeLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.charge_line, "field 'chargeLine'");
    target.chargeLine = (LinearLayout) view;
    // The id linear_leave feeds the field LeaveLine; the id and the field name differ here, so
    // renaming either side has to keep this pairing.
    view = finder.findRequiredView(source, R.id.linear_leave, "field 'LeaveLine'");
    target.LeaveLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount'");
    target.btnDiscount = (ImageView) view;
    // downLine is stored as a plain View, so no cast is made and any widget type under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.down_line, "field 'downLine'");
    target.downLine = view;
  }

  /**
   * Clears each of the 42 fields that inject sets, in the same order, so the activity stops
   * referencing the views of a discarded layout. It does not change the views themselves.
   */
  public static void reset(com.alnolor.app.activity.HistoryLeavedActivity target) {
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
    target.networkText = null;
    target.priorFee = null;
    target.leaveTime = null;
    target.priorFeeLine = null;
    target.chargeLine = null;
    target.LeaveLine = null;
    target.btnDiscount = null;
    target.downLine = null;
  }
}
