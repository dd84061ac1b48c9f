/*
 * Binds the plate text and the edit and delete layouts of PlateListAdapter.ViewHolder to the views
 * with matching ids in source, and nulls them in reset. findRequiredView fails with an error
 * naming the field if an id is missing.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PlateListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlateListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
    target.plateNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'");
    target.editLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
    target.deleteLayout = (LinearLayout) view;
  }

  public static void reset(PlateListAdapter.ViewHolder target) {
    target.plateNum = null;
    target.editLayout = null;
    target.deleteLayout = null;
  }
}
