package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

/**
 * Finds and injects {@link android.view.View}s and other resources and callback methods for
 * {@link com.alnolor.app.activity.FindBackPlateActivity}.
 */
public class FindBackPlateActivity$$ViewInjector {
  /**
   * Finds and injects {@link android.view.View}s and other resources and callback methods for
   * {@link com.alnolor.app.activity.FindBackPlateActivity}.
   *
   * @param finder The object to find resources on. Passed to {@code target} as the source.
   * @param target The activity or fragment to inject into.
   * @param source The root {@link android.view.View} for finding contained views.
   */
  public static void inject(ButterKnife.Finder finder, FindBackPlateActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field when an id is missing from the
    // layout, so every id must exist in activity_find_back_plate. The fields are assigned
    // directly, so they cannot be private.
    View view;
    view = finder.findRequiredView(source, R.id.update_img, "field 'updateImg'");
    target.updateImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
    target.plateNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.engine_num, "field 'engineNum'");
    target.engineNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = (android.widget.Button) view;
  }

  /**
   * Resets all {@code @InjectView} fields annotated in {@link
   * com.alnolor.app.activity.FindBackPlateActivity} to {@code null}.
   *
   * @param target The activity instance to reset.
   */
  public static void reset(FindBackPlateActivity target) {
    // Clears every field set in inject, and the two lists must stay in step.
    target.updateImg = null;
    target.plateNum = null;
    target.engineNum = null;
    target.btnsubmit = null;
  }
}
