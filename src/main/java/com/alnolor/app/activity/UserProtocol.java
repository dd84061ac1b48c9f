/*
 * Shows the user agreement by loading a fixed web page into a WebView under the title bar, with
 * JavaScript turned on.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;

/**
 * 用户协议
 */
public class UserProtocol extends AppActivity {

	@InjectView(R.id.webview)
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the coupon_webview layout, which must contain a WebView with id webview for the
		// injection to succeed.
		setContentView(R.layout.coupon_webview);
		ButterKnife.inject(this);
		InitView();
	}

	private void InitView() {
		setTitle("用户协议", true);
		// 设置使其可以访问javascript
		WebSettings webSettings = webview.getSettings();
		// 如果访问的页面中有Javascript，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		webview.loadUrl("http://www.parking-service.example/html/document/user_agreement.html");
	}
}
