// Stand-in for the Umeng Analytics SDK's com.umeng.analytics.MobclickAgent. No analytics service is used: events and
// page sessions are accepted and recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // no analytics service: the event is dropped
    }

    public static void onResume(Context context) {
        // no analytics service: session start is not recorded
    }

    public static void onPause(Context context) {
        // no analytics service: session end is not recorded
    }
}
