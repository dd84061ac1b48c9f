/*
 * Binds the seven views of the ad web screen to AdWebActivity's package-visible fields and clears
 * them again. inject looks up each id in the given source through the ButterKnife finder, which
 * fails when a required view is absent, and casts the view to the field's declared type. reset
 * nulls the same fields so the activity stops holding its views.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class AdWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdWebActivity target, Object source) {
    View view;
    // The third argument is only the description used in the finder's error message when
    // R.id.webview cannot be found.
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

  public static void reset(AdWebActivity target) {
    target.webView = null;
    target.pbBlue = null;
    target.btnBackward = null;
    target.btnForward = null;
    target.btnRefresh = null;
    target.btnAction = null;
    target.layoutBottom = null;
  }
}
