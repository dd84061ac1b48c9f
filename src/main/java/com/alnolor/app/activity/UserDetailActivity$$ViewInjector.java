/*
 * Binds the ten view fields of UserDetailActivity to views found by id in source, and reset clears
 * them again. Each lookup fails with a message naming the field when the id is missing, and each
 * cast fails when the view is of another class. The layout set before ButterKnife.inject must
 * therefore declare all ten ids with matching classes.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload'");
    target.tvUpload = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivUser, "field 'ivUser'");
    target.ivUser = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutUserPhoto, "field 'layoutUserPhoto'");
    target.layoutUserPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvModifyPhone, "field 'tvModifyPhone'");
    target.tvModifyPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutModifyPhone, "field 'layoutModifyPhone'");
    target.layoutModifyPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvModifyPassword, "field 'tvModifyPassword'");
    target.tvModifyPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutModifyPassword, "field 'layoutModifyPassword'");
    target.layoutModifyPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (LinearLayout) view;
    // The qrcode field is a LinearLayout, the tappable row whose click builds the QR image, not an
    // image view itself.
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = (LinearLayout) view;
  }

  /**
   * Leaves all ten fields null, so any use of them after reset throws a NullPointerException.
   */
  public static void reset(UserDetailActivity target) {
    target.tvUpload = null;
    target.ivUser = null;
    target.layoutUserPhoto = null;
    target.tvPhone = null;
    target.tvModifyPhone = null;
    target.layoutModifyPhone = null;
    target.tvModifyPassword = null;
    target.layoutModifyPassword = null;
    target.scrollview = null;
    target.qrcode = null;
  }
}
