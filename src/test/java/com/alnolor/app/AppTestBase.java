package com.alnolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.app.AppConfig.ConfigFactory;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.utils.ToolUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Runs the app in its host against the backend replacement from stubs/. The server is started once
 * (HttpUrlFactory fixes its base URL when it loads) and its data is reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    public static final String PHONE = "13800138000";
    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        } else {
            server.reset();
        }
        ConfigFactory.setConfigURL(server.baseUrl());
        // each test is a new start of the app, whose statics begin at zero, while the clock restarts
        java.lang.reflect.Field last = ToolUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        java.lang.reflect.Field push = com.umeng.message.PushAgent.class.getDeclaredField("enabled");
        push.setAccessible(true);
        push.setBoolean(com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()), false);
        com.alnolor.app.constant.Constants.Variable.IsShowDialog = false;
        com.alipay.sdk.app.PayTask.testResultStatus = "6001";
    }

    protected static BackendServer server() {
        return server;
    }

    /** Starts the LAUNCHER activity that the manifest names. */
    protected static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    /** The app's start on a first run: the guide swiped to its last page, its start button, then the home screen. */
    protected static Activity home() throws Exception {
        Activity guide = launch();
        swipeGuide(guide);
        click(guide, R.id.start_sup);
        return next(guide);
    }

    /** Swipes the guide page by page, as a finger does, up to its last page, where the start button shows. */
    protected static void swipeGuide(Activity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        int pages = pager.getAdapter().getCount();
        for (int i = 1; i < pages; i++) {
            long t = SystemClock.uptimeMillis();
            float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.8f, to = pager.getWidth() * 0.2f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int step = 1; step <= 10; step++) {
                pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
            }
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        if (!guide.findViewById(R.id.start_sup).isShown()) {
            throw new AssertionError("no start button on the guide's page " + pager.getCurrentItem());
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one, then starts that one. Only starts since the last click count. */
    protected static Activity next(final Activity from) throws Exception {
        final Intent[] found = new Intent[1];
        Wait.until("an activity started from " + from.getClass().getSimpleName(), 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                found[0] = shadowOf(from).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return start(found[0]);
    }

    protected static void waitForToast(final String text) throws Exception {
        Wait.until("toast " + text, 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        // a person's taps are more than the double-tap guard apart
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        // a tap is judged by what it starts, not by starts left over from before it
        shadowOf(activity).clearNextStartedActivities();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    protected static void waitText(final Activity activity, final int id, final String text) throws Exception {
        Wait.until(text, 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                View v = activity.findViewById(id);
                return v instanceof TextView && text.equals(((TextView) v).getText().toString());
            }
        });
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the SMS login screen, started directly rather than from the home's user-centre icon. */
    protected static void login(String phone) throws Exception {
        ShadowToast.reset();
        final Activity login = start(MsgLoginActivity.class, new Intent());
        type(login, R.id.etUsername, phone);
        click(login, R.id.btnCode);
        waitForToast(login.getString(R.string.send_smscode));
        type(login, R.id.etCode, server.lastSmsCode(phone));
        click(login, R.id.btnNext);
        Wait.until("login", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ToolUtils.isLogin(login) && login.isFinishing();
            }
        });
        stopCountdown(login);
    }

    /** The code button counts down on its own thread for 60 s, past the test: stop it with the test. */
    protected static void stopCountdown(Activity screen) throws Exception {
        java.lang.reflect.Field f = com.alnolor.app.widget.SmsButton.class.getDeclaredField("scheduledExecutorService");
        f.setAccessible(true);
        java.util.concurrent.ScheduledExecutorService timer =
                (java.util.concurrent.ScheduledExecutorService) f.get(screen.findViewById(R.id.btnCode));
        if (timer != null) {
            timer.shutdownNow();
        }
    }
}
