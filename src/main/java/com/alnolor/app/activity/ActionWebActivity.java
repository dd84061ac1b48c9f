/*
 * Shows an operator-configured page in a WebView. onCreate inflates the layout and binds the
 * views; InitView then reads the WebActionBean from the intent, sets the title and configures the
 * WebView, and InitDate loads the bean's redirect URL. Navigation stays in the WebView for http
 * and https links and is handed to the system for other schemes. Each finished page enables or
 * dims the back and forward buttons from the WebView history and resets the refresh button, whose
 * tag holds a refresh or stop state. A chrome client maps load progress onto the progress bar.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import com.alnolor.app.bean.WebActionBean;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

/**
 * 活动页面,运营后台可配置链接
 */
public class ActionWebActivity extends AppActivity implements View.OnClickListener {
    /**
     * 刷新状态
     */
    private final String STATUS_REFRESH = "refresh";
    /**
     * 停止状态
     */
    private final String STATUS_STOP = "stop";

    /**
     * Read from the intent extra webview_info in InitView; InitDate reads its redirect URL, so
     * InitView must run first.
     */
    private WebActionBean actionBean;

    @InjectView(R.id.webview)
    WebView webView;
    //加载进度
    @InjectView(R.id.pbBlue)
    ProgressBar pbBlue;
    //返回按钮
    @InjectView(R.id.btnBackward)
    ImageButton btnBackward;
    //下一页按钮
    @InjectView(R.id.btnForward)
    ImageButton btnForward;
    //刷新按钮
    @InjectView(R.id.btnRefresh)
    ImageButton btnRefresh;
    //另外打开按钮
    @InjectView(R.id.btnAction)
    ImageButton btnAction;
    //底部按钮控件区域
    @InjectView(R.id.layoutBottom)
    LinearLayout layoutBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_webview);
        // Fills the @InjectView fields from the layout just set; InitView uses them at once, so
        // this call must stay between setContentView and InitView.
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        //页面获取的数据
        actionBean = (WebActionBean) getIntent().getSerializableExtra("webview_info");
        //页面标题
        setTitle(actionBean.getActivityName(), true);

        //设置监听事件
        btnBackward.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnAction.setOnClickListener(this);


        // Pinch zoom is allowed, but the on-screen zoom controls are turned off.
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        // 设置缓存模式:
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 开启DOM
        settings.setDomStorageEnabled(true);
        // 设置缓存大小为8M
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置缓存路径
        String appcahe = getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache lives in the app's own cache directory, capped at 8 MB (1024 × 1024 × 8 =
        // 8,388,608 bytes).
        settings.setAppCachePath(appcahe);


        settings.setAllowFileAccess(false);
        // 启用AppCache
        settings.setAppCacheEnabled(true);


        webView.setWebViewClient(new WebViewClient() {
            /**
             * 加载url时触发，http/https链接交给webview加载，其他scheme交给系统处理并拦截
             */
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                System.out.println("--url:" + url);
                //如果http或者https开头就放行给webview加载h5
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Returning true after loading here tells the WebView the navigation is
                    // handled, so it does not load the URL a second time.
                    view.loadUrl(url);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the system to resolve the
                        // intent only by its action, data and browsable category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;//没有安装该app时，返回true，表示拦截自定义链接
                    }
                    return true;
                }
            }

            /**
             * 定义页面逻辑，这里做返回按钮、下一页按钮、停止按钮的状态显示
             * @param view  view
             * @param url   当前显示的URL
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                //重置返回按钮状态
                resetBackStatus();
                //重置前进按钮状态
                resetForwardStatus();
                //重置刷新按钮状态
                resetRefreshStatus(false);
                // The button states are recomputed first from the history as it stands when the
                // page finishes, and the refresh button returns to its refresh icon even if
                // loading was stopped.
                super.onPageFinished(view, url);
            }
        });

        // 当网页加载时会调用此方法，在此方法中可以事项自己的逻辑
        webView.setWebChromeClient(new WebChromeClient());

        // handleRefresh reads the tag, not the icon, to choose between reload and stop; it starts
        // as refresh before any page loads.
        btnRefresh.setTag(STATUS_REFRESH);


    }

    /**
     * 初始化数据
     */
    private void InitDate() {

        String url = actionBean.getRedirectUrl();
        Log.i("url", url);
        // A null or empty redirect URL loads nothing, which leaves the WebView blank.
        if (url != null && !"".equals(url)) {
            boolean isShowWebViewBottom = false;
            layoutBottom.setVisibility(isShowWebViewBottom ? View.VISIBLE : View.GONE);
            webView.loadUrl(url);
        }

    }

    /**
     * 处理按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        //点击太快，直接return
        if (ToolUtils.isFastDoubleClick()) {
            return;
        }
        //通过ID判断按钮，进行各自操作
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
            default:
                break;
        }
    }

    /**
     * 返回按钮逻辑
     */
    private void goBack() {

        // Does nothing when there is no history; resetBackStatus also disables the button in that
        // case.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 重置返回按钮状态
     */
    private void resetBackStatus() {

        if (webView.canGoBack()) {
            btnBackward.setEnabled(true);
            btnBackward.setAlpha(1.0F);
        } else {
            btnBackward.setEnabled(false);
            // 60 / 255F is about 0.235, so a disabled button shows at roughly a quarter opacity.
            btnBackward.setAlpha(60 / 255F);
        }
    }

    /**
     * 前进按钮逻辑
     */
    private void goForward() {

        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * 重置前进按钮状态
     */
    private void resetForwardStatus() {

        if (webView.canGoForward()) {
            btnForward.setEnabled(true);
            btnForward.setAlpha(1.0F);
        } else {
            btnForward.setEnabled(false);
            btnForward.setAlpha(60 / 255F);
        }
    }

    /**
     * 刷新按钮逻辑
     */
    private void handleRefresh() {

        // Example: a tag of refresh reloads the page and flips the tag and icon to stop; a second
        // tap while loading stops it and flips them back. onPageFinished also resets them to
        // refresh.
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
     * 重置刷新按钮状态
     *
     * @param isloading
     */
    private void resetRefreshStatus(boolean isloading) {

        // Only called with false in this class, from onPageFinished.
        if (isloading) {
            btnRefresh.setImageResource(R.drawable.icon_webview_stop);
            btnRefresh.setTag(STATUS_STOP);
        } else {
            btnRefresh.setImageResource(R.drawable.icon_webview_refresh);
            btnRefresh.setTag(STATUS_REFRESH);
        }
    }

    /**
     * 其他浏览器打开逻辑
     */
    private void handleAction() {

        // Only a current page with an http or https URL is handed to an external viewer; with no
        // page loaded, nothing happens.
        String urlStr = webView.getUrl();
        if (urlStr != null && !"".equals(urlStr) && (urlStr.startsWith("http") || urlStr.startsWith("https"))) {
            Uri url = Uri.parse(urlStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }
    }

    /**
     * Web进度消息
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again if hidden and sets its
            // progress, so a reload brings it back from a low value.
            if (newProgress == 100) {
                pbBlue.setVisibility(View.GONE);//加载完网页进度条消失

            } else {
                if (pbBlue.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                    pbBlue.setVisibility(View.VISIBLE);
                }
                pbBlue.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
