/*
 * Shows the parking fee details for one car, chosen by the plate passed in the launching intent,
 * and lets the user pick a coupon, claim the spot-grab discount and pay. Request fetches the
 * parking info, reslut picks the entry for that plate, rebuilds the coupon list and the chosen
 * coupon, and InitStatus lays out one of three states through SetStatus1, SetStatus2 or
 * SetStatus3. Payment goes through getPayInfo, with a "600008" reply handing over to doPay, and
 * both success paths show the invite dialog and reload. In status 3 a single-thread scheduler runs
 * CountDownTask each second; it posts to handler, which redraws the remaining free time and
 * reloads once it runs out, while startCountDown and CountDownTask guard levelTime and the
 * executor with the activity's lock.
 */
package com.alnolor.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.ParkingPayInfoBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.dialog.ShareDialog;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 停车费用详情
 */

public class PayImmediateLyActivity extends AppActivity implements HttpControll.HttpCallListener, View.OnClickListener {

    /**
     * Request kinds passed to httpControll with each call and handed back to reslut, which uses
     * them to tell parking-info, payment and discount replies apart.
     */
    private static final int HTTP_TYPE_PARKING_INFO = 1;
    private static final int HTTP_TYPE_PAY = 2;
    private static final int HTTP_TYPE_DISCOUNT = 3;
    @InjectView(R.id.show_view)
    TextView showView;      // 金额
    @InjectView(R.id.yuan_text1)
    TextView yuanText1;     // 元（显示在金额后面）
    @InjectView(R.id.detail_title)
    TextView detailTitle;   // 当前费用，超时费用，免费时间
    @InjectView(R.id.hour)
    TextView hour;   //小时
    @InjectView(R.id.hour_text)
    TextView hourText;   //小时文本
    @InjectView(R.id.minutes)
    TextView minutes;   //分钟
    @InjectView(R.id.minutes_text)
    TextView minutesText;   //分钟文本
    @InjectView(R.id.show_view2)
    TextView showView2;     //支付成功后显示停车费用
    @InjectView(R.id.yuan_text2)
    TextView yuanText2;
    @InjectView(R.id.detail_title2)
    TextView detailTitle2;   // 停车时长，超时时长，停车费用
    @InjectView(R.id.layoutUserPhoto)
    LinearLayout layoutUserPhoto;
    @InjectView(R.id.pay_status)
    TextView payStatus;   //计费中
    @InjectView(R.id.note_text)
    TextView noteText;   // 提示文字
    @InjectView(R.id.park_name)
    TextView parkName;   // 停车场名称
    @InjectView(R.id.arrive_time)
    TextView arriveTime;   // 停车时间
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.time_line)
    LinearLayout timeLine;
    @InjectView(R.id.total_time)
    TextView totalTime;   // 停车时长：
    @InjectView(R.id.payed_time)
    TextView payedTime;      // 已支付时长：2小时
    @InjectView(R.id.park_time)
    LinearLayout parkTime;
    @InjectView(R.id.overtime_price)
    TextView overtimePrice;   // 超时金额
    @InjectView(R.id.service_price)
    TextView servicePrice;    //车位点服务费用
    @InjectView(R.id.coupon)
    TextView coupon;    // 优惠券抵扣金额
    @InjectView(R.id.coupon_arrow)
    ImageView couponArrow;
    @InjectView(R.id.pay_money_text)
    TextView payMoneyText;
    @InjectView(R.id.total_money)
    TextView totalMoney;    //总金额
    @InjectView(R.id.btnPay)
    Button btnPay;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @InjectView(R.id.coupon_line)
    LinearLayout couponLine;
    @InjectView(R.id.need_pay_money)
    TextView needPayMoney;
    @InjectView(R.id.overtime_arrow)
    ImageView overtimeArrow;
    @InjectView(R.id.overtime_line)
    LinearLayout overtimeLine;
    @InjectView(R.id.pay_line)
    LinearLayout payLine;
    @InjectView(R.id.charge_line)
    LinearLayout chargeLine;
    @InjectView(R.id.btn_discount)
    ImageView btnDiscount;
    @InjectView(R.id.down_line)
    View downLine;
    @InjectView(R.id.payed_money)
    TextView payedMoney;
    @InjectView(R.id.prior_fee)
    TextView priorFee;
    @InjectView(R.id.prior_fee_line)
    LinearLayout priorFeeLine;
    @InjectView(R.id.network_text)
    TextView networkText;

    /**
     * Remaining free time in seconds: SetTime splits it with /60 and %60, and CountDownTask lowers
     * it by one on each one-second tick. It is volatile because the scheduler thread decrements it
     * while the main-thread handler reads it.
     */
    private volatile int levelTime = 0;
    /**
     * Coupon chosen for payment, or null for none, in which case getPayInfo sends couponsId 0.
     * reslut picks it again on each reload, and onActivityResult replaces or clears it.
     */
    private CouponsBean couponsBean;
    /**
     * Latest parking info for current_num; null until reslut sees a matching entry, and replaced
     * as a whole on each reload.
     */
    private ParkingPayInfoBean payInfoBean;
    private HttpControll httpControll;
    /**
     * Runs the countdown. Each startCountDown with time left makes a new one, and it is shut down
     * on reload, on expiry and in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * All coupons of the current entry, cleared and refilled on each reload; an empty list
     * disables the coupon row in status 1 and keeps the coupon picker from opening.
     */
    private List<CouponsBean> couponsBeans = new ArrayList<>();
    /**
     * Built anew in InitStatus on every load, so it is null before the first load, which is why
     * the share icon checks it.
     */
    private Dialog shareDialog;
    /**
     * Also rebuilt in InitStatus on every load, and shown after each successful payment.
     */
    private Dialog inviteDialog;
    private Dialog disCountDialog;
    private View localView;
    /**
     * Set when a discount claim succeeds, so that the reload which follows shows the reduction
     * dialog; reslut clears it once a matching entry is handled.
     */
    private boolean isDiscount = false;
    /**
     * Plate number from the intent; reslut shows only the data entry whose carNum equals it.
     */
    private String current_num;


    /**
     * The order matters. The layout is inflated and kept in localView for ShareDialog, inject
     * fills the fields that InitView uses, InitDate starts the first load, and the refresh
     * listener is added last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = getLayoutInflater().inflate(R.layout.activity_pay_immediately, null);
        setContentView(localView);
        ButterKnife.inject(this);
        InitView();
        InitDate();
        bindListenerToControls();
    }

    private void InitView() {
        setTitle(getString(R.string.pay_park), true);
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 顶部刷新

        btnPay.setOnClickListener(this);
        couponLine.setOnClickListener(this);
        overtimeLine.setOnClickListener(this);
        btnDiscount.setOnClickListener(this);

        // Created before any request, since Request, getPayInfo and postDisCount all go through
        // it.
        httpControll = new HttpControll(this);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_alnolor);
        new UMImage(this, bitmap);
        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.app_share);
        rightView.setOnClickListener(this);
        // The share icon is sized to an 18 dp square, converted to pixels for this screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolUtils.dip2px(this, 18), ToolUtils.dip2px(this, 18));
        rightView.setLayoutParams(params);
        addRightView(rightView);

        // Replaces the listener set above, so the share icon only shows shareDialog and
        // never reaches this activity's onClick.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
        });
    }

    private void InitDate() {
        // With no extra, current_num is null and no entry in reslut matches, so the screen is
        // never filled.
        current_num = getIntent().getStringExtra("parking_pay_car_num");
        Log.i("current_num", current_num);
        Request();
    }

    /**
     * Asks for parking info with the user's token; the reply lands in reslut as
     * HTTP_TYPE_PARKING_INFO. Pull-to-refresh, a successful payment or discount claim, and the end
     * of the free time all reload through here.
     */
    public void Request() {
        String url = HttpUrlFactory.getParkingPayInfo(ToolUtils.getUserToken(this));
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }

    private void bindListenerToControls() {
        // 下拉刷新监听
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Request();
                scrollview.onRefreshComplete();
                scrollview.getLoadingLayoutProxy().setLastUpdatedLabel(DateFormat.format("yyyy-MM-dd kk:mm", System.currentTimeMillis()).toString());
            }
        });
    }

    /**
     * Resets the shared views and then lays out one of three states. A status other than "1", "2" or
     * "3" leaves only the common part filled. It runs again on every refresh, so each step has to
     * set, not assume, visibility.
     */
    private void InitStatus(String status) {
        if (payInfoBean != null) {
            // Empty share title, content and link fall back to fixed defaults, so the share dialog
            // built next always gets non-empty values.
            if (TextUtils.isEmpty(payInfoBean.getActivityTitle())) {
                payInfoBean.setActivityTitle("好出行 优会停");
            }
            if (TextUtils.isEmpty(payInfoBean.getActivityContent())) {
                payInfoBean.setActivityContent("好出行 优会停");
            }
            if (TextUtils.isEmpty(payInfoBean.getActivityUrl())) {
                payInfoBean.setActivityUrl("http://www.share-landing.example/");
            }

            // A new share dialog replaces the previous one on every load, so it carries this
            // load's texts.
            shareDialog = new ShareDialog(this, localView, payInfoBean.getActivityTitle(), payInfoBean.getActivityContent(),
                    payInfoBean.getActivityUrl()).shareWindow();

            // Maps the invite count onto 0 to 5: zero stays 0, a multiple of 5 gives 5 and any
            // other count gives its remainder. So 7 gives 2, 10 gives 5 and 3 gives 3.
            int index;
            if (payInfoBean.getInviteCount() == 0) {
                index = 0;
            } else if (payInfoBean.getInviteCount() % 5 == 0) {
                index = 5;
            } else {
                index = payInfoBean.getInviteCount() % 5;
            }

            String title;
            // Parking types "3" and "4" get a title naming the reduction amount; every other type
            // gets the fixed alternative title.
            if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
                title = "本次抢车位帮你减免" + payInfoBean.getReduceAmt() + "元";
            } else {
                title = "车位没抢到，咋还有福利";
            }

            // The dialog's button opens shareDialog, which was built above during the same load.
            inviteDialog = DialogFactory.shareInviteDialog(PayImmediateLyActivity.this, title, payInfoBean.getShareTotalCouponsAmt(), index,
                    payInfoBean.getShareMinCouponsAmt(), payInfoBean.getShareMaxCouponsAmt(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareDialog.show();
                        }
                    });

            totalTime.setText(payInfoBean.getParkingTimeLength());
            parkName.setText(payInfoBean.getParkName());
            // The hour, minute and second-figure views start hidden on each load; each state
            // method shows again only those it fills.
            yuanText1.setVisibility(View.GONE);
            hour.setVisibility(View.GONE);
            hourText.setVisibility(View.GONE);
            minutes.setVisibility(View.GONE);
            minutesText.setVisibility(View.GONE);
            showView2.setVisibility(View.GONE);
            yuanText2.setVisibility(View.GONE);

            // An empty unpaid amount becomes "0" so that SetStatus1 can parse it with
            // Double.valueOf without a NumberFormatException.
            if (TextUtils.isEmpty(payInfoBean.getUnPayAmt())) {
                payInfoBean.setUnPayAmt("0");
            }

            //判断是否有优惠抢车位金额信息
            if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
                priorFeeLine.setVisibility(View.VISIBLE);
                priorFee.setText("-" + payInfoBean.getReduceAmt() + "元");
                // The range passed runs from 0 to the amount's length plus one, covering the minus
                // sign and the amount: for a reduction of "5" it is 0 to 2, which leaves 元 out.
                ToolUtils.setTextRedColor(this, priorFee, 0, payInfoBean.getReduceAmt().length() + 1);
            } else {
                priorFeeLine.setVisibility(View.GONE);
            }
            // 根据status不同显示不同界面
            if (status.equals("1")) { //状态1
                SetStatus1();
            } else if (status.equals("2")) {  //状态2
                SetStatus2();
            } else if (status.equals("3")) {  //状态3
                SetStatus3();
            }
        }
    }

    /**
     * 状态1：计费中
     * 展示当前费用，停车时长，入场时间，优惠券抵扣，超时金额，车位点服务费用，需支付金额
     * 是否显示抢车位按钮由字段isJoinDiscount决定
     * 网络故障时禁用支付并给出提示
     */
    private void SetStatus1() {
        showView.setText(payInfoBean.getParkingAmt() + "");
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("当前费用");
        detailTitle2.setText("停车时长");
        // Splits a duration such as "2小时15分". hourtxt takes the text before 小时, here "2", and the
        // +2 skips the two characters of 小时, so time becomes "15分". With no 小时 the hour views stay
        // hidden and hourtxt stays "0".
        String time = payInfoBean.getParkingTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }

        // Takes the text before the last 分, so "15分" and "15分钟" both give "15". With no 分 the
        // minute views stay hidden.
        if (time.contains("分")) {
            minutes.setVisibility(View.VISIBLE);
            minutesText.setVisibility(View.VISIBLE);
            mintxt = time.substring(0, time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);
        payStatus.setText("计费中");
        noteText.setVisibility(View.VISIBLE);
        noteText.setText("*请勿在道闸处支付停车费");
        // The button follows isJoinDiscount, but parking types "3" and "4" hide it regardless,
        // because that check runs last.
        if (payInfoBean.getIsJoinDiscount().equals("0")) {
            btnDiscount.setVisibility(View.GONE);
        } else {
            btnDiscount.setVisibility(View.VISIBLE);
        }
        if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
            btnDiscount.setVisibility(View.GONE);
        }
        arriveTime.setText(payInfoBean.getArriveTime());
        timeLine.setVisibility(View.GONE);  // 支付时间，订单总计
        parkTime.setVisibility(View.GONE);
        payedTime.setVisibility(View.GONE);
        payedMoney.setVisibility(View.GONE);

        couponLine.setVisibility(View.VISIBLE);
        chargeLine.setVisibility(View.GONE);

        // Need-pay starts at the full total and is replaced below only when a coupon is chosen.
        totalMoney.setText(payInfoBean.getTotalAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 0, payInfoBean.getTotalAmt().length());
        needPayMoney.setText(payInfoBean.getTotalAmt());
        // With no coupons the row cannot be clicked and shows 0 deducted; the red range 3 to 4 is
        // the "0" after the three characters of 已抵扣.
        if (couponsBeans.size() == 0) {
            couponArrow.setVisibility(View.GONE);
            couponLine.setEnabled(false);
            coupon.setText("已抵扣0" + getString(R.string.yuan));
            ToolUtils.setTextRedColor(this, coupon, 3, 4);
        } else {
            couponLine.setEnabled(true);
            couponArrow.setVisibility(View.VISIBLE);
            if (couponsBean != null) {
                // A coupon counts for at most the parking amount. With parking 8, total 10 and a
                // coupon of 10, parkingAfterCoupon is -2, so the row shows 8 deducted and need-pay
                // is 10 - 8 = "2.00". With a coupon of 5 it shows 5 and need-pay is "5.00".
                Double parkingAfterCoupon = Double.valueOf(payInfoBean.getParkingAmt()) - Double.valueOf(couponsBean.getAmt());
                String needPay;
                if (parkingAfterCoupon <= 0) {
                    coupon.setText("已抵扣" + payInfoBean.getParkingAmt() + getString(R.string.yuan));
                    ToolUtils.setTextRedColor(this, coupon, 3, payInfoBean.getParkingAmt().length() + 3);
                    Double totalLessParking = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(payInfoBean.getParkingAmt());
                    needPay = String.format("%.2f", totalLessParking); //保留2位小数
                } else {
                    coupon.setText("已抵扣" + couponsBean.getAmt() + getString(R.string.yuan));
                    ToolUtils.setTextRedColor(this, coupon, 3, couponsBean.getAmt().length() + 3);
                    Double result = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(couponsBean.getAmt());
                    needPay = String.format("%.2f", result);
                }
                needPayMoney.setText(needPay);
            }
        }

        overtimePrice.setText(payInfoBean.getUnPayAmt()); // 设置为0 不可点击  不为0 可点击
        // Parsing relies on InitStatus having turned an empty value into "0". A non-zero amount
        // lets the overtime row open PayFeesActivity through onClick.
        if (Double.valueOf(payInfoBean.getUnPayAmt()) == 0) {
            overtimeLine.setEnabled(false);
            overtimeArrow.setVisibility(View.GONE);
        } else {
            overtimeLine.setEnabled(true);
            overtimeArrow.setVisibility(View.VISIBLE);
        }
        servicePrice.setText(payInfoBean.getServiceFee());
        payLine.setVisibility(View.VISIBLE);

        // "0" disables payment and swaps the status texts for the network notice. Any other value
        // enables payment and brings the status text back.
        if (payInfoBean.getIsNetworking().equals("0")) {
            btnPay.setEnabled(false);
            noteText.setVisibility(View.GONE);
            payStatus.setVisibility(View.GONE);
            networkText.setText("由于网络故障，今天暂停手机支付\n给您造成的不便请谅解");
        } else {
            btnPay.setEnabled(true);
            payStatus.setVisibility(View.VISIBLE);
            networkText.setText("");
        }

    }

    /**
     * 状态2：超时
     * 展示超时费用，超时时长，入场时间，支付时间，已支付时长与金额，总金额，总时长
     */
    private void SetStatus2() {
        showView.setText(payInfoBean.getTimeoutAmt() + "");
        detailTitle.setText("超时费用");
        yuanText1.setVisibility(View.VISIBLE);
        String time = payInfoBean.getTimeoutTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
        // Unlike status 1, the minute views are always shown here, so a duration with hours only
        // reads as that many hours and 0 minutes.
        minutes.setVisibility(View.VISIBLE);
        minutesText.setVisibility(View.VISIBLE);
        if (time.contains("分")) {

            mintxt = time.substring(0, time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);
        detailTitle2.setText("超时时长");
        noteText.setVisibility(View.VISIBLE);
        noteText.setText("*超时费用,可下次补缴");
        arriveTime.setText(payInfoBean.getArriveTime());
        timeLine.setVisibility(View.VISIBLE);  // 支付时间
        parkTime.setVisibility(View.VISIBLE);
        payedTime.setVisibility(View.VISIBLE);
        // The coupon row is read-only here, and it later shows the server's discountAmt rather
        // than a locally chosen coupon.
        couponArrow.setVisibility(View.GONE);
        couponLine.setEnabled(false);
        payedMoney.setVisibility(View.VISIBLE);

        payTime.setText(payInfoBean.getPayTime());
        payedTime.setText("已支付时长：" + payInfoBean.getPayTimeLength());

        // The overtime row cannot be opened in this state.
        overtimeLine.setEnabled(false);
        overtimeArrow.setVisibility(View.GONE);
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        servicePrice.setText(payInfoBean.getServiceFee());
        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt() + getString(R.string.yuan));

        chargeLine.setVisibility(View.VISIBLE);
        totalMoney.setText("总金额：" + payInfoBean.getTotalAmt() + getString(R.string.yuan));
        // The red range skips the four characters of 总金额：, so a total of "12.5" is coloured from 4
        // to 8.
        ToolUtils.setTextRedColor(this, totalMoney, 4, payInfoBean.getTotalAmt().length() + 4);
        payedMoney.setText("已支付金额" + payInfoBean.getPayAmt() + getString(R.string.yuan));
        // Hides the payment row; btnDiscount is hidden at the end as well, so this state offers
        // neither action.
        payLine.setVisibility(View.GONE);

        totalTime.setText("总时长：" + payInfoBean.getParkingTimeLength());

        // Offsets come from the raw duration and are shifted by the 4 characters of "总时长：". For
        // "总时长：2小时15分钟" the spans are 4 to 5 ("2") and 7 to 9 ("15"). A text with neither
        // 小时 nor 分钟 stays uncoloured.
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());
        if (totalTime.getText().toString().contains("小时")) {
            Log.i("TimeLength", payInfoBean.getParkingTimeLength() + "");
            spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.common_green_color)), "总时长：".length(), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + "总时长：".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + "总时长：".length() + "小时".length(), payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + "总时长：".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (totalTime.getText().toString().contains("分钟")) {
            spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.common_green_color)), "总时长：".length(), payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + "总时长：".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalTime.setText(spannableString);

        btnDiscount.setVisibility(View.GONE);
    }

    /**
     * 状态3：支付成功
     * 展示剩余免费时间（倒计时），停车费用，入场时间，支付时间，优惠抵扣，支付金额，停车时长
     */
    private void SetStatus3() {
        // showView gets no text here; the countdown ticks write the remaining free time into it as
        // mm：ss, so the 元 after it is hidden.
        yuanText1.setVisibility(View.GONE);
        detailTitle.setText("免费时间");
        detailTitle2.setText("停车费用");
        payStatus.setText("支付成功");
        showView2.setVisibility(View.VISIBLE);
        yuanText2.setVisibility(View.VISIBLE);
        // The paid parking amount moves to the second figure, which has its own 元.
        showView2.setText(payInfoBean.getParkingAmt());
        noteText.setVisibility(View.VISIBLE);
        arriveTime.setText(payInfoBean.getArriveTime());
        timeLine.setVisibility(View.VISIBLE);
        parkTime.setVisibility(View.VISIBLE);
        payedTime.setVisibility(View.GONE);
        payedMoney.setVisibility(View.GONE);

        payTime.setText(payInfoBean.getPayTime());

        overtimeLine.setEnabled(false);
        overtimeArrow.setVisibility(View.GONE);
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        servicePrice.setText(payInfoBean.getServiceFee());

        couponArrow.setVisibility(View.GONE);
        couponLine.setEnabled(false);
        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt() + getString(R.string.yuan));

        chargeLine.setVisibility(View.VISIBLE);
        // Both red ranges colour only the amount: the coupon row's range starts at 3 to skip 已抵扣,
        // and the total's starts at 0.
        ToolUtils.setTextRedColor(this, coupon, 3, payInfoBean.getDiscountAmt().length() + 3);
        totalMoney.setText(payInfoBean.getPayAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 0, payInfoBean.getPayAmt().length());
        payLine.setVisibility(View.GONE);
        totalTime.setText(payInfoBean.getParkingTimeLength());
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());
        // Same colouring as status 2 but with no prefix, so offsets start at 0. For "2小时15分钟" the
        // spans are 0 to 1 ("2") and 3 to 5 ("15"). An empty duration gets no span.
        if (!TextUtils.isEmpty(payInfoBean.getParkingTimeLength())) {
            if (totalTime.getText().toString().contains("小时")) {
                spannableString.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("小时"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (totalTime.getText().toString().contains("分钟")) {
                    spannableString.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + "小时".length(), payInfoBean.getParkingTimeLength().lastIndexOf("分钟"),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("分钟"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalTime.setText(spannableString);
        btnDiscount.setVisibility(View.GONE);

        // Started last, after the layout is done; its first tick runs at once and overwrites
        // showView.
        startCountDown();
    }

    /**
     * Reads the remaining free seconds and, if at least one is left, starts a new single-thread
     * executor that runs CountDownTask every second, beginning now. It takes the activity's lock,
     * the same one CountDownTask takes, so a running tick never sees levelTime and the executor
     * half-replaced. reslut shuts the previous executor down before InitStatus can reach here.
     */
    public void startCountDown() {
        synchronized (this) {
            levelTime = payInfoBean.getFreeSurplusTime();
            if (levelTime >= 1) {
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                scheduledExecutorService.scheduleAtFixedRate(new CountDownTask(), 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Handles the coupon row, the pay button, the overtime row and the discount button. The share
     * icon's later listener replaced this one, so the icon has no case here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_line:
                // The picker opens only when there are coupons to choose from, and its choice
                // returns through onActivityResult by result code. The list can be passed as
                // Serializable because it is an ArrayList.
                if (couponsBeans.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_immd_coupon_info", (Serializable) couponsBeans);
                    toResultActivity(PayImmaCouponActivity.class, bundle, 1);
                }
                break;
            case R.id.btnPay:
                // Payment starts only from the confirm button of this dialog.
                DialogFactory.showSureDialog(this, "你确定要支付吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPayInfo();
                    }
                }, null);
                break;
            case R.id.overtime_line:
                toActivity(PayFeesActivity.class, null);
                break;
            case R.id.btn_discount:
                postDisCount();
                break;
        }
    }

    /**
     * Sends the pay request as an encrypted POST with the chosen coupon id (or 0 for none), the
     * parking log id, pay way 3 and the token. reslut handles the reply: "000000" means paid, and
     * "600008" hands over to doPay.
     */
    private void getPayInfo() {
        HashMap<String, Object> params = new HashMap<>();
        if (couponsBean != null) {
            params.put("couponsId", couponsBean.getId());
        } else {
            params.put("couponsId", 0);
        }
        params.put("parkingLogId", payInfoBean.getParkingLogId());
        params.put("payWay", 3);
        params.put("token", ToolUtils.getUserToken(this));
        String url = "/parking/pay";
        httpControll.doPostEncrypt(url, this, HTTP_TYPE_PAY, params);
    }

    /**
     * Second payment path, reached when the pay request answers "600008". PayUtil pays with the
     * same log id and coupon, and its success callback mirrors a direct success: invite dialog,
     * reload and a toast.
     */
    private void doPay() {
        String url = "/parking/pay";
        PayUtil payUtil = new PayUtil(this);
        payUtil.payParkingPay(url, payInfoBean.getParkingLogId(), couponsBean, new PayUtil.OnSuccessPayListener() {
            @Override
            public void success() {
                inviteDialog.show();
                Request();
                Toast.makeText(PayImmediateLyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Claims the spot-grab discount for this parking log. On "000000", reslut sets isDiscount and
     * reloads, and that reload shows the reduction dialog.
     */
    private void postDisCount() {
        String url = "/parking/activity/robBerth";
        HashMap<String, Object> params = new HashMap<>();
        params.put("parkingLogId", payInfoBean.getParkingLogId());
        params.put("token", ToolUtils.getUserToken(this));
        httpControll.doPost(url, this, HTTP_TYPE_DISCOUNT, params);
    }

    /**
     * Formats seconds as minutes and seconds, each padded to two digits, with a full-width colon:
     * 125 gives "02：05" and 600 gives "10：00". Minutes are not capped, so 6000 gives "100：00".
     */
    public void SetTime(int levelTime) {
        StringBuilder time = new StringBuilder();
        int min = levelTime / 60; //取整数
        int second = levelTime % 60; //取余数
        if (min >= 10) {
            time.append(String.valueOf(min)).append("：");
        } else {
            time.append("0").append(String.valueOf(min)).append("：");
        }
        if (second >= 10) {
            time.append(String.valueOf(second));
        } else {
            time.append("0").append(String.valueOf(second));
        }
        showView.setText(time.toString());
    }

    /**
     * shutdown cancels the periodic CountDownTask, so no ticks are posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        // A reply with an empty body is ignored, whatever its code. Parking-info replies are
        // handled only on "000000".
        if (!TextUtils.isEmpty(jsonString)) {
            if (requestType == HTTP_TYPE_PARKING_INFO) {
                if (resCode.equals("000000")) {
                    JSONArray array = JSON.parseObject(jsonString).getJSONArray("data");
                    if (array != null) {
                        // Scans the data array for the first entry whose carNum equals current_num
                        // and stops there; other cars' entries are skipped.
                        for (int i = 0; i < array.size(); i++) {
                            String canNum = array.getJSONObject(i).getString("carNum");
                            if (canNum.equals(current_num)) {
                                JSONObject json = array.getJSONObject(i).getJSONObject("parkingInfo");
                                ParkingPayInfoBean bean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                                // The running countdown is shut down before the bean is swapped.
                                // InitStatus starts a new one if the new status is "3" with free
                                // time left.
                                if (scheduledExecutorService != null) {
                                    scheduledExecutorService.shutdown();
                                }
                                payInfoBean = bean;
                                Log.i("coulist", (bean.getCouponsUserList() == null ? 0 : bean.getCouponsUserList().size()) + "1");
                                couponsBeans.clear();
                                // previous keeps the old choice for the match below. couponsBean
                                // starts over at null, so a coupon missing from the new list is
                                // dropped. With previous id 7, maxCouponsId 9 and list [7, 9], 7
                                // is picked first and 9 then replaces it; with list [7] only, 7
                                // stays.
                                CouponsBean previous = couponsBean;
                                couponsBean = null;
                                if (bean.getCouponsUserList() != null) {
                                    for (int k = 0; k < bean.getCouponsUserList().size(); k++) {
                                        CouponsBean cbean = JSON.toJavaObject(bean.getCouponsUserList().getJSONObject(k), CouponsBean.class);
                                        couponsBeans.add(cbean);
                                        // An entry whose id equals maxCouponsId wins. Otherwise
                                        // the earlier choice stays if the new list still has it.
                                        if (cbean.getId().equals(bean.getMaxCouponsId())) {
                                            couponsBean = cbean;
                                        } else if (couponsBean == null && previous != null && cbean.getId().equals(previous.getId())) {
                                            couponsBean = cbean;
                                        }
                                    }
                                }

                                // Runs after the coupon pass, since SetStatus1 reads couponsBeans
                                // and couponsBean.
                                InitStatus(bean.getStatus());

                                // The reduction dialog appears only on the reload after a
                                // successful claim, and only when there is a reduction amount. The
                                // flag is cleared either way, but only once a matching entry is
                                // found.
                                if (isDiscount && !TextUtils.isEmpty(payInfoBean.getReduceAmt())) {
                                    disCountDialog = DialogFactory.disCountDialog(this, payInfoBean.getReduceAmt(), null);
                                    disCountDialog.show();
                                }
                                isDiscount = false;
                                break;
                            }
                        }
                    }

                }
            } else if (requestType == HTTP_TYPE_PAY) {
                // Only "000000" and "600008" lead to any action; any other pay reply leaves the
                // screen as it is.
                if (resCode.equals("000000")) {
                    inviteDialog.show();
                    Request();
                } else if (resCode.equals("600008")) {
                    doPay();
                }
            } else if (requestType == HTTP_TYPE_DISCOUNT) {
                if (!TextUtils.isEmpty(jsonString)) {
                    if (resCode.equals("000000")) {
                        isDiscount = true;
                        Request();
                    }

                }
            }
        }
    }

    /**
     * Created with the activity on the main thread and bound to that thread's looper, so
     * CountDownTask's ticks can reach the views through it.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The message carries no value; levelTime is read when the message is handled.
                    // Once the count is below zero the free time is over, so the screen reloads to
                    // pick up the new state and the executor stops.
                    if (levelTime < 0) {
                        Request();
                        if (scheduledExecutorService != null) {
                            scheduledExecutorService.shutdown();
                        }
                    } else {
                        SetTime(levelTime);
                    }
                    break;

            }
        }
    };

    // 每秒倒计时一次剩余免费时间
    private class CountDownTask implements Runnable {
        // The executor that runs this task; a reload replaces scheduledExecutorService.
        private final ScheduledExecutorService owner = scheduledExecutorService;

        /**
         * Runs under the activity's lock. A tick from an executor that has been shut down does
         * nothing. Otherwise, while levelTime is at least -1 and the status is still "3", it posts
         * one message and then lowers the count. Starting from 1, ticks post at 1, 0 and -1,
         * leaving -2, and the next tick shuts the executor down. The -1 floor lets the handler see
         * a negative count and reload.
         */
        @Override
        public void run() {
            synchronized (PayImmediateLyActivity.this) {
                if (owner.isShutdown()) {
                    return;
                }
                if (levelTime >= -1 && payInfoBean.getStatus().equals("3")) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.sendToTarget();
                    levelTime--;
                } else {
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdown();
                    }
                }
            }

        }
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone, whatever requestCode started the other activity. Code 1
        // brings a chosen coupon and recomputes the deduction with the same cap as SetStatus1.
        // Code 2 clears the choice, empties the coupon text and resets need-pay to the total. Code
        // 3 closes the screen.
        if (resultCode == 1) {
            couponsBean = (CouponsBean) data.getSerializableExtra("unpay_choose_coupon_info");
            Double parkingAfterCoupon = Double.valueOf(payInfoBean.getParkingAmt()) - Double.valueOf(couponsBean.getAmt());
            String needPay;
            if (parkingAfterCoupon <= 0) {
                coupon.setText("已抵扣" + payInfoBean.getParkingAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, 3, payInfoBean.getParkingAmt().length() + 3);
                Double totalLessParking = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(payInfoBean.getParkingAmt());
                needPay = String.format("%.2f", totalLessParking); //保留2位小数
            } else {
                coupon.setText("已抵扣" + couponsBean.getAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, 3, couponsBean.getAmt().length() + 3);
                Double result = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(couponsBean.getAmt());
                needPay = String.format("%.2f", result);
            }
            needPayMoney.setText(needPay);
        } else if (resultCode == 2) {
            couponsBean = null;
            coupon.setText("");
            needPayMoney.setText(payInfoBean.getTotalAmt());
        } else if (resultCode == 3) {
            finish();
        }
        // Always reached, even after finish, so UMShareAPI gets every activity result for its own
        // handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
