// Stand-in for the Umeng Social SDK's com.umeng.socialize.UMShareAPI. Shares here never leave the app, so no
// platform screen returns a result to be passed on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no platform screen was opened by a share, so there is no pending share to complete
    }
}
