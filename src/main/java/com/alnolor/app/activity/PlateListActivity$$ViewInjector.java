/*
 * Binds PlateListActivity's plate list and add button to their views: inject finds each one by
 * resource id through the finder, which is given a field description for its error message, and
 * casts it to the field's type; reset sets both fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyListView;

public class PlateListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.PlateListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plate_list, "field 'plateList'");
    target.plateList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = (Button) view;
  }

  public static void reset(com.alnolor.app.activity.PlateListActivity target) {
    target.plateList = null;
    target.btnAdd = null;
  }
}
