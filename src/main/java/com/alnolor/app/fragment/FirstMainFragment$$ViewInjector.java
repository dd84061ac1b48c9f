/*
 * Binds the views of FirstMainFragment's inflated layout to its fields, and later clears them.
 * inject looks up each layout id in the given source and casts the result to the field's declared
 * type, so the layout's ids and view classes must match the fields. reset undoes every assignment.
 * The fragment calls these through ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.alnolor.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class FirstMainFragment$$ViewInjector {
  /**
   * Every lookup is required. A missing id makes the finder fail with an exception whose message
   * carries the quoted field description, and a view of another class fails its cast. Assignments
   * run in the same order as the fields are declared in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.fragment.FirstMainFragment target, Object source) {
    View view;
    // The source is the root view passed in by the fragment. The quoted string only names the
    // field in a failure message.
    view = finder.findRequiredView(source, R.id.ad_view, "field 'adView'");
    target.adView = (com.alnolor.app.widget.AdRightView) view;
    view = finder.findRequiredView(source, R.id.user_center, "field 'userCenter'");
    target.userCenter = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayou'");
    target.bgLayou = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.note_img, "field 'noteImg'");
    target.noteImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.charge_txt, "field 'chargeTxt'");
    target.chargeTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.charge_detail, "field 'chargeDetail'");
    target.chargeDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.charge_view, "field 'chargeView'");
    target.chargeView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.plate_num1, "field 'plateNum1'");
    target.plateNum1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.plate_num2, "field 'plateNum2'");
    target.plateNum2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.plate_num3, "field 'plateNum3'");
    target.plateNum3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.month_layout, "field 'monthLayout'");
    target.monthLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dot_layout, "field 'dotLayout'");
    target.dotLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.updateLyaout, "field 'updateLyaout'");
    target.updateLyaout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.question_back, "field 'questionBack'");
    target.questionBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the fragment stops referencing views of a destroyed
   * layout. Any code that reads these fields after onDestroyView sees null.
   */
  public static void reset(com.alnolor.app.fragment.FirstMainFragment target) {
    target.adView = null;
    target.userCenter = null;
    target.bgLayou = null;
    target.noteImg = null;
    target.chargeTxt = null;
    target.chargeDetail = null;
    target.chargeView = null;
    target.btnMessage = null;
    target.vPager = null;
    target.plateNum1 = null;
    target.plateNum2 = null;
    target.plateNum3 = null;
    target.linearLayout1 = null;
    target.shareLayout = null;
    target.searchLayout = null;
    target.monthLayout = null;
    target.dotLayout = null;
    target.updateLyaout = null;
    target.questionBack = null;
    target.bottomLine = null;
  }
}
