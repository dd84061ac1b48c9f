/*
 * Binds the four views of the change-mobile screen to UserUpdateMobileActivity's fields, and
 * clears them again. inject finds each required id through the ButterKnife Finder and casts it to
 * the field's type, including the app's SmsButton. reset nulls the same four fields.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserUpdateMobileActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, UserUpdateMobileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = (com.alnolor.app.widget.SmsButton) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'");
    target.btnCommit = (android.widget.Button) view;
  }

  public static void reset(UserUpdateMobileActivity target) {
    target.etUsername = null;
    target.btnCode = null;
    target.etCode = null;
    target.btnCommit = null;
  }
}
