/*
 * Binds the seven login-screen views to their LoginActivity fields by id through the ButterKnife
 * finder, casting each to the field's type. reset clears the same seven fields. The clear icon has
 * the id R.id.clear but is stored in clearImg, so that id and its field name differ.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword'");
    target.tvForgetPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvregist, "field 'tvregist'");
    target.tvregist = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_phone, "field 'iconPhone'");
    target.iconPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (ImageView) view;
  }

  public static void reset(LoginActivity target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.tvregist = null;
    target.iconPhone = null;
    target.clearImg = null;
  }
}
