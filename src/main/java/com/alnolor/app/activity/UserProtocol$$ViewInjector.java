/*
 * Binds the WebView of UserProtocol by id through the Finder and casts it; reset sets the field
 * back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserProtocol$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserProtocol target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  public static void reset(UserProtocol target) {
    target.webview = null;
  }
}
