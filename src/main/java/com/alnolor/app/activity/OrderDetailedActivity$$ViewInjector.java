/*
 * Binds the 39 widgets that OrderDetailedActivity displays to its package-visible fields, and
 * clears them again. inject looks up each id through the supplied ButterKnife finder inside source
 * and casts the result to the field's widget type, one field after another. reset sets the same 39
 * fields back to null. The activity calls ButterKnife.inject(this, view) right after
 * setContentView, which routes here, so every field is non-null before the activity's own setup
 * code runs.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

/**
 * ButterKnife finds this class by appending $$ViewInjector to the target class name, so its name
 * and package must stay matched to OrderDetailedActivity.
 */
public class OrderDetailedActivity$$ViewInjector {
  /**
   * source is the inflated root view passed by the activity, and finder decides how ids are
   * searched inside it. findRequiredView throws when an id is absent from the layout and names the
   * field from its third argument in the message. A mismatched widget type makes the cast throw
   * ClassCastException, so a layout change that drops or retypes one of these ids makes binding
   * fail in onCreate rather than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.OrderDetailedActivity target, Object source) {
    // One local is reused for every lookup; each result is consumed by the cast on the next line
    // before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.icon_status, "field 'iconStatus'");
    target.iconStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_note, "field 'statusNote'");
    target.statusNote = (TextView) view;
    // The three step labels and, after them, their three icons form the progress row whose
    // selected state setViewDate changes per order status.
    view = finder.findRequiredView(source, R.id.status1, "field 'status1'");
    target.status1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.status2, "field 'status2'");
    target.status2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.status3, "field 'status3'");
    target.status3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_status1, "field 'iconStatus1'");
    target.iconStatus1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon_status2, "field 'iconStatus2'");
    target.iconStatus2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon_status3, "field 'iconStatus3'");
    target.iconStatus3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.park_content, "field 'parkContent'");
    target.parkContent = (TextView) view;
    // Each pricing block has a button, price and optional time labels, and a LinearLayout
    // container that setViewDate makes visible for one monthly type. This first block has no time
    // label or timeout note.
    view = finder.findRequiredView(source, R.id.month_all, "field 'monthAll'");
    target.monthAll = (Button) view;
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_all_line, "field 'monthAllLine'");
    target.monthAllLine = (LinearLayout) view;
    // This id is month_part_1, while the next two blocks use month_part2 and month_part3; each id
    // must match the layout resource exactly.
    view = finder.findRequiredView(source, R.id.month_part_1, "field 'monthPart1'");
    target.monthPart1 = (Button) view;
    view = finder.findRequiredView(source, R.id.month_part_all_time, "field 'monthPartAllTime'");
    target.monthPartAllTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_all_part_price, "field 'monthAllPartPrice'");
    target.monthAllPartPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.outTime_note1, "field 'outTimeNote1'");
    target.outTimeNote1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_part_all_line, "field 'monthPartAllLine'");
    target.monthPartAllLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.month_part2, "field 'monthPart2'");
    target.monthPart2 = (Button) view;
    view = finder.findRequiredView(source, R.id.holiday_time, "field 'holidayTime'");
    target.holidayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.holiday_price, "field 'holidayPrice'");
    target.holidayPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.outTime_note2, "field 'outTimeNote2'");
    target.outTimeNote2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.holiday_part_line, "field 'holidayPartLine'");
    target.holidayPartLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.month_part3, "field 'monthPart3'");
    target.monthPart3 = (Button) view;
    view = finder.findRequiredView(source, R.id.work_time, "field 'workTime'");
    target.workTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_price, "field 'workPrice'");
    target.workPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.outTime_note3, "field 'outTimeNote3'");
    target.outTimeNote3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_work_line, "field 'monthWorkLine'");
    target.monthWorkLine = (LinearLayout) view;
    // The first three amount labels are filled for every order; the last three are filled only for
    // the statuses that reveal bottomLine.
    view = finder.findRequiredView(source, R.id.parkingAmt, "field 'parkingAmt'");
    target.parkingAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.subtractAmt, "field 'subtractAmt'");
    target.subtractAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.reserveAmt, "field 'reserveAmt'");
    target.reserveAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeoutAmt, "field 'timeoutAmt'");
    target.timeoutAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplementAmt, "field 'supplementAmt'");
    target.supplementAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrearsAmt, "field 'arrearsAmt'");
    target.arrearsAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = (LinearLayout) view;
    // The activity reads no content from scrollview; it uses it as the anchor for its load-error
    // overlay.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.pay_detail, "field 'payDetail'");
    target.payDetail = (TextView) view;
  }

  /**
   * Drops every reference set by inject, in the same field order, so the target no longer holds
   * the views; any field read after this is null.
   */
  public static void reset(com.alnolor.app.activity.OrderDetailedActivity target) {
    target.iconStatus = null;
    target.orderStatus = null;
    target.statusNote = null;
    target.status1 = null;
    target.status2 = null;
    target.status3 = null;
    target.iconStatus1 = null;
    target.iconStatus2 = null;
    target.iconStatus3 = null;
    target.orderNum = null;
    target.parkName = null;
    target.parkContent = null;
    target.monthAll = null;
    target.allPrice = null;
    target.monthAllLine = null;
    target.monthPart1 = null;
    target.monthPartAllTime = null;
    target.monthAllPartPrice = null;
    target.outTimeNote1 = null;
    target.monthPartAllLine = null;
    target.monthPart2 = null;
    target.holidayTime = null;
    target.holidayPrice = null;
    target.outTimeNote2 = null;
    target.holidayPartLine = null;
    target.monthPart3 = null;
    target.workTime = null;
    target.workPrice = null;
    target.outTimeNote3 = null;
    target.monthWorkLine = null;
    target.parkingAmt = null;
    target.subtractAmt = null;
    target.reserveAmt = null;
    target.timeoutAmt = null;
    target.supplementAmt = null;
    target.arrearsAmt = null;
    target.bottomLine = null;
    target.scrollview = null;
    target.payDetail = null;
  }
}
