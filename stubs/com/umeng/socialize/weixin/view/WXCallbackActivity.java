// Stand-in for the Umeng Social SDK's com.umeng.socialize.weixin.view.WXCallbackActivity: the screen WeChat returns to
// after a share or login. No WeChat request is ever started here, so it has nothing to pass on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
