/*
 * Binds the ten views of the feedback screen to BackQuestionActivity's fields and clears them
 * again in reset. These are the car, status, park and arrival labels, the status icon and item
 * row, and the four option rows. Each lookup goes through the finder, which fails for a missing
 * required id, and the view is then cast to the field's type, so a view of another type at one of
 * these ids fails at the cast.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class BackQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BackQuestionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_status, "field 'iconStatus'");
    target.iconStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCarNumber, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvParkName, "field 'tvParkName'");
    target.tvParkName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvArriveTime, "field 'tvArriveTime'");
    target.tvArriveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutItem, "field 'layoutItem'");
    target.layoutItem = (LinearLayout) view;
    // The four option rows, driveOut, driveNot, priceError and priceDouble, are the click targets
    // that BackQuestionActivity maps to feedback types 1 to 4.
    view = finder.findRequiredView(source, R.id.drive_out, "field 'driveOut'");
    target.driveOut = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drive_not, "field 'driveNot'");
    target.driveNot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price_error, "field 'priceError'");
    target.priceError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.price_double, "field 'priceDouble'");
    target.priceDouble = (LinearLayout) view;
  }

  public static void reset(BackQuestionActivity target) {
    target.iconStatus = null;
    target.tvCarNumber = null;
    target.status = null;
    target.tvParkName = null;
    target.tvArriveTime = null;
    target.layoutItem = null;
    target.driveOut = null;
    target.driveNot = null;
    target.priceError = null;
    target.priceDouble = null;
  }
}
