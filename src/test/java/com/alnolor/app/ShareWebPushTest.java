/*
 * Drives the invite, share, web page and push code of the app under Robolectric, using the helpers
 * it inherits (login, home, click, next, start, launch, server), and checks the bitmap cache and
 * downloader directly. Tests that depend on the test server's replies poll through Wait.until,
 * which idles the paused main looper between checks. The title and loadedUrl helpers read the
 * shared title bar text and the last URL the shadow WebView was asked to load. The web page tests
 * therefore check the address that was requested, not any rendered content.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnolor.app.activity.ActionWebActivity;
import com.alnolor.app.activity.AdWebActivity;
import com.alnolor.app.activity.InviteFriendsActivity;
import com.alnolor.app.activity.MainActivity;
import com.alnolor.app.activity.SplashViewActivity;
import com.alnolor.app.activity.UserCenterActivity;
import com.alnolor.app.activity.UserParkBillsActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.activity.UserProtocol;
import com.alnolor.app.activity.UserWalletRechargeActivity;
import com.alnolor.app.activity.WBShareActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.push.PushclickAction;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.wxapi.AppRegister;
import com.alnolor.app.wxapi.WXEntryActivity;
import com.pingan.base.bitmap.lrucache.BitmapCache;
import com.pingan.base.bitmap.lrucache.CacheBitmapFactory;
import com.pingan.base.bitmap.download.SimpleDownloader;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Inviting and sharing, the web pages, push messages and the bitmap library. */
public class ShareWebPushTest extends AppTestBase {

