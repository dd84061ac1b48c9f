/*
 * Binds the web view into CouponWebView's webview field through a required lookup by id. reset
 * sets the field back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

// Generated code from Butter Knife. Do not modify!
public class CouponWebView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.CouponWebView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  public static void reset(com.alnolor.app.activity.CouponWebView target) {
    target.webview = null;
  }
}
