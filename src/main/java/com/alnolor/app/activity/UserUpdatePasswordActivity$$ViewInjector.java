/*
 * Binds the eight views of the password-reset screen to UserUpdatePasswordActivity's fields, and
 * clears them again. inject finds each required id through the ButterKnife Finder and casts it to
 * EditText, Button, ImageView or SmsButton. reset nulls the same fields, in the same order.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserUpdatePasswordActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, UserUpdatePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = (com.alnolor.app.widget.SmsButton) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'");
    target.btnCommit = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.icon_phone, "field 'iconPhone'");
    target.iconPhone = (android.widget.ImageView) view;
    // The view id "clear" is bound to the field clearImg; the label names that field.
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.icon_code, "field 'iconCode'");
    target.iconCode = (android.widget.ImageView) view;
  }

  public static void reset(UserUpdatePasswordActivity target) {
    target.etUsername = null;
    target.btnCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.btnCommit = null;
    target.iconPhone = null;
    target.clearImg = null;
    target.iconCode = null;
  }
}
