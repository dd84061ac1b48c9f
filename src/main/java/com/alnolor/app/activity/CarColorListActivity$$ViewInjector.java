/*
 * Binds the color list view into CarColorListActivity's list field through a required lookup by
 * id. reset sets the field back to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyListView;

// Generated code from Butter Knife. Do not modify!
public class CarColorListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.CarColorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (MyListView) view;
  }

  public static void reset(com.alnolor.app.activity.CarColorListActivity target) {
    target.list = null;
  }
}
