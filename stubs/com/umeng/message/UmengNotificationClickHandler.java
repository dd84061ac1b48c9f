// Stand-in for the Umeng Push SDK's com.umeng.message.UmengNotificationClickHandler: handles taps on push
// notifications whose action is custom. Subclassed by the app.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
        // the default ignores custom actions; subclasses act on them
    }
}
