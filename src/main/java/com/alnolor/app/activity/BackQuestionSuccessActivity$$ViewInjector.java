/*
 * Binds the image and phone-number views of the success screen to BackQuestionSuccessActivity's
 * fields, failing through the finder if either id is missing, and nulls both fields in reset.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class BackQuestionSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BackQuestionSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = (TextView) view;
  }

  public static void reset(BackQuestionSuccessActivity target) {
    target.img = null;
    target.phoneNum = null;
  }
}
