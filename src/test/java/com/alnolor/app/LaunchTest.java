/*
 * Robolectric tests that drive the app's start and the answers every screen shares: the first-run
 * guide pager leading to the home, later starts through the splash with its ad and version prompt,
 * the Back-to-exit rule, an expired login, server errors and the retry overlay. Each test steers
 * the server through server() and reads screens and dialogs through shared helpers. The helpers at
 * the end walk a dialog's view tree to gather its texts or press a labelled button. Static fields
 * in Constants.Variable are shared across tests, so a test that asserts on them first sets them
 * itself.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.app.activity.LoginActivity;
import com.alnolor.app.activity.MainActivity;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.activity.SplashViewActivity;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The app's start (launcher, guide or splash, home) and the answers every screen shares. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenTheHomeLoggedOut() throws Exception {
        // Both static fields are set to known values first, so the asserts after the home opens
        // can only pass if the home's location run overwrote them.
        com.alnolor.app.constant.Constants.Variable.LOCAL_LAT = 0d; // as in a new process
        com.alnolor.app.constant.Constants.Variable.CITYCODE = "838";
        Activity guide = launch();
        assertTrue(guide instanceof SplashViewActivity);
        // The pager's page count and the indicator row's child count are both checked against
        // four, so they must stay in step.
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(4, ((LinearLayout) guide.findViewById(R.id.ll)).getChildCount());
        // The start button stays hidden until the guide reaches its last page.
        assertEquals(View.GONE, guide.findViewById(R.id.start_sup).getVisibility());
        swipeGuide(guide);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start_sup).getVisibility());

        click(guide, R.id.start_sup);
        guide.findViewById(R.id.start_sup).performClick(); // a double tap opens the home once
        final Activity home = next(guide);
        assertTrue(home instanceof MainActivity);
        // next() already took the first start, so null here means the second click started nothing
        // more.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        // Banners arrive asynchronously, so the test polls for up to 10 s until the ad pager has a
        // child.
        Wait.until("banners", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ((ViewGroup) home.findViewById(R.id.vp_ad)).getChildCount() > 0;
            }
        });
        assertEquals("无", text(home, R.id.plate_num1));
        // the location started by the home reports the stand-in's fix
        assertEquals(22.5431, com.alnolor.app.constant.Constants.Variable.LOCAL_LAT, 1e-6);
        assertEquals("340", com.alnolor.app.constant.Constants.Variable.CITYCODE);

        // While logged out, the user centre leads to the message login rather than to any account
        // screen.
        click(home, R.id.user_center);
        assertTrue(next(home) instanceof MsgLoginActivity);
    }

    @Test
    public void laterStartsAskForTheAdAndTheVersion() throws Exception {
        // Reaching the home once first means the launch below is a later start, which shows the
        // splash instead of the guide.
        home();
        server().setVersion("1", 1);
        Activity splash = launch();
        // On the splash the indicator row, used only by the guide, is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.ll).getVisibility());
        Activity home = next(splash);
        assertTrue(dialogText().contains("版本更新提示"));
        ShadowDialog.getLatestDialog().dismiss();

        // the ad fetched on that start shows, with its countdown, on the next; the prompt waits a day
        Wait.until("ad cached", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ToolUtils.fileExists(com.alnolor.app.constant.Constants.AdDirStr + "ad.png");
            }
        });
        splash = launch();
        waitForAd(splash);
        assertTrue(text(splash, R.id.jump).endsWith("秒"));
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(next(splash) instanceof MainActivity);
        assertEquals(before, ShadowDialog.getLatestDialog());

        // skipping the ad opens the home once, and not again when the countdown ends
        splash = launch();
        waitForAd(splash);
        click(splash, R.id.jump);
        assertTrue(next(splash) instanceof MainActivity);
        // Running the clock 10 s past the countdown proves its end does not start the home a
        // second time after the skip.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinThreeSecondsExits() throws Exception {
        Activity home = home();
        // The first Back shows the exit warning toast instead of closing.
        back(home);
        assertEquals(home.getString(R.string.msg_exit), ShadowToast.getTextOfLatestToast());
        // After 3.1 s the three-second window has closed, so this Back again only warns and the
        // home keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        back(home);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.msg_exit)));
        assertFalse(home.isFinishing());

        // A security manager turns System.exit into a SecurityException so the exit can be
        // observed without ending the test JVM; checkPermission is emptied so every other check,
        // including restoring the manager, still passes.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            back(home);
            // This line is reached only when Back returned without calling System.exit.
            throw new AssertionError("the second Back did not exit");
        } catch (SecurityException expected) {
            // The activity must already be finishing when exit is called.
            assertTrue(home.isFinishing());
        } finally {
            // The earlier manager is restored whether or not exit happened, so later tests are not
            // blocked from exiting.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void anExpiredLoginLogsOutAndOffersTheLogin() throws Exception {
        // Saving a token and the login flag makes the app act as logged in, with a token the
        // server rejects.
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "login_token", "expired-token");
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "login_flag", "true");
        Activity home = home();
        Wait.until("the login prompt", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return dialogText().contains("登录失效，请重新登录");
            }
        });
        // The rejected session has been cleared by the time the prompt shows.
        assertFalse(ToolUtils.isLogin(home));
        clickDialogButton("确定");
        assertTrue(next(home) instanceof MsgLoginActivity);
    }

    @Test
    public void anOutdatedVersionMustUpdate() throws Exception {
        // Here the server's version answer is set so that the login request, not the home, brings
        // the forced-update dialog.
        server().setVersion("0", 2);
        Activity login = start(LoginActivity.class, new android.content.Intent());
        type(login, R.id.etUsername, PHONE);
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        Wait.until("the forced update", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return dialogText().contains("当前版本过低");
            }
        });
    }

    @Test
    public void otherErrorsShowTheServersMessage() throws Exception {
        Activity login = start(LoginActivity.class, new android.content.Intent());
        type(login, R.id.etUsername, PHONE);
        type(login, R.id.etPassword, "wrong-password");
        click(login, R.id.btnLogin);
        Wait.until("the error", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return dialogText().contains("密码错误");
            }
        });
        // A rejected password leaves the app logged out.
        assertFalse(ToolUtils.isLogin(login));
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        login(PHONE);
        // The server is taken down only after login, so that the home's own requests fail.
        server().setDown(true);
        final Activity home = home();
        waitForToast("连接超时，请检查网络状态");
        Wait.until("the retry overlay", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                View error = home.findViewById(R.id.errViewId);
                return error != null && error.getVisibility() == View.VISIBLE;
            }
        });
        // The server comes back before the reload tap; the overlay must then hide and the plate
        // must appear.
        server().setDown(false);
        click(home, R.id.btn_reload);
        Wait.until("the plates", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return home.findViewById(R.id.errViewId).getVisibility() != View.VISIBLE
                        && text(home, R.id.plate_num1).equals("粤B12345");
            }
        });
    }

    /** The splash's answer comes while its 1.5 s wait runs on the looper, as on a phone. */
    static void waitForAd(final Activity splash) throws Exception {
        // The skip button becomes visible only once the ad has been shown, so its visibility marks
        // that moment.
        Wait.until("the ad", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return splash.findViewById(R.id.jump).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * onKeyDown is called directly and the main looper is idled, so any toast or finish that Back
     * posts has run before the caller asserts.
     */
    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text that the latest dialog shows. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Walks the tree depth-first in child order, adding each TextView's text followed by a
     * newline.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Clicks the first view whose text matches the label exactly, then idles the looper so the
     * click's effects run; the error message includes every dialog text to help find the right
     * label.
     */
    private static void clickDialogButton(String label) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (found == null) {
            throw new AssertionError("no button " + label + " in " + dialogText());
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * contentEquals compares the label with the CharSequence itself, so styled text matches
     * without converting it first; the search returns the first match in depth-first order, or
     * null.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
