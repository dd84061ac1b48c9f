// Stand-in for the Umeng Feedback SDK's com.umeng.fb.ConversationActivity, the feedback screen that
// FeedbackAgent.startFeedbackActivity opens. There is no feedback service, so it only shows its title.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        TextView text = new TextView(this);
        text.setText("意见反馈");
        setContentView(text);
    }
}
