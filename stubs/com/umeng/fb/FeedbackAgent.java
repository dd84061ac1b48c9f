// Stand-in for the Umeng Feedback SDK's com.umeng.fb.FeedbackAgent. There is no feedback service and no feedback
// screen to start, so every call returns without effect.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    public void openFeedbackPush() {
        // no feedback service: nothing to subscribe to
    }

    public void sync() {
        // no feedback service: no replies to fetch
    }

    public void startFeedbackActivity() {
        // no feedback service: there is no feedback screen to open
    }
}
