/*
 * Shows the coupon usage rules in a web view. After the view is injected, it sets the title,
 * enables JavaScript, and loads h5/coupon_rule.html from the coupon base URL in the app
 * configuration.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.AppConfig.ConfigFactory;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;

public class CouponWebView extends AppActivity {

	@InjectView(R.id.webview)
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_webview);
		ButterKnife.inject(this);
		InitView();
	}

	private void InitView() {
		setTitle(" 优惠券使用规则", true);

		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		// The relative path is appended directly, so the configured base URL must end with a slash
		// to form a proper path.
		webview.loadUrl(ConfigFactory.getApplicationConfig()
				.getCouponWebViewURL() + "h5/coupon_rule.html");

	}
}
