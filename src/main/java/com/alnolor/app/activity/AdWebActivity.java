/*
 * Shows a web page passed in by intent inside a WebView, with a bottom bar of back, forward,
 * refresh/stop and open-in-browser buttons, and returns to MainActivity when the user leaves.
 * onCreate inflates the layout and injects the views; InitView then reads the intent extras and
 * configures the WebView and its clients, and InitDate loads the URL. The WebViewClient resets the
 * navigation buttons each time a page finishes, and the inner WebChromeClient drives the progress
 * bar. The refresh button's tag holds its mode, which handleRefresh and resetRefreshStatus both
 * read or set.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UpVersionBean;
import com.alnolor.app.utils.ToolUtils;

/**
 * 广告类的显示页面
 */
public class AdWebActivity extends AppActivity implements View.OnClickListener {
    /**
     * Tag values for btnRefresh, compared with equals; a tag that is neither makes handleRefresh
     * do nothing.
     */
    private final String STATUS_REFRESH = "refresh";
    private final String STATUS_STOP = "stop";
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.pbBlue)
    ProgressBar pbBlue;
    @InjectView(R.id.btnBackward)
    ImageButton btnBackward;
    @InjectView(R.id.btnForward)
    ImageButton btnForward;
    @InjectView(R.id.btnRefresh)
    ImageButton btnRefresh;
    @InjectView(R.id.btnAction)
    ImageButton btnAction;
    @InjectView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    /**
     * Read from the launching intent only so it can be handed back to MainActivity on exit; it may
     * be null.
     */
    private UpVersionBean upVersionBean;

    /**
     * URL from the "ad_web_url" extra; InitDate loads nothing when it is null or empty.
     */
    private String rectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_webview);
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        upVersionBean = (UpVersionBean) getIntent().getSerializableExtra("up_version_info");
        rectUrl = getIntent().getStringExtra("ad_web_url");
        // Title-bar back action: puts the version info into the bundle if there is any, opens
        // MainActivity and closes this page, like the back key in onKeyDown but without the slide
        // animation.
        setTitle("活动", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (upVersionBean != null) {
                    bundle.putSerializable("up_version_info", upVersionBean);
                }
                toActivity(MainActivity.class, bundle);
                finish();
            }
        });

        btnBackward.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnAction.setOnClickListener(this);

        //noinspection deprecation
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);  //支持缩放

        settings.setBuiltInZoomControls(false);  //关闭内置缩放控件
        settings.setJavaScriptEnabled(true);    //启用JS脚本
        settings.setDomStorageEnabled(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB limit for the application cache kept in the
        // app's cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("--url:" + url);
                // A URL that does not start with "http", such as a custom scheme, goes to another
                // app through ACTION_VIEW with the browsable category. A failure to start it is
                // ignored, and returning true stops the WebView from loading it.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                } else {
                    // Web URLs load in this same WebView, so the history used by the back and
                    // forward buttons stays here.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page load so the button states match the WebView history and the
                // refresh button goes back to refresh mode.
                resetBackStatus();
                resetForwardStatus();
                resetRefreshStatus(false);
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        btnRefresh.setTag(STATUS_REFRESH);
    }

    private void InitDate() {
        String url = rectUrl;
        if (url != null && !"".equals(url)) {
            // Always false here, so the bottom bar is hidden whenever a URL is loaded.
            boolean isShowWebViewBottom = false; // 是否显示底部
            layoutBottom.setVisibility(isShowWebViewBottom ? View.VISIBLE : View.GONE);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ToolUtils reports as coming too soon after the last one are dropped.
        if (ToolUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnBackward:
                goBack();
                break;
            case R.id.btnForward:
                goForward();
                break;
            case R.id.btnRefresh:
                handleRefresh();
                break;
            case R.id.btnAction:
                handleAction();
                break;
        }
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @SuppressWarnings("deprecation")
    private void resetBackStatus() {
        if (webView.canGoBack()) {
            btnBackward.setEnabled(true);
            btnBackward.setAlpha(1.0F);
        } else {
            btnBackward.setEnabled(false);
            // 60 / 255 is about 0.235 alpha, which greys out the disabled button; 1.0 is fully
            // opaque.
            btnBackward.setAlpha(60.0F / 255);
        }
    }

    private void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @SuppressWarnings("deprecation")
    private void resetForwardStatus() {
        if (webView.canGoForward()) {
            btnForward.setEnabled(true);
            btnForward.setAlpha(1.0F);
        } else {
            btnForward.setEnabled(false);
            btnForward.setAlpha(60.0F / 255);
        }
    }

    private void handleRefresh() {
        // The tag toggles the button. In refresh mode a tap reloads and switches to stop; in stop
        // mode it stops loading and switches back. onPageFinished later sets refresh mode again.
        String status = (String) btnRefresh.getTag();
        if (STATUS_REFRESH.equals(status)) {
            webView.reload();
            btnRefresh.setImageResource(R.drawable.icon_webview_stop);
            btnRefresh.setTag(STATUS_STOP);
        } else if (STATUS_STOP.equals(status)) {
            webView.stopLoading();
            btnRefresh.setImageResource(R.drawable.icon_webview_refresh);
            btnRefresh.setTag(STATUS_REFRESH);
        }
    }

    /**
     * true shows the stop icon and tag and false the refresh ones; the only call here passes
     * false.
     */
    private void resetRefreshStatus(boolean isloading) {
        if (isloading) {
            btnRefresh.setImageResource(R.drawable.icon_webview_stop);
            btnRefresh.setTag(STATUS_STOP);
        } else {
            btnRefresh.setImageResource(R.drawable.icon_webview_refresh);
            btnRefresh.setTag(STATUS_REFRESH);
        }
    }

    private void handleAction() {
        // Opens the current page in another app only when its URL starts with "http"; null, empty
        // or other URLs are ignored.
        String urlStr = webView.getUrl();
        if (urlStr != null && !"".equals(urlStr)) {
            if (urlStr.startsWith("http") || urlStr.startsWith("https")) {
                Uri url = Uri.parse(urlStr);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key leaves for MainActivity instead of stepping back through the WebView
            // history, passing the version info on if there is any and playing the back slide
            // animation. Returning true marks the key as handled.
            case KeyEvent.KEYCODE_BACK:
                Bundle bundle = new Bundle();
                if (upVersionBean != null) {
                    bundle.putSerializable("up_version_info", upVersionBean);
                }
                toActivity(MainActivity.class, bundle);
                finish();
                overridePendingTransition(R.anim.back_right_in,
                        R.anim.back_right_out);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // sets its progress, so the bar reappears for each new load.
            if (newProgress == 100) {
                pbBlue.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (pbBlue.getVisibility() == View.GONE) {
                    pbBlue.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                pbBlue.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
