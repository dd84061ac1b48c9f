/*
 * Binds the eleven views of PayAfterFreesActivity's layout to its fields, failing at once with the
 * field's name if an id is missing. reset sets all eleven back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayAfterFreesActivity$$ViewInjector {
  /**
   * Must run after the content view is set, since every lookup is required. Each cast matches the
   * field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final PayAfterFreesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_view, "field 'showView'");
    target.showView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
    target.plateNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.plate_line, "field 'plateLine'");
    target.plateLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    // timeView is declared as a plain View, so it is stored without a cast and any widget under
    // time_view is accepted.
    target.timeView = view;
    view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
    target.parkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.payed_money, "field 'payedMoney'");
    target.payedMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
  }

  /**
   * Nulling the fields drops the activity's references to its views after a reset.
   */
  public static void reset(PayAfterFreesActivity target) {
    target.img = null;
    target.detailTitle = null;
    target.showView = null;
    target.status = null;
    target.layoutUserPhoto = null;
    target.plateNum = null;
    target.plateLine = null;
    target.timeView = null;
    target.parkName = null;
    target.payedMoney = null;
    target.scrollview = null;
  }
}
