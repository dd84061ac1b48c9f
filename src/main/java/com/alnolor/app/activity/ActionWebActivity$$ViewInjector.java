/*
 * Binds the activity's seven view fields to views found by id in the given source, and clears them
 * again. inject looks each one up as required, passing a field description for the error raised if
 * the id is absent, and then casts it to the field's type. reset sets every field to null so the
 * views are not held after unbinding.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class ActionWebActivity$$ViewInjector {
  /**
   * Must run after the layout is set, as ActionWebActivity.onCreate does, or the lookups find
   * nothing.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.ActionWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.pbBlue, "field 'pbBlue'");
    target.pbBlue = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.btnBackward, "field 'btnBackward'");
    target.btnBackward = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.btnForward, "field 'btnForward'");
    target.btnForward = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh'");
    target.btnRefresh = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.btnAction, "field 'btnAction'");
    target.btnAction = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = (LinearLayout) view;
  }

  public static void reset(com.alnolor.app.activity.ActionWebActivity target) {
    target.webView = null;
    target.pbBlue = null;
    target.btnBackward = null;
    target.btnForward = null;
    target.btnRefresh = null;
    target.btnAction = null;
    target.layoutBottom = null;
  }
}
