/*
 * Binds the 25 @InjectView fields of HistoryCashCardActivity to views from its inflated layout,
 * and reset sets the same 25 fields back to null. Each lookup is independent, so the order only
 * mirrors the field list. What matters is that every field annotated in the activity has a
 * matching lookup here and a matching line in reset.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

/**
 * Finds and injects {@link android.view.View}s and other resources and callback methods for
 * {@link com.alnolor.app.activity.HistoryCashCardActivity}.
 */
public class HistoryCashCardActivity$$ViewInjector {
  /**
   * Finds and injects {@link android.view.View}s and other resources and callback methods for
   * {@link com.alnolor.app.activity.HistoryCashCardActivity}.
   *
   * @param finder The object to find resources on. Passed to {@code target} as the source.
   * @param target The activity or fragment to inject into.
   * @param source The root {@link android.view.View} for finding contained views.
   */
  public static void inject(ButterKnife.Finder finder, HistoryCashCardActivity target, Object source) {
    // A single local is reused for every lookup; each value is cast and stored before the next
    // call overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is not in the layout, quoting
    // the field description given here, so a missing id fails at injection rather than later.
    view = finder.findRequiredView(source, R.id.show_view, "field 'showView'");
    target.showView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yuan_text1, "field 'yuanText1'");
    target.yuanText1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = (android.widget.TextView) view;
    // hour and minutes receive the parsed duration parts; their labels hour_text and minutes_text
    // are separate views that the activity shows and hides alongside them.
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.hour_text, "field 'hourText'");
    target.hourText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.minutes, "field 'minutes'");
    target.minutes = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.minutes_text, "field 'minutesText'");
    target.minutesText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.show_view2, "field 'showView2'");
    target.showView2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yuan_text2, "field 'yuanText2'");
    target.yuanText2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_title2, "field 'detailTitle2'");
    target.detailTitle2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    // The cast must match the declared field type; a layout element of another class makes this
    // line throw ClassCastException.
    target.layoutUserPhoto = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.note_text, "field 'noteText'");
    target.noteText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.leave_time, "field 'leaveTime'");
    target.leaveTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.park_time, "field 'parkTime'");
    // park_time, coupon_line and charge_line are LinearLayout rows that the activity's SetStatus
    // methods show or hide as a whole.
    target.parkTime = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.couponLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_money_text, "field 'payMoneyText'");
    target.payMoneyText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.charge_line, "field 'chargeLine'");
    target.chargeLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.detail_text, "field 'detailText'");
    target.detailText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_line, "field 'detailLine'");
    // No cast here: detailLine is declared as a plain View, so any view type under this id is
    // accepted.
    target.detailLine = view;
    view = finder.findRequiredView(source, R.id.bottom_text, "field 'bottomText'");
    target.bottomText = (android.widget.TextView) view;
  }

  /**
   * Resets all {@code @InjectView} fields annotated in {@link
   * com.alnolor.app.activity.HistoryCashCardActivity} to {@code null}.
   *
   * @param target The activity instance to reset.
   */
  public static void reset(HistoryCashCardActivity target) {
    // Clearing every reference lets the activity drop its views; a field added to inject but not
    // here would keep holding its view after reset.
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
    target.leaveTime = null;
    target.parkTime = null;
    target.coupon = null;
    target.couponLine = null;
    target.payMoneyText = null;
    target.totalMoney = null;
    target.chargeLine = null;
    target.detailText = null;
    target.detailLine = null;
    target.bottomText = null;
  }
}
