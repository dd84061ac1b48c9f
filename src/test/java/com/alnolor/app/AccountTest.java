/*
 * Robolectric tests that drive the account screens through AppTestBase's helpers (home, start,
 * click, type, next, login) against a test backend reached through server(). They check what the
 * app shows and stores, and they also query that backend directly through api, as a second client
 * would. Asynchronous answers are awaited with Wait.until conditions that poll the views, toasts
 * or server. Any screen that starts a code countdown is recorded in counting, and the countdowns
 * are stopped after each test so their threads don't leak into the next test.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.activity.EdBoundPlateActivity;
import com.alnolor.app.activity.LoginActivity;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.activity.PlateListActivity;
import com.alnolor.app.activity.RegistActivity;
import com.alnolor.app.activity.UserCenterActivity;
import com.alnolor.app.activity.UserDetailActivity;
import com.alnolor.app.activity.UserMyWalletActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.activity.UserSettingActivity;
import com.alnolor.app.activity.UserUpdateMobileActivity;
import com.alnolor.app.activity.UserUpdatePasswordActivity;
import com.alnolor.app.dialog.HeadPhotoDialog;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.umeng.fb.ConversationActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sign-in, registration, passwords, user centre, profile and settings. */
public class AccountTest extends AppTestBase {
    /**
     * An account that exists only once the SMS login or registration creates it, unlike PHONE.
     */
    private static final String NEW_PHONE = "13500135000";
    /** Screens whose code button counts down on its own thread; stopped after each test. */
    private final List<Activity> counting = new ArrayList<Activity>();

    @After
    public void stopCountdowns() throws Exception {
        // Each recorded screen's countdown is stopped whether its test passed or failed.
        for (Activity a : counting) {
            stopCountdown(a);
        }
    }

    // ---- jobs

    @Test
    public void smsLoginFromHomeGoesOnToBindAPlateForANewAccount() throws Exception {
        // Tapping the user centre while logged out opens the SMS login screen, not the drawer.
        Activity home = home();
        click(home, R.id.user_center);
        Activity login = next(home);
        assertTrue(login instanceof MsgLoginActivity);

        click(login, R.id.btnCode);
        assertEquals(login.getString(R.string.input_phone), dialogText());
        // The number is typed with spaces, and the sent code is then looked up under the bare
        // digits, so the request must drop the spaces. The stored user name (checked below) keeps
        // them.
        type(login, R.id.etUsername, "135 0013 5000");
        requestCode(login);
        final TextView code = (TextView) login.findViewById(R.id.btnCode);
        Wait.until("countdown", 5000, new Wait.Condition() {
            public boolean ok() {
                return code.getText().toString().equals("59秒后可再获取");
            }
        });
        assertFalse(code.isEnabled());

        click(login, R.id.btnNext);
        assertEquals(login.getString(R.string.input_smscode), dialogText());
        // A wrong code must leave the user logged out.
        type(login, R.id.etCode, wrongCode(NEW_PHONE));
        click(login, R.id.btnNext);
        waitForDialog("验证码错误");
        assertFalse(ToolUtils.isLogin(login));

        type(login, R.id.etCode, server().lastSmsCode(NEW_PHONE));
        click(login, R.id.btnNext);
        Activity plate = next(login);
        assertTrue(plate instanceof EdBoundPlateActivity);
        assertTrue(login.isFinishing());
        assertTrue(ShadowToast.showedToast("登陆成功"));
        assertTrue(ToolUtils.isLogin(login));
        assertEquals("135 0013 5000", ToolUtils.getUserName(login));
        // The server must accept the newly stored token.
        assertEquals("000000", api("/user/info", "token", ToolUtils.getUserToken(login)).getString("resCode"));
    }

