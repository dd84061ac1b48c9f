/*
 * Binds MsgLoginActivity's nine views into its fields and clears them. inject looks up each id
 * with the finder's required lookup and casts it to the field's type, including the custom
 * SmsButton. The layout's views must match those types, or inject fails at the cast. reset sets
 * the same nine fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.SmsButton;

public class MsgLoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MsgLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_phone, "field 'iconPhone'");
    target.iconPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon_code, "field 'iconCode'");
    target.iconCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = (SmsButton) view;
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText'");
    target.cityText = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
    target.prompt = (TextView) view;
  }

  /**
   * Must clear every field that inject sets, in step with it.
   */
  public static void reset(MsgLoginActivity target) {
    target.iconPhone = null;
    target.etUsername = null;
    target.clearImg = null;
    target.iconCode = null;
    target.etCode = null;
    target.btnCode = null;
    target.cityText = null;
    target.btnNext = null;
    target.prompt = null;
  }
}
