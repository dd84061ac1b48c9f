/*
 * Binds the registration screen's widgets to RegistActivity's fields. inject looks up each view id
 * in the given source through the ButterKnife finder, casts it to the field's widget type and
 * stores it in the matching package-visible field. reset sets those same thirteen fields back to
 * null. inject has to run before the activity reads any of these fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.SmsButton;

public class RegistActivity$$ViewInjector {
  /**
   * The source is searched for each id in turn. If the layout holds a different widget type under
   * an id, the cast throws ClassCastException. The quoted label names the field being bound.
   */
  public static void inject(ButterKnife.Finder finder, RegistActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = (EditText)view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = (SmsButton)view;
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText)view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText)view;
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (Button)view;
    view = finder.findRequiredView(source, R.id.city_shorthand, "field 'cityShorthand'");
    target.cityShorthand = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
    target.plateNum = (TextView)view;
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText'");
    target.cityText = (TextView)view;
    view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
    target.prompt = (TextView)view;
    view = finder.findRequiredView(source, R.id.icon_phone, "field 'iconPhone'");
    target.iconPhone = (ImageView)view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (ImageView)view;
    view = finder.findRequiredView(source, R.id.icon_code, "field 'iconCode'");
    target.iconCode = (ImageView)view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView)view;
  }

  /**
   * Only drops the references, so the views can be released along with the activity; the order of
   * the assignments does not matter.
   */
  public static void reset(RegistActivity target) {
    target.etUsername = null;
    target.btnCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.btnNext = null;
    target.cityShorthand = null;
    target.plateNum = null;
    target.cityText = null;
    target.prompt = null;
    target.iconPhone = null;
    target.clearImg = null;
    target.iconCode = null;
    target.imageView = null;
  }
}
