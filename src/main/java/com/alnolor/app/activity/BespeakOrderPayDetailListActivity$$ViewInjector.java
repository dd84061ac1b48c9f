/*
 * Binds the view with id list from the given source into the activity's list field as a
 * MyListView. reset sets that field back to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyListView;

public class BespeakOrderPayDetailListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.BespeakOrderPayDetailListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (MyListView) view;
  }

  public static void reset(com.alnolor.app.activity.BespeakOrderPayDetailListActivity target) {
    target.list = null;
  }
}
