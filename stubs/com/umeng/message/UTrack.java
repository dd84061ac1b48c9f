// Stand-in for the Umeng Push SDK's com.umeng.message.UTrack: reports message clicks/dismissals. There is no push
// service to report to, so nothing is recorded.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    private UTrack() {
    }

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        // no push service to report to
    }

    public void trackMsgDismissed(UMessage msg) {
        // no push service to report to
    }
}
