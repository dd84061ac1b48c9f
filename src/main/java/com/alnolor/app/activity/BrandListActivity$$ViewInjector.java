/*
 * Binds the brand screen's two views into the activity's fields. inject looks up each required
 * view by id in the source and casts it onto the target, and reset sets both fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.PinnedHeaderListView;
import com.alnolor.app.widget.SideBar;

// Generated code from Butter Knife. Do not modify!
public class BrandListActivity$$ViewInjector {
  /**
   * The string passed with each id names the field, for use when the lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.BrandListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_list, "field 'brandList'");
    target.brandList = (PinnedHeaderListView) view;
    view = finder.findRequiredView(source, R.id.choose_car_by_brand_filter, "field 'chooseCarByBrandFilter'");
    target.chooseCarByBrandFilter = (SideBar) view;
  }

  public static void reset(com.alnolor.app.activity.BrandListActivity target) {
    target.brandList = null;
    target.chooseCarByBrandFilter = null;
  }
}
