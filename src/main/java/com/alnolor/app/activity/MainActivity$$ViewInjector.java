/*
 * Binds the three views MainActivity uses into its fields and clears them again. inject looks up
 * each id with the finder's required lookup, passing a field description for the error if the view
 * is absent, and casts it to the field's type. reset nulls the same fields.
 */
package com.alnolor.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.leftDrawer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
  }

  /**
   * Must clear the same three fields that inject sets, so that the activity drops its view
   * references.
   */
  public static void reset(MainActivity target) {
    target.content = null;
    target.leftDrawer = null;
    target.drawerLayout = null;
  }
}
