/*
 * Binds each view field of PayMoreFreesActivity to the view with the matching id, and later clears
 * those fields again. inject looks up every id through the ButterKnife finder on the given source.
 * It casts each result to the field's declared type and stores it on the target. reset sets the
 * same fields back to null. The two methods keep no state of their own, because the target holds
 * every reference between calls. So inject must run after the layout holding these ids is in place
 * and before any field is read, and reset undoes exactly what inject set.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

/**
 * Has no fields; all state lives on the target passed to each static method.
 */
public class PayMoreFreesActivity$$ViewInjector {
  /**
   * Walks the ids in a fixed order, reusing the single local view for each lookup. If an id is not
   * found, the finder throws and the pass stops there, so earlier fields are already assigned
   * while later ones stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.PayMoreFreesActivity target, Object source) {
    View view;
    // The third argument only names the field in the failure message. The cast on the next line
    // throws ClassCastException if the layout puts a different widget type under this id.
    view = finder.findRequiredView(source, R.id.show_view, "field 'showView'");
    target.showView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yuan_text1, "field 'yuanText1'");
    target.yuanText1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = (android.widget.TextView) view;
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
    // This row container, like the other row containers below, is cast to LinearLayout, so the
    // layout must declare these ids on LinearLayout elements.
    target.layoutUserPhoto = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.note_text, "field 'noteText'");
    target.noteText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    target.timeLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.payed_time, "field 'payedTime'");
    target.payedTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.park_time, "field 'parkTime'");
    target.parkTime = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.overtime_price, "field 'overtimePrice'");
    target.overtimePrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.overtime_arrow, "field 'overtimeArrow'");
    target.overtimeArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.overtime_line, "field 'overtimeLine'");
    target.overtimeLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_arrow, "field 'couponArrow'");
    target.couponArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.coupon_line, "field 'couponLine'");
    target.couponLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_money_text, "field 'payMoneyText'");
    target.payMoneyText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.payed_money, "field 'payedMoney'");
    target.payedMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // The scroll container is cast to the pull-to-refresh wrapper class, which the activity needs
    // for setMode and its refresh listener. A plain ScrollView under this id would fail this cast.
    target.scrollview = (thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.need_pay_money, "field 'needPayMoney'");
    target.needPayMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.pay_line, "field 'payLine'");
    target.payLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.charge_line, "field 'chargeLine'");
    target.chargeLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.network_text, "field 'networkText'");
    target.networkText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prior_fee, "field 'priorFee'");
    target.priorFee = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prior_fee_line, "field 'priorFeeLine'");
    target.priorFeeLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount'");
    target.btnDiscount = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.down_line, "field 'downLine'");
    // Stored without a cast, so any View type satisfies this id.
    target.downLine = view;
  }

  /**
   * Clears the same fields inject assigned, in the same order, so the target stops referring to
   * its views. After this, any method call on those fields throws NullPointerException until
   * inject runs again.
   */
  public static void reset(com.alnolor.app.activity.PayMoreFreesActivity target) {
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
    target.overtimeArrow = null;
    target.overtimeLine = null;
    target.servicePrice = null;
    target.coupon = null;
    target.couponArrow = null;
    target.couponLine = null;
    target.payMoneyText = null;
    target.totalMoney = null;
    target.payedMoney = null;
    target.scrollview = null;
    target.needPayMoney = null;
    target.btnPay = null;
    target.payLine = null;
    target.chargeLine = null;
    target.networkText = null;
    target.priorFee = null;
    target.priorFeeLine = null;
    target.btnDiscount = null;
    target.downLine = null;
  }
}
