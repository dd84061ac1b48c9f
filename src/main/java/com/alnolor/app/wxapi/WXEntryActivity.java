package com.alnolor.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调入口，沿用友盟的回调实现
 */
public class WXEntryActivity extends WXCallbackActivity {
}
