/*
 * A Button that counts down after a code request. startCountDown disables it, sets 60 seconds and
 * ticks on a single-thread scheduled executor. Each tick decrements and posts a message to a
 * Handler, which updates the label on its own thread and re-enables the button with a retry label
 * at 0.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 验证码自定义控件
 */
public class SmsButton extends Button {

    /**
     * Message code that marks a countdown tick.
     */
    private static final int STARE_LEVEL_TIME_CODE = 101;
    // 默认的固定时间
    private static final int DEFAULT_CONUT_TIME = 60;

    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Seconds left; it is 0 before the first countdown, so isZero is then true.
     */
    private int levelTime;

    public SmsButton(Context context) {
        super(context);
        initData();
    }

    public SmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    private void initData() {

    }

    public boolean isZero() {
        return levelTime <= 0;
    }

    /**
     * 开始计时
     */
    public void startCountDown() {
        setEnabled(false);
        levelTime = DEFAULT_CONUT_TIME;
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after 1 s, then one every second on the executor thread. The
        // decrement happens there before the tick is posted, so the label shows the decremented
        // value: 59 down to 0, about 60 s in all.
        scheduledExecutorService.scheduleAtFixedRate(new CountDownTask(), 1, 1, TimeUnit.SECONDS);
    }

    private class CountDownTask implements Runnable {

        @Override
        public void run() {
            synchronized (this) {
                // Stops decrementing at 0; the executor itself is shut down by the handler.
                if (levelTime > 0) {
                    levelTime--;
                    Message msg = handler.obtainMessage();
                    msg.what = STARE_LEVEL_TIME_CODE;
                    msg.sendToTarget();
                }
            }
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that builds the button, so the
     * label changes run there rather than on the executor thread.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STARE_LEVEL_TIME_CODE:
                    // At 0 this text is replaced at once by the retry label.
                    SmsButton.this.setText(String.valueOf(levelTime) + "秒后可再获取");
                    if (levelTime <= 0) {
                        scheduledExecutorService.shutdown();
                        SmsButton.this.setText("重新获取");
                        SmsButton.this.setEnabled(true);
                    } else {
                        SmsButton.this.setEnabled(false);
                    }
                    break;
            }
        }

    };

    /**
     * 请求过程
     */
    public void requestCode() {
        // Changes only the text and enabled state; levelTime and the executor are left as they
        // are.
        setText("请求中...");
        setEnabled(false);
    }

    /**
     * 重置为可重新获取状态
     */
    public void reset() {
        setText("重新获取");
        setEnabled(true);
    }

}
