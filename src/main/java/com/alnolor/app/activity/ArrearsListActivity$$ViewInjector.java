/*
 * Binds the arrears_list PinnedHeaderListView to ArrearsListActivity's field in inject and nulls
 * it in reset, so the view is released.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.PinnedHeaderListView;

public class ArrearsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArrearsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrears_list, "field 'arrearsList'");
    target.arrearsList = (PinnedHeaderListView) view;
  }

  public static void reset(ArrearsListActivity target) {
    target.arrearsList = null;
  }
}
