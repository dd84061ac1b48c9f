/*
 * Binds the four views of the user settings screen to UserSettingActivity's fields, and clears
 * them again. inject looks up each id through the ButterKnife Finder and casts the result to the
 * field's widget type, with the quoted field name labelling each lookup. reset sets the same four
 * fields to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserSettingActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, UserSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_switch, "field 'paySwitch'");
    target.paySwitch = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.msg_switch, "field 'msgSwitch'");
    target.msgSwitch = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout'");
    target.btnLogout = (android.widget.Button) view;
  }

  public static void reset(UserSettingActivity target) {
    target.paySwitch = null;
    target.msgSwitch = null;
    target.tvFeedback = null;
    target.btnLogout = null;
  }
}