    @Test
    public void passwordLoginPrefillsTheLastNameAndStoresTheSession() throws Exception {
        // Logging in and out again leaves the user name stored, which the login screen prefills.
        login(PHONE);
        ToolUtils.logOut(RuntimeEnvironment.getApplication());
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertEquals(PHONE, text(login, R.id.etUsername));
        assertEquals(View.VISIBLE, login.findViewById(R.id.clear).getVisibility());
        click(login, R.id.clear);
        assertEquals("", text(login, R.id.etUsername));
        assertEquals(View.GONE, login.findViewById(R.id.clear).getVisibility());

        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.input_phone), dialogText());
        type(login, R.id.etUsername, PHONE);
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.input_pwd), dialogText());
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertTrue(ToolUtils.isLogin(login));
        // The plate comes from the server's record for PHONE and is cached locally at login.
        assertEquals("粤B12345", SharedPreferencesUtil.getString(login, "local_plate_num"));
    }

    @Test
    public void registrationFromLoginTypesThePlateOnTheKeyboardAndRefusesAShortOne() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tvregist);
        // The intent is kept so the registration's result can be handed back to the login screen
        // later.
        Intent started = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity regist = next(login);
        assertTrue(regist instanceof RegistActivity);

        type(regist, R.id.etUsername, NEW_PHONE);
        requestCode(regist);
        type(regist, R.id.etCode, server().lastSmsCode(NEW_PHONE));
        type(regist, R.id.etPassword, "abc123");
        shadowOf(regist).setCurrentFocus(regist.findViewById(R.id.etPassword)); // the field just typed into
        click(regist, R.id.plate_num);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // "粤C123" is too short to be accepted; the same popup is used again below to finish the
        // plate.
        keys(pop, "粤", "C", "1", "2", "3");
        assertEquals("粤C123", text(regist, R.id.plate_num));
        click(regist, R.id.btnNext);
        assertTrue(ShadowToast.showedToast(regist.getString(R.string.plate_num_error)));

        keys(pop, "4", "5");
        click(regist, R.id.btnNext);
        waitForToast("注册成功");
        assertTrue(regist.isFinishing());
        // Result code 1 tells the login screen that registration succeeded, and the login screen
        // finishes on receiving it.
        assertEquals(1, shadowOf(regist).getResultCode());
        assertTrue(ToolUtils.isLogin(regist));
        assertEquals("粤C12345", SharedPreferencesUtil.getString(regist, "local_plate_num"));
        shadowOf(login).receiveResult(started, 1, null);
        assertTrue(login.isFinishing());
        // The server must hold the plate typed on the keyboard.
        assertEquals("[\"粤C12345\"]", info(ToolUtils.getUserToken(regist)).getString("carNums"));
    }

    @Test
    public void changingThePasswordFromTheProfileLogsOut() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.user_center);
        Activity detail = openFromDrawer(home, R.id.layoutUserPhoto);
        click(detail, R.id.layoutModifyPassword);
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity pwd = next(detail);
        assertTrue(pwd instanceof UserUpdatePasswordActivity);
        // The password screen is prefilled with the logged-in user's number.
        assertEquals(PHONE, text(pwd, R.id.etUsername));

        type(pwd, R.id.etPassword, "abcdef");
        click(pwd, R.id.btnCommit);
        assertEquals(pwd.getString(R.string.input_smscode), dialogText());
        requestCode(pwd);
        type(pwd, R.id.etCode, server().lastSmsCode(PHONE));
        click(pwd, R.id.btnCommit);
        waitForToast("密码修改成功");
        assertTrue(pwd.isFinishing());
        // A changed password ends the local session, and result code 1 closes the profile as well.
        assertFalse(ToolUtils.isLogin(pwd));
        assertEquals(1, shadowOf(pwd).getResultCode());
        shadowOf(detail).receiveResult(started, 1, null);
        assertTrue(detail.isFinishing());
        // The server must now accept the new password.
        assertEquals("000000", api("/user/login", "mobile", PHONE, "pwd", "abcdef").getString("resCode"));
    }

    @Test
    public void changeMobileCodeButtonCountsDown() throws Exception {
        Activity mobile = start(UserUpdateMobileActivity.class, new Intent());
        // Recorded before the tap, so the countdown is stopped after the test even if an assertion
        // fails.
        counting.add(mobile);
        click(mobile, R.id.btnCode);
        final TextView code = (TextView) mobile.findViewById(R.id.btnCode);
        // The label changes at once, before the server answers.
        assertEquals("请求中...", code.getText().toString());
        Wait.until("countdown", 5000, new Wait.Condition() {
            public boolean ok() {
                return code.getText().toString().equals("59秒后可再获取");
            }
        });
        assertFalse(code.isEnabled());
    }

    @Test
    public void drawerUserCentreShowsTheUserOpensItsRowsAndTheQrCode() throws Exception {
        login(PHONE);
        final Activity home = home();
        click(home, R.id.user_center);
        // Logged in, so tapping the user centre opens the drawer and starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity()); // the drawer, not the login screen
        Wait.until("user info", 10000, new Wait.Condition() {
            public boolean ok() {
                return PHONE.equals(text(home, R.id.tvPhone));
            }
        });
        assertEquals("粤B12345", SharedPreferencesUtil.getString(home, "local_plate_num"));

        // Rows and expected screens are paired by index; the drawer's tvFeedback row opens
        // UserSettingActivity.
        int[] rows = {R.id.layoutParkingHistory, R.id.layoutWallet, R.id.layoutCarNumber, R.id.tvFeedback};
        Class<?>[] screens = {UserParkHistoryActivity.class, UserMyWalletActivity.class, PlateListActivity.class,
                UserSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        click(home, R.id.qr_code);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img)).getDrawable()).getBitmap();
        // The QR image is decoded back with ZXing and must carry the user's number.
        assertEquals("mobile=" + PHONE, decodeQr(bitmap));
    }

    @Test
    public void userCentreFromAPushShowsBalanceAndAsksLoggedOutUsersToLogIn() throws Exception {
        Activity out = pushUserCentre();
        assertTrue(out.isFinishing());
        // Logged out, the pushed user centre finishes itself and sends the user to SMS login.
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login(PHONE);
        final Activity centre = pushUserCentre();
        Wait.until("balance", 10000, new Wait.Condition() {
            public boolean ok() {
                // The balance comes from the server's record for PHONE.
                return "500.00".equals(text(centre, R.id.count));
            }
        });
        assertEquals(PHONE, text(centre, R.id.tvPhone));
        click(centre, R.id.ivUser);
        assertEquals(UserDetailActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        click(centre, R.id.tvFeedback);
        assertEquals(ConversationActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profilePhotoUploadsAJpgAndRefusesOtherFiles() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.user_center);
        Activity detail = openFromDrawer(home, R.id.layoutUserPhoto);
        assertEquals(PHONE, text(detail, R.id.tvPhone));

        File notes = File.createTempFile("notes", ".txt");
        pickPhoto(detail, notes);
        // A non-image file is refused before anything is uploaded.
        assertTrue(ShadowToast.showedToast("请选择jpg、png、jpeg类型图片"));

        File jpg = File.createTempFile("head", ".jpg");
        // A real 40×30 JPEG, so the app can decode and upload it.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", jpg);
        final ImageView avatar = (ImageView) detail.findViewById(R.id.ivUser);
        final Drawable before = avatar.getDrawable();
        pickPhoto(detail, jpg);
        waitForToast(detail.getString(R.string.upload_head_pic));
        String pic = SharedPreferencesUtil.getString(detail, "head_pic_url");
        // The stored URL must point at the backend's picture path, and the server must hold the
        // same URL as the portrait.
        assertTrue(pic, pic.startsWith(server().baseUrl() + "/pic/view/"));
        assertEquals(pic, info(ToolUtils.getUserToken(detail)).getString("portrait"));
        Wait.until("avatar shown", 10000, new Wait.Condition() {
            public boolean ok() {
                // Compared by identity with the earlier drawable, so only a newly loaded picture
                // passes.
                return avatar.getDrawable() != null && avatar.getDrawable() != before;
            }
        });
    }

    @Test
    public void settingsSwitchPostsFeedbackOpensAndLogoutEndsTheSession() throws Exception {
        login(PHONE);
        final String token = ToolUtils.getUserToken(RuntimeEnvironment.getApplication());
        Activity home = home();
        click(home, R.id.user_center);
        final Activity settings = openFromDrawer(home, R.id.tvFeedback);
        final View pay = settings.findViewById(R.id.pay_switch);
        // The pay switch flips on the tap, then stays unclickable until the server answers.
        assertTrue(pay.isSelected());
        click(settings, R.id.pay_switch);
        assertFalse(pay.isSelected());
        Wait.until("switch answered", 10000, new Wait.Condition() {
            public boolean ok() {
                return pay.isClickable();
            }
        });
        assertFalse(pay.isSelected());
        // The server must record the switched-off state as "0".
        assertEquals("0", info(token).getString("walletPayFlag"));

        click(settings, R.id.tvFeedback);
        assertEquals(ConversationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings, R.id.btnLogout);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) sure.findViewById(R.id.contentId)).getText().toString());
        // Confirming logout opens SMS login, ends the local session, and then ends the token on
        // the server.
        sure.findViewById(R.id.sureId).performClick();
        assertTrue(next(settings) instanceof MsgLoginActivity);
        assertTrue(settings.isFinishing());
        assertFalse(ToolUtils.isLogin(settings));
        Wait.until("server logout", 10000, new Wait.Condition() {
            public boolean ok() throws Exception {
                // Waits until the server stops accepting the old token.
                return "200008".equals(api("/user/info", "token", token).getString("resCode"));
            }
        });
    }

    // ---- rules

    @Test
    public void aSwitchFlipsBackWhenItsPostFails() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.user_center);
        final Activity settings = openFromDrawer(home, R.id.tvFeedback);
        // The token is ended on the server first, so the switch's post fails with an expired-login
        // answer.
        api("/user/logout", "token", ToolUtils.getUserToken(settings));
        final View msg = settings.findViewById(R.id.msg_switch);
        click(settings, R.id.msg_switch);
        assertFalse(msg.isSelected());
        waitForDialog("登录失效，请重新登录");
        // A failed post puts the switch back to its previous state and makes it clickable again.
        assertTrue(msg.isSelected());
        assertTrue(msg.isClickable());
    }

    @Test
    public void loginStateNeedsFlagAndTokenAndLogoutKeepsTheName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(ToolUtils.isLogin(app));
        // A login flag without a token does not count as logged in.
        SharedPreferencesUtil.saveString(app, "login_flag", "true");
        assertFalse(ToolUtils.isLogin(app));
        login(PHONE);
        assertTrue(ToolUtils.isLogin(app));
        ToolUtils.logOut(app);
        assertFalse(ToolUtils.isLogin(app));
        // Logout clears the token but keeps the name for prefilling.
        assertEquals("", ToolUtils.getUserToken(app));
        assertEquals(PHONE, ToolUtils.getUserName(app));
    }

    @Test
    public void aCodeRefusedByTheServerShowsItsMessageAndFreesTheButton() throws Exception {
        RegistActivity regist = start(RegistActivity.class, new Intent());
        // PHONE is already registered, so the server refuses to send a code.
        type(regist, R.id.etUsername, PHONE);
        click(regist, R.id.btnCode);
        waitForDialog("该手机号已注册，请直接登录");
        TextView code = (TextView) regist.findViewById(R.id.btnCode);
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isEnabled());
        // No code was recorded for the number.
        assertNull(server().lastSmsCode(PHONE));
    }

    // ---- helpers

    /** The message of the showing dialog built by DialogFactory, or null. */
    private static String dialogText() {
        // Null when no dialog has been shown, when the latest one is closed, or when it has no
        // contentId view.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = (TextView) d.findViewById(R.id.contentId);
        return t == null ? null : t.getText().toString();
    }

    private static void waitForDialog(final String text) throws Exception {
        Wait.until("dialog " + text, 10000, new Wait.Condition() {
            public boolean ok() {
                // Polls until the latest showing dialog carries exactly this message.
                return text.equals(dialogText());
            }
        });
    }

    /** Taps the code button and waits for the screen's answer (a toast), not an earlier one. */
    private void requestCode(Activity a) throws Exception {
        // Recorded so that stopCountdowns stops this screen's countdown after the test.
        counting.add(a);
        // Counting toasts before the tap means an earlier toast can't satisfy the wait.
        final int shown = ShadowToast.shownToastCount();
        click(a, R.id.btnCode);
        Wait.until("code sent", 10000, new Wait.Condition() {
            public boolean ok() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        assertEquals(a.getString(R.string.send_smscode), ShadowToast.getTextOfLatestToast());
    }

    private static String wrongCode(String phone) {
        // Always differs from the last code sent to the phone, whatever that code was.
        return "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000";
    }

    /** Taps a drawer row of the home's user centre once its user info is there, and starts the screen it opens. */
    private static Activity openFromDrawer(final Activity home, int row) throws Exception {
        // Waits for the drawer to show the user's number before doing anything else.
        Wait.until("user info", 10000, new Wait.Condition() {
            public boolean ok() {
                return PHONE.equals(text(home, R.id.tvPhone));
            }
        });
        // the drawer asks for the user's info twice (created, then resumed): let the second answer
        // come too, so that it lands before what the test does next
        final long until = System.nanoTime() + 1000000000L;
        // The timeout is longer than the one-second pause, so only a stalled clock could fail this
        // wait.
        Wait.until("the second answer", 5000, new Wait.Condition() {
            public boolean ok() {
                return System.nanoTime() > until;
            }
        });
        // The row is tapped only after both answers, and the screen it starts is returned.
        click(home, row);
        return next(home);
    }

    /** A tapped push whose action is "1004" opens the user centre. */
    private static Activity pushUserCentre() throws Exception {
        // Builds the push that the click handler routes to the user centre, then starts the intent
        // it fires.
        UMessage msg = new UMessage();
        msg.extra.put("parking", "1004");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .dealWithCustomAction(RuntimeEnvironment.getApplication(), msg);
        Activity centre = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(centre instanceof UserCenterActivity);
        return centre;
    }

    /** Presses keys of the plate keyboard, switching between its province and letter pages as a person would. */
    private static void keys(PopupWindow pop, String... keys) {
        // The grid shows either the province page or the letter page; the toggle switches between
        // them.
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.city_shorthand);
        TextView toggle = (TextView) pop.getContentView().findViewById(R.id.btn);
        Context c = pop.getContentView().getContext();
        for (String key : keys) {
            // A single capital letter or digit belongs to the letter page; anything else is looked
            // up on the province page.
            int array = key.matches("[A-Z0-9]") ? R.array.letter : R.array.city_shorthand;
            // The toggle's label reads "英文" while the letter page is up, so it is tapped only when
            // the label disagrees with the page the key needs.
            if ((array == R.array.letter) != "英文".equals(toggle.getText().toString())) {
                toggle.performClick();
            }
            // The key's position in the page's string array is also its position in the grid.
            int i = Arrays.asList(c.getResources().getStringArray(array)).indexOf(key);
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
    }

    /** The photo sheet's gallery button, and the gallery answering with the given file. */
    private static void pickPhoto(Activity detail, final File file) {
        click(detail, R.id.layoutUserPhoto);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof HeadPhotoDialog);
        sheet.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A distinct content URI for each file name, whose cursor answers every column with the
        // file's path.
        Uri uri = Uri.parse("content://gallery/images/" + file.getName().hashCode());
        shadowOf(detail.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return file.getAbsolutePath();
            }
        });
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the pending main-thread work, so the screen handles the picked file before the
        // caller checks for toasts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // The bitmap's ARGB pixels are fed to ZXing, which binarizes them and decodes the QR text.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    private static JSONObject info(String token) throws Exception {
        // Fails the test unless the token is accepted, and returns only the data part of the
        // answer.
        JSONObject r = api("/user/info", "token", token);
        assertEquals("000000", r.getString("resCode"));
        return r.getJSONObject("data");
    }

    /** Posts plain JSON to the backend, as a second client of the same account would. */
    private static JSONObject api(String path, String... keyValues) throws Exception {
        // Arguments are read as key, value pairs, so "token", t becomes {"token": t}.
        JSONObject body = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        // A raw POST with a UTF-8 JSON body, outside the app's own client code.
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toJSONString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        String text = new String(readAll(in), "UTF-8");
        in.close();
        return JSON.parseObject(text);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads in 4 KB chunks until read reports no more bytes.
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
