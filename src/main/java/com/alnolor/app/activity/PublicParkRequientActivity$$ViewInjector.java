/*
 * Binds PublicParkRequientActivity's two text fields and submit button: inject finds each one by
 * resource id through the finder, naming the field for its error message, and casts it; reset
 * nulls all three fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PublicParkRequientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.PublicParkRequientActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_content, "field 'parkContent'");
    target.parkContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) view;
  }

  /**
   * Leaves the three fields null until inject runs again.
   */
  public static void reset(com.alnolor.app.activity.PublicParkRequientActivity target) {
    target.parkContent = null;
    target.tvPhone = null;
    target.btnSubmit = null;
  }
}