    @Test
    public void inviteFriendsShowsTheOfferAndSharesToTheChosenPlatform() throws Exception {
        // Logging in before home is opened makes the home's profile request answer with this phone
        // number.
        login(PHONE);
        final Activity home = home();
        // Waiting for tvPhone to show the number proves the profile reply has been applied before
        // the share row is tapped.
        Wait.until("user info", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ((TextView) home.findViewById(R.id.tvPhone)).getText().toString().equals(PHONE);
            }
        });
        click(home, R.id.layoutShare);
        Activity invite = next(home);
        assertTrue(invite instanceof InviteFriendsActivity);
        // The expected totals come from the server's data for PHONE.
        assertEquals("50", ((TextView) invite.findViewById(R.id.coupon_total)).getText().toString());
        assertEquals("￥10", ((TextView) invite.findViewById(R.id.text5)).getText().toString());
        // two invites so far: the first two steps are lit, the third is not
        int red = invite.getResources().getColor(R.color.common_red_color);
        // getCurrentTextColor returns an ARGB int, so it is compared with the resolved colour, not
        // with the resource id.
        assertEquals(red, ((TextView) invite.findViewById(R.id.text2)).getCurrentTextColor());
        assertTrue(red != ((TextView) invite.findViewById(R.id.text3)).getCurrentTextColor());

        click(invite, R.id.btnShare);
        // getLatestDialog returns the most recently created dialog, so nothing else may open
        // between the tap and this lookup.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.img_xlwb).performClick();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.lastPlatform);
    }

    @Test
    public void theSharePackageOffersItsPlatformsAndReportsAMissingWeChat() throws Exception {
        Activity home = home();
        // The controller is built straight on the home activity, outside any screen's own flow.
        com.alnolor.app.share.ShareController controller = new com.alnolor.app.share.ShareController(home);
        controller.openShare();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.alnolor.app.share.ShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_wechat_layout).performClick();
        // Tapping the WeChat row dismisses the dialog.
        assertTrue(!dialog.isShowing());

        com.alnolor.app.platforms.WeixinShare weixin = com.alnolor.app.platforms.WeixinShare.getInstance(home);
        weixin.setShareTitle("好出行 优会停");
        weixin.setShareUrl(server().baseUrl() + "/h5/invite.html");
        weixin.setShareType(0);
        // The host has no WeChat installed, so share stops with a toast.
        weixin.share();
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannerWithALinkOpensItsPage() throws Exception {
        final Activity home = home();
        // Banners arrive with the server's reply, so the pager starts empty.
        Wait.until("banners", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ((ViewGroup) home.findViewById(R.id.vp_ad)).getChildCount() > 0;
            }
        });
        // the pager holds the banners in its own order: tap each until the one with a link opens
        ViewGroup banners = (ViewGroup) home.findViewById(R.id.vp_ad);
        Activity page = null;
        // Each tap's result replaces page, so the loop ends at the first ActionWebActivity or
        // after the last banner.
        for (int i = 0; i < banners.getChildCount() && !(page instanceof ActionWebActivity); i++) {
            banners.getChildAt(i).performClick();
            page = next(home);
        }
        assertTrue(page instanceof ActionWebActivity);
        assertEquals("新用户停车优惠", title(page));
        assertEquals(server().baseUrl() + "/h5/activity.html", loadedUrl(page));
    }

    @Test
    public void theSplashAdOpensItsPageAndBackGoesHome() throws Exception {
        // Opening home first lets the app fetch and cache the splash ad, which the next launch
        // looks for as ad.png.
        home();
        Wait.until("ad cached", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ToolUtils.fileExists(Constants.AdDirStr + "ad.png");
            }
        });
        Activity splash = launch();
        LaunchTest.waitForAd(splash);
        ViewGroup pager = (ViewGroup) splash.findViewById(R.id.viewpager);
        // Taps the icon on the first page of the splash pager.
        pager.getChildAt(0).findViewById(R.id.ivIcon).performClick();
        Activity ad = next(splash);
        assertTrue(ad instanceof AdWebActivity);
        assertEquals(server().baseUrl() + "/h5/ad.html", loadedUrl(ad));
        // The back key is sent straight to onKeyDown; it must start MainActivity and finish the ad
        // page.
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(next(ad) instanceof MainActivity);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theUserAgreementLoadsUnderItsTitle() throws Exception {
        // An empty intent, so the page gets no extras.
        Activity protocol = start(UserProtocol.class, new Intent());
        assertEquals("用户协议", title(protocol));
        assertTrue(loadedUrl(protocol).endsWith("user_agreement.html"));
    }

    @Test
    public void pushMessagesToastAndBuildTheirNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        msg.custom = "您的停车费已缴清";
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        PushAgent.getInstance(app).getMessageHandler().dealWithCustomMessage(app, msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的停车费已缴清", ShadowToast.getTextOfLatestToast());

        // With builder_id 1 the handler builds the notification on the app's notification_view
        // layout, which the assertion checks.
        msg.builder_id = 1;
        msg.title = "停车提醒";
        msg.text = "粤B12345 已入场";
        Notification n = PushAgent.getInstance(app).getMessageHandler().getNotification(app, msg);
        assertEquals(R.layout.notification_view, n.contentView.getLayoutId());
    }

    @Test
    public void aNotificationsActionOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Codes and screens are parallel arrays matched by index; both "1006" and a missing code
        // (null) lead to the splash.
        String[] codes = {"1001", "1002", "1003", "1004", "1006", null};
        Class<?>[] screens = {UserWalletRechargeActivity.class, UserParkBillsActivity.class,
                UserParkHistoryActivity.class, UserCenterActivity.class, SplashViewActivity.class,
                SplashViewActivity.class};
        for (int i = 0; i < codes.length; i++) {
            UMessage msg = new UMessage();
            msg.extra.put("parking", codes[i]);
            PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own message started.
            Intent started = shadowOf(app).getNextStartedActivity();
            // String.valueOf turns the null code into "null" for the failure message.
            assertEquals(String.valueOf(codes[i]), screens[i].getName(), started.getComponent().getClassName());
            // Activities started from the application context need FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void theLoginTokenBecomesThePushAlias() throws Exception {
        home(); // the splash enables push
        login(PHONE);
        final Application app = RuntimeEnvironment.getApplication();
        Wait.until("alias", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // Polls until the alias stored under the "SINA_WEIBO" type equals the saved login
                // token.
                return ToolUtils.getUserToken(app).equals(PushAgent.getInstance(app).getAlias("SINA_WEIBO"));
            }
        });
    }

    @Test
    public void theShareCallbackScreensAndTheWeChatReceiverStart() {
        // Only onCreate runs, and each of these screens has finished by the end of it.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).create().get().isFinishing());
        // An empty intent; the test only requires that onReceive does not throw.
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent());
    }

    @Test
    public void theBitmapLibraryDecodesOnceAndDownloads() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        FileOutputStream out = new FileOutputStream(png);
        // A 4x3 PNG on disk, so the decoded width can be checked.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        BitmapCache cache = BitmapCache.newCache(RuntimeEnvironment.getApplication().getResources());
        Bitmap first = CacheBitmapFactory.decodeFile(cache, null, png.getPath(), null);
        assertEquals(4, first.getWidth());
        // Decoding the same path again returns the very same instance, which shows the second call
        // was served from the cache.
        assertTrue(first == CacheBitmapFactory.decodeFile(cache, null, png.getPath(), null));
        assertTrue(first == cache.getBitmap(png.getPath()));
        // the options are part of the key
        android.graphics.BitmapFactory.Options half = new android.graphics.BitmapFactory.Options();
        half.inSampleSize = 2;
        // A lookup with inSampleSize 2 misses, because only the decode with default options was
        // stored.
        assertTrue(cache.getBitmap(png.getPath(), half) == null);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        SimpleDownloader downloader = new SimpleDownloader();
        downloader.setDefaultExpiry(60000);
        // A successful download returns a positive value, and its bytes must decode as an image.
        assertTrue(downloader.downloadToStream(server().baseUrl() + "/img/banner1.png", bytes) > 0);
        assertNotNull(android.graphics.BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
        // Nothing listens on port 1 of the loopback address, so the download fails and returns -1.
        assertEquals(-1, downloader.downloadToStream("http://127.0.0.1:1/none.png", new ByteArrayOutputStream()));
    }

    private static String title(Activity activity) {
        // The text of the shared title bar that these pages use.
        return ((TextView) activity.findViewById(R.id.title_view_title_text)).getText().toString();
    }

    private static String loadedUrl(Activity activity) {
        // The URL most recently passed to the WebView, whether or not it loaded.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
