/*
 * Process-wide Android application object that, on creation, starts the map SDK, publishes a
 * static self-reference, writes an encrypted device identifier and the app version into shared
 * Constants fields, installs push handlers, registers share-platform keys, and starts the image
 * loader and speech utility. Other code reaches it through getInstance, which returns null until
 * onCreate has run, and getRequestQueue builds its Volley queue from that same static reference.
 * The location helper and the request queue are created lazily on first use and then reused for
 * the life of the process.
 */
package com.alnolor.app.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.alnolor.app.R;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.http.AccessEncrypt;
import com.alnolor.app.push.PushclickAction;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.LocationUtils;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.NetUtil;
import com.pingan.base.app.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.List;
import java.util.Random;

public class AlnoLorApplication extends BaseApplication {
    private static final String TAG = AlnoLorApplication.class.getName();
    /**
     * Static self-reference set in onCreate; it stays null until the framework has created the
     * application, so getInstance and getRequestQueue depend on onCreate having run.
     */
    private static AlnoLorApplication alnoLorApplication;
    private LocationUtils mLocationUtils;
    private PushAgent mPushAgent;
    /**
     * Static, so one Volley queue is shared by every caller in the process; it is created lazily
     * under the lock in getRequestQueue.
     */
    private static RequestQueue mQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        alnoLorApplication = this;
        InitMac();
        configInit();
        pushInit();
        configShare();
        ImageUtil.initImageLoader(getApplicationContext());
        SpeechUtility.createUtility(AlnoLorApplication.this,
                "appid=" + getString(R.string.app_id));

    }

    /**
     * Registers a key and secret pair for each of the three social platforms used for sharing.
     */
    private void configShare(){

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Turns on debug logging for the push agent and installs two handlers: one for custom messages
     * and notification layouts, and one that sends clicks on custom-action notifications to
     * PushclickAction.SwitchtoActivity.
     */
    public void pushInit() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final com.umeng.message.entity.UMessage msg) {
                // The Handler is bound to the looper of the thread delivering the message, so the
                // tracking call and the Toast run later on that thread, not inside this callback.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // The flag is fixed to true, so each custom message is reported to the
                        // tracker as clicked before its custom payload is shown in a long Toast.
                        boolean isClickOrDismissed = true;
                        Log.i("INFO", "msg111111111111111:" + msg.toString());
                        if(isClickOrDismissed) {
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    };
                });
            }

            @Override
            public Notification getNotification(Context context, com.umeng.message.entity.UMessage msg) {
                // builder_id picks the layout: 1 gets the notification_view layout filled with the
                // message title, text and both icons, and any other id falls back to the library's
                // default notification.
                switch (msg.builder_id) {
                    case 1:

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView);
                        builder.setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        Notification mNotification = builder.build();
                        // The same RemoteViews is assigned directly to the built notification as
                        // well as through setContent, so the returned object carries the custom
                        // view.
                        mNotification.contentView = myNotificationView;
                        return mNotification;
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, com.umeng.message.entity.UMessage msg) {
                PushclickAction.SwitchtoActivity(context, msg);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Builds the identifier stored in Constants.Variable.MAC from the Wi-Fi MAC address when a
     * usable one is reported, otherwise from 12 random characters, and passes it through
     * AccessEncrypt.encrypt.
     */
    public void InitMac() {
        String mMac = null;
        WifiManager wifimgr = (WifiManager) this.getSystemService(this.WIFI_SERVICE);
        WifiInfo info = (null == wifimgr ? null : wifimgr.getConnectionInfo());
        if (null != info) {
            // Rejects a null or empty address and the fixed 02:00:00:00:00:00 value that Android
            // reports when the real hardware address is hidden.
            if (info.getMacAddress() != null && !TextUtils.isEmpty(info.getMacAddress().toString())
                    && !"02:00:00:00:00:00".equals(info.getMacAddress())) {
                // Strips colons and upper-cases, e.g. aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF, 12
                // characters, the same length as the random fallback.
                mMac = info.getMacAddress().replace(":", "").toUpperCase();
            }
        }
        if (TextUtils.isEmpty(mMac)) {
            mMac = getRandomString(12);
        }
        // If encryption throws, mMac still holds the unencrypted value, and that is what gets
        // stored below.
        try {
            mMac = AccessEncrypt.encrypt(mMac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty result leaves any earlier MAC value in Constants unchanged.
        if(!TextUtils.isEmpty(mMac))
            Constants.Variable.MAC = mMac;
    }

    /**
     * Copies this package's versionName and versionCode into Constants.Config; if the package
     * lookup fails, both fields keep their previous values.
     */
    protected void configInit() {



        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
            Constants.Config.VERSION_STRING = packInfo.versionName;
            Constants.Config.VERSION_INT = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * With no network it shows a short error Toast and returns without creating the helper;
     * otherwise it creates the helper once and starts it only if it is not already running, so
     * repeated calls do not restart it.
     */
    public void startLocation() {
        // 0 means no network connection
        if (NetUtil.getNetworkState(this) == NetUtil.NETWORN_NONE) {
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLocationUtils == null)
            mLocationUtils = new LocationUtils(this);
        if (!mLocationUtils.isStarted())
            mLocationUtils.startLocation();
    }

    public void stopLocation() {
        if (mLocationUtils != null && mLocationUtils.isStarted())
            mLocationUtils.stopLocation();

    }

    /**
     * Each of the length characters is drawn independently and uniformly from 16 symbols (A to F
     * and 0 to 9); a length of 0 or less gives an empty string.
     */
    public static String getRandomString(int length) {
        String str = "ABCDEF0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; ++i) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static AlnoLorApplication getInstance() {
        return alnoLorApplication;
    }

    /**
     * Synchronized so that concurrent first calls create only one queue.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mQueue == null)
            mQueue = Volley.newRequestQueue(alnoLorApplication);
        return mQueue;
    }

    /**
     * Looks the package up again on every call and returns null if the lookup fails.
     */
    public String getVersionName() {
        String versionName = null;
        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName but for versionCode; returns 0 if the lookup fails.
     */
    public int getVersionCode() {
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Requests up to 100 running tasks and returns the activity count of the first task in the
     * list; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public int getTaskSize() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(100);
        return runningTaskInfo.get(0).numActivities;
    }
}
