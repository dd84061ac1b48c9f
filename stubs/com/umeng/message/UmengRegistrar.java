// Stand-in for the Umeng Push SDK's com.umeng.message.UmengRegistrar: reads the device's push registration id.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    /** The id the PushAgent keeps; empty, since no push service registers this device. */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
