/*
 * Binds the seventeen views of the parking-detail screen to HistoryMonthActivity's package-visible
 * fields, and clears them again. inject looks up each view by resource id through the supplied
 * ButterKnife finder and casts it to the field's type. reset sets the same fields back to null.
 * Both methods list the same fields, so a field added to one must also be added to the other.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class HistoryMonthActivity$$ViewInjector
{
  /**
   * Runs from ButterKnife.inject(this) in HistoryMonthActivity.onCreate after setContentView, so
   * the ids resolve against the inflated layout. findRequiredView throws, quoting the field
   * description, when an id is absent instead of returning null. A view of another class makes the
   * cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HistoryMonthActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.show_view, "field 'showView'");
    target.showView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.yuan_text1, "field 'yuanText1'");
    target.yuanText1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = ((TextView)view);
    view = finder.findRequiredView(source, R.id.hour_text, "field 'hourText'");
    target.hourText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.minutes, "field 'minutes'");
    target.minutes = ((TextView)view);
    view = finder.findRequiredView(source, R.id.minutes_text, "field 'minutesText'");
    target.minutesText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.show_view2, "field 'showView2'");
    target.showView2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.yuan_text2, "field 'yuanText2'");
    target.yuanText2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.detail_title2, "field 'detailTitle2'");
    target.detailTitle2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = ((TextView)view);
    view = finder.findRequiredView(source, R.id.note_text, "field 'noteText'");
    target.noteText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.leave_time, "field 'leaveTime'");
    target.leaveTime = ((TextView)view);
    // park_time is a LinearLayout container, not a TextView; the activity only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.park_time, "field 'parkTime'");
    target.parkTime = ((LinearLayout)view);
  }

  /**
   * Drops every view reference held by the activity. After this, calling methods on any of these
   * fields throws NullPointerException.
   */
  public static void reset(HistoryMonthActivity target)
  {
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
  }
}
