package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

/**
 * Finds and injects {@link android.view.View}s and other resources and callback methods for
 * {@link com.alnolor.app.activity.FindBackPlateSuccessActivity}.
 */
public class FindBackPlateSuccessActivity$$ViewInjector {
  /**
   * Finds and injects {@link android.view.View}s and other resources and callback methods for
   * {@link com.alnolor.app.activity.FindBackPlateSuccessActivity}.
   *
   * @param finder The object to find resources on. Passed to {@code target} as the source.
   * @param target The activity or fragment to inject into.
   * @param source The root {@link android.view.View} for finding contained views.
   */
  public static void inject(ButterKnife.Finder finder, FindBackPlateSuccessActivity target, Object source) {
    // Both ids must exist in activity_find_back_plate_success, or findRequiredView fails with the
    // quoted field name. Each cast must match the widget type in that layout.
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = (android.widget.TextView) view;
  }

  /**
   * Resets all {@code @InjectView} fields annotated in {@link
   * com.alnolor.app.activity.FindBackPlateSuccessActivity} to {@code null}.
   *
   * @param target The activity instance to reset.
   */
  public static void reset(FindBackPlateSuccessActivity target) {
    // After reset, any access to img or phoneNum throws NullPointerException until inject runs
    // again.
    target.img = null;
    target.phoneNum = null;
  }
}
