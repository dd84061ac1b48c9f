/*
 * Builds a screen with an ad banner, a ViewPager with one page per plate number showing that car's
 * parking or payment state, an unpaid-records bar and links to other screens. onCreateView injects
 * views, InitView wires listeners and InitDate sends the first requests; every HTTP answer returns
 * to reslut, which fills activityList or listbean and calls InitPage to rebuild pages, dots and
 * plate tabs. Free-time pages start a per-second countdown on a scheduled executor whose ticks
 * pass through handler to SetTime and, at zero, trigger a fresh parking-info request. currIndex
 * ties together the selected page, the highlighted dot, the highlighted plate and the record used
 * for feedback.
 */
package com.alnolor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.activity.ActionWebActivity;
import com.alnolor.app.activity.BackQuestionActivity;
import com.alnolor.app.activity.BespeakParkListActivity;
import com.alnolor.app.activity.MainSearchParkActivity;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.activity.ParkDiscountActivity;
import com.alnolor.app.activity.PayFeesActivity;
import com.alnolor.app.activity.PayImmediateLyActivity;
import com.alnolor.app.activity.PlateListActivity;
import com.alnolor.app.adapter.MyPagerAdapter;
import com.alnolor.app.base.AppFragment;
import com.alnolor.app.bean.ParkingPayInfoBean;
import com.alnolor.app.bean.WebActionBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpControll.HttpCallListener;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.AdRightView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirstMainFragment extends AppFragment implements OnClickListener, HttpCallListener {
    /**
     * The annotated fields are assigned by FirstMainFragment$$ViewInjector during
     * ButterKnife.inject in onCreateView and nulled again in onDestroyView.
     */
    @InjectView(R.id.ad_view)
    AdRightView adView;
    @InjectView(R.id.user_center)
    ImageView userCenter;
    @InjectView(R.id.bg_layout)
    LinearLayout bgLayou;
    @InjectView(R.id.note_img)
    ImageView noteImg;
    @InjectView(R.id.charge_txt)
    TextView chargeTxt;
    @InjectView(R.id.charge_detail)
    TextView chargeDetail;
    @InjectView(R.id.charge_view)
    LinearLayout chargeView;
    @InjectView(R.id.btn_message)
    ImageView btnMessage;

    @InjectView(R.id.vPager)
    ViewPager vPager;

    @InjectView(R.id.plate_num1)
    TextView plateNum1;
    @InjectView(R.id.plate_num2)
    TextView plateNum2;
    @InjectView(R.id.plate_num3)
    TextView plateNum3;
    @InjectView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    @InjectView(R.id.share_layout)
    LinearLayout shareLayout;

    @InjectView(R.id.search_layout)
    LinearLayout searchLayout;

    @InjectView(R.id.month_layout)
    LinearLayout monthLayout;

    @InjectView(R.id.dot_layout)
    LinearLayout dotLayout;
    @InjectView(R.id.updateLyaout)
    LinearLayout updateLyaout;
    @InjectView(R.id.question_back)
    TextView questionBack;
    @InjectView(R.id.bottom_line)
    LinearLayout bottomLine;

    /**
     * Taken from the host activity's layout, not this fragment's. The user-center button opens the
     * drawer, and each open or close refreshes the unpaid count.
     */
    private DrawerLayout drawerLayout;

    private FrameLayout leftDrawer;

    /**
     * Layout params for unselected dots (6dp) and the selected dot (8dp). They are built once in
     * InitView and shared by every dot view.
     */
    private LayoutParams dotSamll;
    private LayoutParams dotBig;

    /**
     * Holds one page per listbean entry, or a single add-car page when there are no cars. InitPage
     * rebuilds it, and drawDots, SetTime and the page listener read it.
     */
    private List<View> listPages;

    /**
     * Exactly three plate tabs, whose positions match page indexes.
     */
    private TextView[] plateViews;

    /**
     * Index of the selected page, shared by the dot highlight, the plate highlight and the
     * feedback button. Only the first InitPage run sets it; later rebuilds keep it.
     */
    private int currIndex = 0;// viewpager位置
    /**
     * Runs countdown ticks for free-time pages. It is shut down before pages are rebuilt and on
     * resume and destroy, and startCountDown creates a new one when needed.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Ads from the activity-list response in server order, including ads without a picture. Each
     * successful ad response appends to it.
     */
    private List<WebActionBean> activityList = new ArrayList<WebActionBean>();

    // 车牌号与停车信息
    private ArrayList<HashMap> listbean = new ArrayList<HashMap>();

    private HttpControll httpControll;

    /**
     * True until InitPage first runs. It selects the starting page, is passed to the parking-info
     * request, and keeps onResume from repeating the first load that InitDate already sent.
     */
    private boolean isFirst = true;

    /**
     * Request types passed to doGet and handed back to reslut, which uses them to tell responses
     * apart.
     */
    private static final int HTTP_TYPE_PARKING_INFO = 1;
    private static final int HTTP_TYPE_GET_CHARGE_COUNT = 2;
    private static final int HTTP_TYPE_GET_ACTIVITY_LIST = 3;

    /**
     * Order matters here. Views must be injected before InitView and InitDate touch the fields,
     * and InitView creates httpControll before InitDate sends requests with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_main, container, false);
        ButterKnife.inject(this, rootView);
        InitView();
        InitDate();
        return rootView;
    }

    /**
     * Stops pending countdown ticks so that nothing more is posted to the handler once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * Rebuilds the plate tabs, pages, dots and pager from listbean. It runs after each
     * parking-info response and on resume when the user is logged out. Each listbean entry is a
     * one-entry map from a plate number to either a ParkingPayInfoBean or "" when no parking info
     * came back.
     */
    private void InitPage() {
        plateViews = new TextView[3];
        plateViews[0] = plateNum1;
        plateViews[1] = plateNum2;
        plateViews[2] = plateNum3;

        // All three tabs are hidden first. One tab is then shown per car, or only the first tab as
        // a placeholder when there are no cars.
        for (int i = 0; i < plateViews.length; i++) {
            if (plateViews[i] != null) {
                plateViews[i].setVisibility(View.GONE);
            }
        }
        if (listbean.size() != 0) {
            for (int i = 0; i < listbean.size(); i++) {
                if (plateViews[i] != null) {
                    plateViews[i].setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (plateViews[0] != null) {
                plateViews[0].setVisibility(View.VISIBLE);
            }
        }

        // Old pages are dropped; the pager gets a fresh adapter further down.
        listPages = new ArrayList<View>();
        listPages.clear();
        LayoutInflater mInflater = getActivity().getLayoutInflater();
        // With no cars, a single add-car page is shown and the first tab gets the placeholder
        // text.
        if(listbean.size() == 0){
            View noCarView = mInflater.inflate(R.layout.view_page_no_car, null);
            AddCarDate(noCarView);
            listPages.add(noCarView);
            plateViews[0].setText("无");
        }else{
            // Each map has exactly one entry, because reslut puts one key per map, so the loop
            // leaves keys[i] as that car's plate number.
            String[] keys = new String[listbean.size()];
            for (int i = 0; i < listbean.size(); i++) {
                HashMap map = listbean.get(i);
                Iterator iter = map.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    keys[i] = key;
                }
                plateViews[i].setText(keys[i]);
                // An empty-string value marks a car with no parking info, and it gets the
                // no-parking page.
                if (map.get(keys[i]).equals("")) {
                    View noParkingView = mInflater.inflate(R.layout.view_page_no_parking, null);
                    listPages.add(noParkingView);
                } else {
                    ParkingPayInfoBean bean = (ParkingPayInfoBean) map.get(keys[i]);
                    // The status string picks the layout. Statuses "1", "2" and "3" also fill
                    // their page from the bean; "4", "5" and "6" show layouts that need no data.
                    if (bean.getStatus().equals("1")) {
                        View currentView = mInflater.inflate(R.layout.view_page_current_cost, null);
                        CurrentDate(currentView, bean);
                        listPages.add(currentView);
                    } else if (bean.getStatus().equals("2")) {
                        View overTimeView = mInflater.inflate(R.layout.view_page_overtime_cost, null);
                        OverTimeDate(overTimeView, bean);
                        listPages.add(overTimeView);
                    } else if (bean.getStatus().equals("3")) {
                        View FreeView = mInflater.inflate(R.layout.view_page_free_time, null);
                        // The position is stored on the bean before FreeDate starts the countdown,
                        // because SetTime reads it on every tick to find this page in listPages.
                        bean.setIndex(i);
                        listPages.add(FreeView);
                        FreeDate(FreeView, bean);
                    } else if (bean.getStatus().equals("4")) {
                        View noParkingView = mInflater.inflate(R.layout.view_page_no_parking, null);
                        listPages.add(noParkingView);
                    } else if (bean.getStatus().equals("5")) {
                        View noSupport = mInflater.inflate(R.layout.view_page_no_support, null);
                        listPages.add(noSupport);
                    } else if (bean.getStatus().equals("6")) {
                        View payDone = mInflater.inflate(R.layout.view_page_pay_done, null);
                        listPages.add(payDone);
                    }
                }
            }
        }
        // Dots are drawn from listPages and currIndex here; after that, the page listener keeps
        // them in sync as the user swipes.
        drawDots(dotLayout, getActivity());
        vPager.setAdapter(new MyPagerAdapter(listPages));
        vPager.setOnPageChangeListener(new MyOnPageChangeListener()); // 设置Listener监听器
        // 点击车牌号切换页面
        plateNum1.setOnClickListener(new MyOnClickListener(0));
        plateNum2.setOnClickListener(new MyOnClickListener(1));
        plateNum3.setOnClickListener(new MyOnClickListener(2));

        // Only the first build picks the starting page: the middle page when there are exactly
        // three pages, otherwise the first. Later builds return to the page last selected.
        if (isFirst) {
            if (listPages.size() == 3) {
                currIndex = 1;
            } else {
                currIndex = 0;
            }
        }
        isFirst = false;
        vPager.setCurrentItem(currIndex);
        intiPlate(currIndex);
    }

    /**
     * Fetches parking info for the user's plates with the stored token. The answer reaches reslut
     * as HTTP_TYPE_PARKING_INFO, which rebuilds the pages.
     */
    public void Request() {
        // 发送请求
        String url = HttpUrlFactory.getParkingPayInfo(ToolUtils.getUserToken(getActivity()));
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO, isFirst, true);
    }

    /**
     * Adds one equal-weight wrapper per page to the dot row, each holding a single dot as child 0;
     * onPageSelected depends on this structure. The dot at currIndex is large and red, and the
     * others are small and gray.
     */
    private void drawDots(LinearLayout layout, Context ctx) {
        layout.removeAllViews();
        if (listPages.size() > 0) {
            for (int i = 0; i < listPages.size(); i++) {
                ImageView tempdot = new ImageView(ctx);
                LinearLayout linearLayout = new LinearLayout(getActivity());
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                params.gravity = Gravity.CENTER;

                if (i == currIndex) {
                    tempdot.setLayoutParams(dotBig);
                    tempdot.setImageResource(R.drawable.circle_red);
                    linearLayout.addView(tempdot, 0, dotBig);
                } else {
                    tempdot.setLayoutParams(dotSamll);
                    tempdot.setImageResource(R.drawable.dot_home_gray);
                    linearLayout.addView(tempdot, 0, dotSamll);
                }

                layout.addView(linearLayout, i, params);
            }
        }
    }

    /**
     * Fills a current-cost page: the amount, the parking time split into hours and minutes, a pay
     * button that opens PayImmediateLyActivity for this car, and an image that is hidden only when
     * the bean's join-discount flag is "0".
     */
    private void CurrentDate(View view, final ParkingPayInfoBean bean) {
        TextView chargeAmout = (TextView) view.findViewById(R.id.charge_amout);
        ImageView qiangImg = (ImageView) view.findViewById(R.id.img_qiang);

        TextPaint tp = chargeAmout.getPaint();
        tp.setFakeBoldText(true);

        chargeAmout.setText(bean.getParkingAmt());
        String time = bean.getParkingTimeLength();
        String hour = "0";
        String min = "0";
        // The time text is split at its hour and minute markers. For example, "2小时15分" gives hour
        // "2"; the text after the two-character hour marker, "15分", then gives min "15". A part
        // that is missing stays "0".
        if (time.contains("小时")) {
            hour = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
        if (time.contains("分")) {
            min = time.substring(0, time.lastIndexOf("分"));
        }

        TextView paymentBtn = (TextView) view.findViewById(R.id.btn_bottom);
        TextView hours = (TextView) view.findViewById(R.id.hours);
        TextView minutes = (TextView) view.findViewById(R.id.minutes);
        hours.setText(hour);
        minutes.setText(min);
        paymentBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("parking_pay_car_num", bean.getCarNum());
                toActivity(PayImmediateLyActivity.class, bundle);
            }
        });

        if (bean.getIsJoinDiscount().equals("0")) {
            qiangImg.setVisibility(View.GONE);
        } else {
            qiangImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like CurrentDate but shows the timeout amount and has no discount image. Its bottom
     * button also opens PayImmediateLyActivity with this car's plate number.
     */
    private void OverTimeDate(View view, final ParkingPayInfoBean bean) {
        TextView chargeAmout = (TextView) view.findViewById(R.id.charge_amout);
        TextPaint tp = chargeAmout.getPaint();
        tp.setFakeBoldText(true);

        chargeAmout.setText("" + bean.getTimeoutAmt());
        String time = bean.getParkingTimeLength();
        String hour = "0";
        String min = "0";
        if (time.contains("小时")) {
            hour = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
        if (time.contains("分")) {
            min = time.substring(0, time.lastIndexOf("分"));
        }

        TextView chargeDetail = (TextView) view.findViewById(R.id.btn_bottom);
        TextView hours = (TextView) view.findViewById(R.id.hours);
        TextView minutes = (TextView) view.findViewById(R.id.minutes);
        hours.setText(hour);
        minutes.setText(min);

        chargeDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("parking_pay_car_num", bean.getCarNum());
                toActivity(PayImmediateLyActivity.class, bundle);
            }
        });
    }

    /**
     * 设置无车牌时添加车牌按钮的逻辑
     */
    private void AddCarDate(View view) {
        // Login is checked when the button is clicked, not when the page is built. Logged-in users
        // go to the plate list and others go to the login screen.
        TextView chargeDetail = (TextView) view.findViewById(R.id.btn_bottom);
        chargeDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ToolUtils.isLogin(getActivity())) {
                    toActivity(PlateListActivity.class, null);
                } else {
                    toActivity(MsgLoginActivity.class, null);
                }
            }
        });
    }

    /**
     * 设置免费时间页面并开始倒计时
     */
    private void FreeDate(View view, final ParkingPayInfoBean bean) {
        TextView min = (TextView) view.findViewById(R.id.min);
        TextPaint tp1 = min.getPaint();
        tp1.setFakeBoldText(true);

        TextView second = (TextView) view.findViewById(R.id.second);
        TextPaint tp2 = second.getPaint();
        tp2.setFakeBoldText(true);

        TextView chargeDetail = (TextView) view.findViewById(R.id.btn_bottom);
        TextView money = (TextView) view.findViewById(R.id.money);
        money.setText(bean.getPayAmt());

        chargeDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("parking_pay_car_num", bean.getCarNum());
                toActivity(PayImmediateLyActivity.class, bundle);
            }
        });
        // The countdown starts last. By then InitPage has already added this page to listPages, so
        // the first tick, which runs with no delay, can find it in SetTime.
        startCountDown(bean);
    }

    /**
     * 每秒刷新一次剩余免费时间
     */
    public void startCountDown(ParkingPayInfoBean bean) {
        // Nothing is scheduled when less than one second of free time remains. A shut-down
        // executor accepts no tasks, so a new one is created after any earlier shutdownNow.
        // Several free-time pages share one executor, each with its own task.
        if (bean.getFreeSurplusTime() >= 1) {
            if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            }
            // The first tick runs immediately, then one tick runs every second.
            scheduledExecutorService.scheduleAtFixedRate(new CountDownTask(bean), 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Shows the remaining seconds as two-digit minutes and seconds on the page at bean.getIndex().
     * For example, 125 gives minute 2 and sed 5, shown as "02" and "05"; minutes above 99 take
     * more digits. It touches views, so it is called only from handler.
     */
    public void SetTime(int levelTime, ParkingPayInfoBean bean) {
        int minute;
        String minTxt;
        int sed;
        String sedTxt;
        minute = levelTime / 60;
        sed = levelTime % 60;
        if (minute >= 10) {
            minTxt = String.valueOf(minute);
        } else {
            minTxt = "0" + String.valueOf(minute);
        }
        if (sed >= 10) {
            sedTxt = String.valueOf(sed);
        } else {
            sedTxt = "0" + String.valueOf(sed);
        }
        View view = listPages.get(bean.getIndex());
        TextView min = (TextView) view.findViewById(R.id.min);
        TextPaint tp1 = min.getPaint();
        tp1.setFakeBoldText(true);

        TextView second = (TextView) view.findViewById(R.id.second);
        TextPaint tp2 = second.getPaint();
        tp2.setFakeBoldText(true);
        min.setText(minTxt);
        second.setText(sedTxt);
    }

    /**
     * One-time setup: dot sizes, the HTTP helper, drawer hooks, ad sizing and click listeners. The
     * unpaid-records bar starts hidden and its link unclickable until a count response reports
     * records.
     */
    private void InitView() {
        // 8dp for the selected dot and 6dp for the others, converted to pixels for this screen.
        dotBig = new LayoutParams(ToolUtils.dip2px(getActivity(), 8), ToolUtils.dip2px(getActivity(), 8));
        dotBig.gravity = Gravity.CENTER;
        dotBig.weight = 1;

        dotSamll = new LayoutParams(ToolUtils.dip2px(getActivity(), 6), ToolUtils.dip2px(getActivity(), 6));
        dotSamll.gravity = Gravity.CENTER;
        dotSamll.weight = 1;

        httpControll = new HttpControll(getActivity());

        // These views are looked up in the host activity, so its layout must contain drawer_layout
        // and left_drawer by the time this runs.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        leftDrawer = (FrameLayout) getActivity().findViewById(R.id.left_drawer);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View arg0) {
                // 刷新未缴费的记录数
                getUnPayCnt();
            }

            @Override
            public void onDrawerClosed(View arg0) {
                // 刷新未缴费的记录数
                getUnPayCnt();
            }
        });

        double scale = 0.4791111111111111;

        adView.resize(scale, getActivity());
        adView.setFocusable(true);
        adView.setFocusableInTouchMode(true);
        adView.requestFocus();

        questionBack.setOnClickListener(this);
        userCenter.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
        chargeDetail.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        chargeDetail.setClickable(false);
        chargeView.setVisibility(View.INVISIBLE);
        updateLyaout.setOnClickListener(this);
    }

    /**
     * Sends the ad-list request, wires ad clicks and underlines the unpaid link. Parking info is
     * requested only for a logged-in user, because Request sends the stored user token.
     */
    private void InitDate() {
        // 获取广告页数据
        String url = HttpUrlFactory.getActivityList();
        httpControll.doGet(url, this, HTTP_TYPE_GET_ACTIVITY_LIST, false, true);

        // 广告点击
        adView.setOnChildClickListener(new AdRightView.OnChildClickListener() {
            @Override
            public void onclick(int pos) {
                // The banner reports a position among pictured ads only, so getShownAd maps it
                // back into activityList. Ad id "5" opens ParkDiscountActivity, or login when
                // logged out. Any other ad opens ActionWebActivity with the ad as a Serializable
                // extra, and only when it has a redirect URL.
                WebActionBean ad = getShownAd(pos);
                if (ad.getId().equals("5")) {
                    if (ToolUtils.isLogin(getActivity())) {
                        toActivity(ParkDiscountActivity.class, null);
                    } else {
                        toActivity(MsgLoginActivity.class, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(ad.getRedirectUrl())) {
                        Intent intent = new Intent(getActivity(), ActionWebActivity.class);
                        intent.putExtra("webview_info", (Serializable) ad);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        chargeDetail.getPaint().setFlags(chargeDetail.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
        chargeDetail.setTextColor(getResources().getColor(R.color.common_green_color));

        if (ToolUtils.isLogin(getActivity())) {
            Request();
        }
    }

    /**
     * 获取未缴费的记录数
     */
    private void getUnPayCnt() {
        // The count returns to reslut as HTTP_TYPE_GET_CHARGE_COUNT, which shows or hides the
        // unpaid-records bar.
        String url = HttpUrlFactory.getUnPayCnt(ToolUtils.getUserToken(getActivity()));
        httpControll.doGet(url, this, HTTP_TYPE_GET_CHARGE_COUNT, false, false);
    }

    /**
     * Returns the ad at the given position among the ads that have a picture path.
     */
    private WebActionBean getShownAd(int pos) {
        // Counts only ads with a picture path, matching the URL list reslut gives adView. For
        // example, with ads [A without a picture, B, C], pos 1 returns C. Returns null when pos is
        // beyond the last pictured ad.
        for (WebActionBean ad : activityList) {
            if (!TextUtils.isEmpty(ad.getPicPath())) {
                if (pos == 0) {
                    return ad;
                }
                pos--;
            }
        }
        return null;
    }

    // 当前页面重新显示
    public void onResume() {
        // Pending countdowns are stopped first. A logged-in user then gets fresh parking info and
        // unpaid count, except while isFirst is still true, because InitDate already sent the
        // first request. A logged-out user gets the placeholder page.
        super.onResume();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        if (ToolUtils.isLogin(getActivity())) {
            if (!isFirst) {
                Request();
                getUnPayCnt();
            }
        } else {
            listbean.clear();
            InitPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released while the fragment object may live on. The executor is stopped as
        // well, so no tick writes into a page that no longer exists.
        ButterKnife.reset(this);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * 网络请求的结果，结果为空时表示请求失败
     */
    public void reslut(int reqeustType, String jsonString, String resCode, String resMsg) throws Exception {
        // Every request is answered here, told apart by reqeustType. A non-empty body first
        // removes any error overlay from bgLayou.
        if (!TextUtils.isEmpty(jsonString)) {
            ErrorInfoUtil.closeErrorMsg(bgLayou);
            if (reqeustType == HTTP_TYPE_PARKING_INFO) {
                // Old countdown tasks are stopped before the pages they update are replaced.
                // Free-time pages in the new data start their own countdowns again.
                if (scheduledExecutorService != null) {
                    scheduledExecutorService.shutdownNow();
                }
                // 请求成功
                if (resCode.equals("000000")) {
                    // listbean is replaced only when a data array is present. Entries without a
                    // plate number are skipped, and a null bean is stored as "", so InitPage shows
                    // the no-parking page.
                    JSONArray array = JSON.parseObject(jsonString).getJSONArray("data");
                    if (array != null) {
                        listbean.clear();
                        for (int i = 0; i < array.size(); i++) {
                            HashMap map = new HashMap();
                            JSONObject json = array.getJSONObject(i).getJSONObject("parkingInfo");
                            String carNum = array.getJSONObject(i).getString("carNum");
                            ParkingPayInfoBean bean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                            if (!TextUtils.isEmpty(carNum)) {
                                if(bean == null){
                                    map.put(carNum, "");
                                } else {
                                    map.put(carNum, bean);
                                }
                                listbean.add(map);
                            }
                        }
                        InitPage();
                    }
                } else if (resCode.equals("200008")) {
                    listbean.clear();
                    InitPage();
                }
            } else if (reqeustType == HTTP_TYPE_GET_CHARGE_COUNT) {
                // 请求成功
                if (resCode.equals("000000")) {
                    int count = JSON.parseObject(jsonString).getInteger("data");
                    if (count != 0) {
                        // A non-zero count shows the bar and enables its link. A count of zero, or
                        // code 200008, hides the bar with INVISIBLE, which keeps its space in the
                        // layout.
                        chargeView.setVisibility(View.VISIBLE);
                        chargeDetail.setClickable(true);
                        chargeTxt.setText("亲，你有" + count + "条待缴记录");
                    } else {
                        chargeDetail.setClickable(false);
                        chargeView.setVisibility(View.INVISIBLE);
                    }
                } else if (resCode.equals("200008")) {
                    chargeDetail.setClickable(false);
                    chargeView.setVisibility(View.INVISIBLE);
                }
            } else if (reqeustType == HTTP_TYPE_GET_ACTIVITY_LIST) {
                // 请求成功
                if (resCode.equals("000000")) {
                    // Ads are appended to activityList, and only those with a picture path become
                    // banner URLs; this is why click positions go through getShownAd. adView is
                    // checked because reset nulls it once the view is destroyed.
                    JSONArray array = JSON.parseObject(jsonString).getJSONArray("data");

                    for (int i = 0; i < array.size(); i++) {
                        WebActionBean bean = JSON.toJavaObject(array.getJSONObject(i), WebActionBean.class);
                        activityList.add(bean);
                    }

                    List<String> urls = new ArrayList<String>();
                    for (int i = 0; i < activityList.size(); i++) {
                        if (!TextUtils.isEmpty(activityList.get(i).getPicPath())) {
                            urls.add(activityList.get(i).getPicPath());
                        }
                    }
                    if (adView != null) {
                        adView.updateView(urls, true);
                    }
                }
            }
        } else {
            // Only a failed parking-info request shows the error overlay. Its retry click reloads
            // the ad list when none is stored, then requests parking info and the unpaid count.
            if (reqeustType == HTTP_TYPE_PARKING_INFO) {
                ErrorInfoUtil.openErrorMsg(getActivity(), bgLayou, new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (activityList.size() == 0) {
                            // 获取广告页数据
                            String url = HttpUrlFactory.getActivityList();
                            httpControll.doGet(url, FirstMainFragment.this, HTTP_TYPE_GET_ACTIVITY_LIST, false, false);
                        }
                        Request();
                        getUnPayCnt();
                    }
                }, "加载失败，请检查网络状态", null);
            }
        }
    }

    /**
     * Handles the screen-level buttons registered in InitView. Which branch runs is chosen by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_center:
                MobclickAgent.onEvent(getActivity(), "btn_home_user_center", ToolUtils.getUMmap(getActivity()));
                // Logged-in users get the drawer opened. Other users have it closed and are sent
                // to login.
                if (ToolUtils.isLogin(getActivity())) {
                    if (!drawerLayout.isDrawerOpen(leftDrawer)) {
                        drawerLayout.openDrawer(leftDrawer);
                    }
                } else {
                    if (drawerLayout.isDrawerOpen(leftDrawer)) {
                        drawerLayout.closeDrawer(leftDrawer);
                    }
                    toActivity(MsgLoginActivity.class, null);
                }
                break;
            case R.id.question_back:
                // 问题反馈
                if (listbean != null && listbean.size() != 0) {
                    HashMap map = listbean.get(currIndex);
                    Set set = map.keySet();// 取得键的集合
                    Iterator iter = set.iterator();
                    while (iter.hasNext()) {
                        String carNum = (String) iter.next();
                        if (!TextUtils.isEmpty(carNum)) {
                            if (map.get(carNum).equals("")) {
                                DialogFactory.showSingleSureDialog(getActivity(), "未检测到停车记录", null, false);
                                break;
                            } else {
                                ParkingPayInfoBean bean = (ParkingPayInfoBean) map.get(carNum);
                                if (bean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("parkingInfo", bean);
                                    toActivity(BackQuestionActivity.class, bundle);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.charge_detail:
                // 查看缴费详情 跳到缴费列表
                toActivity(PayFeesActivity.class, null);
                break;
            // Manual refresh. It does the same as the error-overlay retry, except that users who
            // are not logged in are sent to login.
            case R.id.updateLyaout:
                if (ToolUtils.isLogin(getActivity())) {
                    if (activityList.size() == 0) {
                        // 获取广告页数据
                        String url = HttpUrlFactory.getActivityList();
                        httpControll.doGet(url, this, HTTP_TYPE_GET_ACTIVITY_LIST, false, false);
                    }
                    Request();
                    getUnPayCnt();
                } else {
                    toActivity(MsgLoginActivity.class, null);
                }

                break;
            case R.id.share_layout:
                Toast.makeText(getActivity(), "暂不开放，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.search_layout:
                toActivity(MainSearchParkActivity.class, null);
                break;
            case R.id.month_layout:
                toActivity(BespeakParkListActivity.class, null);
                break;

        }
    }

    /**
     * Tab click handler: plate tab i selects pager page i, and the page change then goes through
     * the page listener.
     */
    public class MyOnClickListener implements OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Resizes and recolors the single dot inside each wrapper, then moves currIndex and the
         * plate highlight to the newly selected page.
         */
        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < listPages.size(); i++) {
                ImageView tempImage = (ImageView) ((LinearLayout) dotLayout.getChildAt(i)).getChildAt(0);

                if (tempImage != null) {
                    if (i != arg0) {
                        tempImage.setLayoutParams(dotSamll);
                        tempImage.setImageResource(R.drawable.dot_home_gray);
                    } else {
                        tempImage.setLayoutParams(dotBig);
                        tempImage.setImageResource(R.drawable.circle_red);
                    }
                }
            }

            currIndex = arg0;
            intiPlate(currIndex);
        }

    }

    /**
     * 设置车牌号的颜色跟字体大小
     */
    private void intiPlate(int currIndex) {
        // Resets every tab that has a page to text_color_9 at 14sp, then gives the tab at
        // currIndex text_color_6 at 16sp. The parameter shadows the currIndex field.
        for (int i = 0; i < listPages.size(); i++) {
            if (plateViews[i] != null) {
                plateViews[i].setTextColor(getResources().getColor(R.color.text_color_9));
                plateViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        if (plateViews[currIndex] != null) {
            plateViews[currIndex].setTextColor(getResources().getColor(R.color.text_color_6));
            plateViews[currIndex].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * 每次执行时剩余免费时间减一秒，并通知handler刷新
     */
    private class CountDownTask implements Runnable {
        /**
         * Remaining seconds, counted down from the bean's free surplus time. Each run posts the
         * new value, so a bean with 3 seconds posts 2, 1, 0 and then -1, after which later runs
         * post nothing.
         */
        int levelTime;
        private ParkingPayInfoBean bean;

        public CountDownTask(ParkingPayInfoBean bean) {
            this.bean = bean;
            levelTime = bean.getFreeSurplusTime();
        }

        public void run() {
            // Runs on the executor thread and touches no views. It only posts a message, which the
            // handler processes on its own looper thread.
            synchronized (this) {
                if (levelTime >= 0) {
                    levelTime--;
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = bean;
                    msg.arg1 = levelTime;
                    msg.sendToTarget();
                }
            }
        }
    }

    /**
     * Receives countdown ticks. Values of 0 and up update the page through SetTime. A value of -1
     * shuts down the executor, stopping every scheduled tick, and requests parking info again so
     * the pages are rebuilt with fresh status.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int levelTime = msg.arg1;
                    if (levelTime < 0) {
                        if (scheduledExecutorService != null) {
                            scheduledExecutorService.shutdownNow();
                        }
                        Request();
                    } else {
                        ParkingPayInfoBean bean = (ParkingPayInfoBean) msg.obj;
                        SetTime(levelTime, bean);
                    }
                    break;

            }
        }
    };

}
