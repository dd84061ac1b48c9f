// Stand-in for the Umeng Feedback SDK's com.umeng.fb.FeedbackAgent. There is no feedback service: push and
// sync do nothing, and startFeedbackActivity opens the SDK's conversation screen (ConversationActivity).
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void openFeedbackPush() {
        // no feedback service: nothing to subscribe to
    }

    public void sync() {
        // no feedback service: no replies to fetch
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
