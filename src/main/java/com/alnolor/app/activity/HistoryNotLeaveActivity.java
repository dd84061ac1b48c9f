/*
 * Shows the detail of one parking record and lets the user pay for it, pick a coupon or claim a
 * discount. The record is loaded from the server by the parking_log_id intent extra. Every server
 * reply comes back through reslut, keyed by a request-type constant. The detail reply replaces
 * payInfoBean and the coupon list, then InitStatus fills the shared views and hands off to
 * SetStatus1, SetStatus2 or SetStatus3 according to the status string. The pay and discount paths
 * end by reloading the detail, and the coupon picker's result recomputes or clears the amount due.
 * In status 3, a background countdown lowers levelTime each second and posts to the main-thread
 * handler, which redraws the timer and reloads once the time is spent; each successful detail
 * reply and onDestroy shut the running countdown down first.
 */
package com.alnolor.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
 * 历史详情页 状态1未离开 状态3 免费等待已付款
 */
public class HistoryNotLeaveActivity extends AppActivity implements HttpControll.HttpCallListener, View.OnClickListener {


    /**
     * Request tags passed to httpControll and matched in reslut to tell detail, pay and discount
     * replies apart, so each value must stay distinct.
     */
    private static final int HTTP_TYPE_PARKING_INFO = 1;
    private static final int HTTP_TYPE_PAY = 2;
    private static final int HTTP_TYPE_DISCOUNT = 3;
    //通用界面
    @InjectView(R.id.show_view)
    TextView showView;
    @InjectView(R.id.yuan_text1)
    TextView yuanText1;
    @InjectView(R.id.detail_title)
    TextView detailTitle;
    @InjectView(R.id.hour)
    TextView hour;
    @InjectView(R.id.hour_text)
    TextView hourText;
    @InjectView(R.id.minutes)
    TextView minutes;
    @InjectView(R.id.minutes_text)
    TextView minutesText;
    //支付成功界面
    @InjectView(R.id.show_view2)
    TextView showView2;
    @InjectView(R.id.yuan_text2)
    TextView yuanText2;
    @InjectView(R.id.detail_title2)
    TextView detailTitle2;
    @InjectView(R.id.layoutUserPhoto)
    LinearLayout layoutUserPhoto;
    @InjectView(R.id.pay_status)
    TextView payStatus;
    @InjectView(R.id.note_text)
    TextView noteText;
    @InjectView(R.id.park_name)
    TextView parkName;
    @InjectView(R.id.arrive_time)
    TextView arriveTime;
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.time_line)
    LinearLayout timeLine;
    @InjectView(R.id.total_time)
    TextView totalTime;
    @InjectView(R.id.payed_time)
    TextView payedTime;
    @InjectView(R.id.park_time)
    LinearLayout parkTime;
    @InjectView(R.id.overtime_price)
    TextView overtimePrice;
    @InjectView(R.id.service_price)
    TextView servicePrice;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_arrow)
    ImageView couponArrow;
    @InjectView(R.id.pay_money_text)
    TextView payMoneyText;
    @InjectView(R.id.total_money)
    TextView totalMoney;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @InjectView(R.id.payed_money)
    TextView payedMoney;
    @InjectView(R.id.need_pay_money)
    TextView needPayMoney;
    @InjectView(R.id.pay_line)
    LinearLayout payLine;
    @InjectView(R.id.overtime_arrow)
    ImageView overtimeArrow;
    @InjectView(R.id.overtime_line)
    LinearLayout overtimeLine;
    @InjectView(R.id.coupon_line)
    LinearLayout couponLine;
    @InjectView(R.id.btnPay)
    Button btnPay;
    @InjectView(R.id.charge_line)
    LinearLayout chargeLine;
    @InjectView(R.id.prior_fee)
    TextView priorFee;
    @InjectView(R.id.prior_fee_line)
    LinearLayout priorFeeLine;
    @InjectView(R.id.btn_discount)
    ImageView btnDiscount;
    @InjectView(R.id.down_line)
    View downLine;
    @InjectView(R.id.network_text)
    TextView networkText;
    private HttpControll httpControll;
    /**
     * Record id taken from the launching intent and used only to build the detail URL. Pay and
     * discount requests use the id echoed back in payInfoBean instead.
     */
    private String parkingLogId;
    /**
     * Root of the inflated layout, kept so it can be handed to ShareDialog when InitStatus builds
     * the share window.
     */
    private View localView;
    /**
     * Rebuilt in InitStatus on every successful detail reply. inviteDialog stays null until the
     * first reply arrives, and both pay paths show it.
     */
    private Dialog shareDialog, inviteDialog, disCountDialog;
    private ParkingPayInfoBean payInfoBean;
    /**
     * Remaining free seconds in status 3. It is written by the countdown thread and read by the
     * handler on the main thread, hence volatile. It drops by one per tick and is allowed to go
     * below zero, which is what ends the countdown.
     */
    private volatile int levelTime = 0;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Coupons from the latest detail reply. The list is cleared and refilled on each reply that
     * carries a coupon list, and left as it is when that list is null.
     */
    private List<CouponsBean> couponsBeans = new ArrayList<CouponsBean>();
    /**
     * The coupon currently applied, or null for none. getPayInfo sends its id as couponsId, and
     * SetStatus1 and onActivityResult subtract its amount from what is due.
     */
    private CouponsBean couponsBean;
    /**
     * Set when a discount claim succeeds, so the next detail reply shows the reduction dialog
     * once. reslut clears it after every successful detail reply.
     */
    private boolean isDiscount = false;


    /**
     * The order matters. ButterKnife.inject needs the content view already set, InitView needs the
     * injected views and creates httpControll, and InitDate then sends the first request through
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.localView = getLayoutInflater().inflate(R.layout.activity_pay_immediately, null);
        setContentView(localView);
        ButterKnife.inject(this);
        InitView();
        InitDate();
        bindListenerToControls();
    }

    /**
     * Only registers listeners and mode here. Whether these views are visible or enabled is
     * decided later by the SetStatus methods.
     */
    private void InitView() {
        setTitle("停车详情", true);
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        btnPay.setOnClickListener(this);
        couponLine.setOnClickListener(this);
        overtimeLine.setOnClickListener(this);
        btnDiscount.setOnClickListener(this);
        httpControll = new HttpControll(this);
    }

    /**
     * Reads the record id once; every later Request reuses it.
     */
    private void InitDate() {
        parkingLogId = getIntent().getStringExtra("parking_log_id");
        Request();
    }

    /**
     * Sends the detail request, whose reply arrives in reslut under HTTP_TYPE_PARKING_INFO. It is
     * called for the first load, on pull-to-refresh, after payment, after a discount claim and
     * when the free countdown runs out.
     */
    public void Request() {
        String url = HttpUrlFactory.getHistoryInfo(ToolUtils.getUserToken(this), parkingLogId);
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }


    private void bindListenerToControls() {
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh indicator is closed right after sending, not on reply. The views
                // update whenever reslut receives the data, and the label shows the current time
                // with the hour in kk form.
                Request();
                scrollview.onRefreshComplete();
                scrollview.getLoadingLayoutProxy().setLastUpdatedLabel(DateFormat.format("yyyy-MM-dd kk:mm", System.currentTimeMillis()).toString());
            }
        });
    }

    /**
     * Does nothing while payInfoBean is null; status comes from the same reply. Empty share title,
     * content and link are filled with defaults, so ShareDialog always gets text. The method then
     * builds the share and invite dialogs, sets the views common to every status and hides the
     * optional header parts before dispatching. A status other than 1, 2 or 3 leaves those parts
     * hidden.
     */
    private void InitStatus(String status) {
        if (payInfoBean != null) {
            if (TextUtils.isEmpty(payInfoBean.getActivityTitle())) {
                payInfoBean.setActivityTitle("好出行 优会停");
            }
            if (TextUtils.isEmpty(payInfoBean.getActivityContent())) {
                payInfoBean.setActivityContent("好出行 优会停");
            }
            if (TextUtils.isEmpty(payInfoBean.getActivityUrl())) {
                payInfoBean.setActivityUrl("http://www.demo-site.example/");
            }
            shareDialog = new ShareDialog(this, this.localView, payInfoBean.getActivityTitle(), payInfoBean.getActivityContent(), payInfoBean.getActivityUrl()).shareWindow();

            // Gives the position within a cycle of five invites. 0 invites gives 0, and an exact
            // multiple such as 10 gives 5 rather than 0. 7 gives 2, so any positive count maps
            // into 1 to 5.
            int index;
            if (payInfoBean.getInviteCount() == 0) {
                index = 0;
            } else if (payInfoBean.getInviteCount() % 5 == 0) {
                index = 5;
            } else {
                index = payInfoBean.getInviteCount() % 5;
            }

            //活动header
            String title = "车位没抢到，咱还有福利";
            // parkingType 3 or 4 switches the invite header to show the reduced amount.
            // getParkingType must be non-null here and in the later checks, since equals is called
            // on it.
            if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
                title = "本次抢车位帮你减免" + payInfoBean.getReduceAmt() + "元";
            }

            //邀请活动
            inviteDialog = DialogFactory.shareInviteDialog(this, title, payInfoBean.getShareTotalCouponsAmt(), index,
                    payInfoBean.getShareMinCouponsAmt(), payInfoBean.getShareMaxCouponsAmt()
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            shareDialog.show();
                        }
                    });

            //总时间
            totalTime.setText(payInfoBean.getParkingTimeLength());

            //停车场
            parkName.setText(payInfoBean.getParkName());


            // Hides every optional header piece, so each SetStatus method only has to show the
            // ones its state uses.
            yuanText1.setVisibility(View.GONE);
            hour.setVisibility(View.GONE);
            hourText.setVisibility(View.GONE);
            minutes.setVisibility(View.GONE);
            minutesText.setVisibility(View.GONE);
            showView2.setVisibility(View.GONE);
            yuanText2.setVisibility(View.GONE);
            // An empty unpaid amount becomes 0, so SetStatus1 can parse it with Double.valueOf
            // without throwing.
            if (TextUtils.isEmpty(payInfoBean.getUnPayAmt())) {
                payInfoBean.setUnPayAmt("0");
            }
            //抢车位减免
            if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
                priorFeeLine.setVisibility(View.VISIBLE);
                priorFee.setText("-" + payInfoBean.getReduceAmt() + "元");
                // The range passed covers the minus sign and the number but not the unit. For
                // example, reduceAmt "5.00" gives the range 0 to 5.
                ToolUtils.setTextRedColor(this, priorFee, 0, "-".length() + payInfoBean.getReduceAmt().length());
            } else {
                priorFeeLine.setVisibility(View.GONE);
            }
            if (status.equals("1")) {
                SetStatus1();
            } else if (status.equals("2")) {
                SetStatus2();
            } else if (status.equals("3")) {
                SetStatus3();
            }
        }
    }

    /**
     * Fills the page for a record that is still being charged. The header shows the current fee
     * and the duration split into hour and minute fields, and the coupon row and pay row are
     * active. The amount due starts as totalAmt and, when a coupon is selected, is reduced by at
     * most parkingAmt.
     */
    private void SetStatus1() {
        showView.setText("" + payInfoBean.getParkingAmt());
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("当前费用");
        detailTitle2.setText("停车时长");
        String time = payInfoBean.getParkingTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        // Parses a length such as "2小时15分". hourtxt becomes "2", and time is cut after the
        // two-character unit to "15分", so the minute step yields "15". A part that is absent stays
        // "0", and its views stay hidden from InitStatus.
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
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
        // The discount button shows only when isJoinDiscount is not 0 and parkingType is neither 3
        // nor 4. The second check overrides the first.
        if (payInfoBean.getIsJoinDiscount().equals("0")) {
            btnDiscount.setVisibility(View.GONE);
        } else {
            btnDiscount.setVisibility(View.VISIBLE);
        }
        if (payInfoBean.getParkingType().equals("3") || payInfoBean.getParkingType().equals("4")) {
            btnDiscount.setVisibility(View.GONE);
        }
        arriveTime.setText(payInfoBean.getArriveTime());
        // The timeline, park-time and paid rows belong to settled records and stay hidden while
        // the record is still being charged.
        timeLine.setVisibility(View.GONE);
        parkTime.setVisibility(View.GONE);
        payedTime.setVisibility(View.GONE);
        payedMoney.setVisibility(View.GONE);
        couponLine.setVisibility(View.VISIBLE);
        chargeLine.setVisibility(View.GONE);
        totalMoney.setText(payInfoBean.getTotalAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 0, payInfoBean.getTotalAmt().length());
        needPayMoney.setText(payInfoBean.getTotalAmt());
        // With no coupons the row is disabled, so onClick never opens the picker. Otherwise the
        // preselected couponsBean, if any, is applied at once.
        if (couponsBeans.size() == 0) {
            couponArrow.setVisibility(View.GONE);
            couponLine.setEnabled(false);
        } else {
            couponLine.setEnabled(true);
            couponArrow.setVisibility(View.VISIBLE);
            if (couponsBean != null) {
                String money = "";
                // A coupon covers at most the parking fee, and all amounts must parse as numbers.
                // Example: parkingAmt 10, coupon 15 and totalAmt 12 give total -5, so 10 is shown
                // as deducted and 12 - 10 = 2.00 is due. With a coupon of 3 instead, 3 is deducted
                // and 9.00 is due. onActivityResult repeats the same rule.
                Double total = Double.valueOf(payInfoBean.getParkingAmt()) - Double.valueOf(couponsBean.getAmt());
                if (total <= 0) {
                    coupon.setText("已抵扣" + payInfoBean.getParkingAmt() + getString(R.string.yuan));
                    ToolUtils.setTextRedColor(this, coupon, "已抵扣".length(), "已抵扣".length() + payInfoBean.getParkingAmt().length());
                    total = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(payInfoBean.getParkingAmt());
                    money = String.format("%.2f", total);
                } else {
                    coupon.setText("已抵扣" + couponsBean.getAmt() + getString(R.string.yuan));
                    ToolUtils.setTextRedColor(this, coupon, "已抵扣".length(), "已抵扣".length() + couponsBean.getAmt().length());
                    total = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(couponsBean.getAmt());
                    money = String.format("%.2f", total);
                }
                needPayMoney.setText(money);
            }
        }
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        // The overtime row is clickable only when an unpaid amount exists. onClick then opens
        // PayFeesActivity from it.
        if (Double.valueOf(payInfoBean.getUnPayAmt()) == 0) {
            overtimeLine.setEnabled(false);
            overtimeArrow.setVisibility(View.GONE);
        } else {
            overtimeLine.setEnabled(true);
            overtimeArrow.setVisibility(View.VISIBLE);
        }
        servicePrice.setText(payInfoBean.getServiceFee());
        payLine.setVisibility(View.VISIBLE);
        // isNetworking 0 disables the pay button, hides the notes and puts a notice in
        // networkText. Any other value enables paying and clears that text.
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
     * Fills the page for a record in status 2. The header shows the timeout fee and timeout
     * length. The paid time, paid amount and charge breakdown replace the pay row, and the coupon
     * and overtime rows are disabled. Unlike SetStatus1, the minute fields are always shown,
     * reading 0 when the length has no minute part.
     */
    private void SetStatus2() {
        showView.setText("" + payInfoBean.getTimeoutAmt());
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("超时费用");
        String time = payInfoBean.getTimeoutTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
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
        timeLine.setVisibility(View.VISIBLE);
        parkTime.setVisibility(View.VISIBLE);
        payedTime.setVisibility(View.VISIBLE);
        couponArrow.setVisibility(View.GONE);
        couponLine.setEnabled(false);
        payedMoney.setVisibility(View.VISIBLE);
        payTime.setText(payInfoBean.getPayTime());
        payedTime.setText("已支付时长：" + payInfoBean.getPayTimeLength());
        overtimeLine.setEnabled(false);
        overtimeArrow.setVisibility(View.GONE);
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        servicePrice.setText(payInfoBean.getServiceFee());

        // The deducted amount comes from the server's discountAmt, not from couponsBean, since no
        // coupon can be chosen in this state.
        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt()+ getString(R.string.yuan));
        chargeLine.setVisibility(View.VISIBLE);
        totalMoney.setText("总金额：" + payInfoBean.getTotalAmt() + getString(R.string.yuan));
        // The range starts after the four-character prefix. For totalAmt "12.50" it runs from 4 to
        // 9, the amount itself.
        ToolUtils.setTextRedColor(this, totalMoney, "总金额：".length(), "总金额：".length() + payInfoBean.getTotalAmt().length());
        payedMoney.setText("已支付金额" + payInfoBean.getPayAmt() + getString(R.string.yuan));
        payLine.setVisibility(View.GONE);
        totalTime.setText("总时长：" + payInfoBean.getParkingTimeLength());
        // Span indices refer to the prefixed text. Positions found in the bare length are shifted
        // by the 4-character prefix. For "1小时20分钟" the text is "总时长：1小时20分钟". The first span runs
        // from 4 to 5 and covers "1". The second runs from 1+4+2 = 7 to 5+4 = 9 and covers "20".
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());

        //时长数字着色
        if (totalTime.getText().toString().contains("小时")) {
            Log.i("TimeLength", "" + payInfoBean.getParkingTimeLength());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), "总时长：".length(), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4 + 2, payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (totalTime.getText().toString().contains("分钟")) {
            // Without 小时 the minutes are coloured when the length has 分钟; a length with
            // neither unit stays uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), "总时长：".length(), payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalTime.setText(spannableString);
        btnDiscount.setVisibility(View.GONE);
    }


    /**
     * Fills the page for status 3. showView2 carries the parking fee, the pay time and discount
     * are shown as settled, and the pay row is hidden. Finally the countdown of the remaining free
     * time is started.
     */
    private void SetStatus3() {
        yuanText1.setVisibility(View.GONE);
        detailTitle.setText("免费时间");
        detailTitle2.setText("停车费用");
        payStatus.setText("支付成功");
        showView2.setVisibility(View.VISIBLE);
        yuanText2.setVisibility(View.VISIBLE);
        // showView is left for the countdown text that SetTime writes into it on each tick.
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
        ToolUtils.setTextRedColor(this, coupon, "已抵扣".length(), "已抵扣".length() + payInfoBean.getDiscountAmt().length());
        totalMoney.setText(payInfoBean.getPayAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 0, payInfoBean.getPayAmt().length());
        payLine.setVisibility(View.GONE);
        totalTime.setText(payInfoBean.getParkingTimeLength());
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());
        //时长数字着色
        if (!TextUtils.isEmpty(payInfoBean.getParkingTimeLength())) {
            if (totalTime.getText().toString().contains("小时")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (totalTime.getText().toString().contains("分钟")) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 2, payInfoBean.getParkingTimeLength().lastIndexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalTime.setText(spannableString);
        btnDiscount.setVisibility(View.GONE);
        // Must come after payInfoBean is set, since the countdown reads its remaining free time.
        startCountDown();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Holds the activity lock, like CountDownTask, while levelTime and the executor field
        // change. Nothing starts when fewer than one free second remains.
        synchronized (this) {
            levelTime = payInfoBean.getFreeSurplusTime();
            if (levelTime >= 1) {
                // Fires the first tick at once, then one every second. The task is built after the
                // field is assigned, so it captures this new executor as its owner.
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                scheduledExecutorService.scheduleAtFixedRate(new CountDownTask(), 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_line:
                // Passes the coupon list under pay_immd_coupon_info. The chosen coupon comes back
                // through onActivityResult.
                if (couponsBeans.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_immd_coupon_info", (Serializable) couponsBeans);
                    toResultActivity(PayImmaCouponActivity.class, bundle, 1);
                }
                break;
            case R.id.btnPay:
                // Payment starts only after the user confirms. getPayInfo then posts the pay
                // request.
                DialogFactory.showSureDialog(this, "你确定要支付吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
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
     * Posts an encrypted pay request. couponsId is 0 when no coupon is selected, and payWay is
     * fixed at 3. The reply is handled in reslut under HTTP_TYPE_PAY.
     */
    private void getPayInfo() {
        HashMap params = new HashMap<>();
        if (couponsBean != null) {
            params.put("couponsId", couponsBean.getId());
        } else {
            params.put("couponsId", 0);
        }
        params.put("parkingLogId", payInfoBean.getParkingLogId());
        params.put("payWay", 3);
        params.put("token", ToolUtils.getUserToken(HistoryNotLeaveActivity.this));
        String url = "/parking/pay";
        httpControll.doPostEncrypt(url, this, HTTP_TYPE_PAY, params);
    }

    /**
     * Runs the payment through PayUtil with the selected coupon, which may be null. On success it
     * shows the invite dialog, reloads the detail and shows a toast. reslut reaches this method
     * when the pay request returns its second handled code.
     */
    private void doPay() {
        String url = "/parking/pay";
        final PayUtil payUtil = new PayUtil(this);
        payUtil.payParkingPay(url, payInfoBean.getParkingLogId(), couponsBean, new PayUtil.OnSuccessPayListener() {
            @Override
            public void success() {
                inviteDialog.show();
                Request();
                Toast.makeText(HistoryNotLeaveActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On a successful reply, reslut sets isDiscount and reloads, so the reduction dialog appears
     * only once fresh data has arrived.
     */
    private void postDisCount() {
        String url = "/parking/activity/robBerth";
        HashMap params = new HashMap<>();
        params.put("parkingLogId", payInfoBean.getParkingLogId());
        params.put("token", ToolUtils.getUserToken(this));
        httpControll.doPost(url, this, HTTP_TYPE_DISCOUNT, params);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it runs there and may touch views. Message 1 is a countdown tick. It reads levelTime when
     * handled, not when posted. Below zero, the detail is reloaded and the executor shut down;
     * otherwise the remaining seconds are redrawn.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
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
        }
    };

    /**
     * Formats seconds as zero-padded minutes and seconds joined by a full-width colon. 125 gives
     * min 2 and second 5, so "02：05", and 600 gives "10：00". Minutes are not capped, so 6000
     * seconds shows "100：00".
     */
    public void SetTime(int levelTime) {
        StringBuilder time = new StringBuilder();
        int min = levelTime / 60;
        int second = levelTime % 60;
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
     * On each tick, under the activity lock, posts message 1 and then lowers levelTime by one.
     * This continues while levelTime is at least -1 and the record is still in status 3. Otherwise
     * the task shuts down whatever executor the field now holds.
     */
    private class CountDownTask implements Runnable {
        // The executor that runs this task; a reload replaces scheduledExecutorService.
        private final ScheduledExecutorService owner = scheduledExecutorService;

        @Override
        public void run() {
            synchronized (HistoryNotLeaveActivity.this) {
                // A task left over from an earlier countdown stops here once its own executor is
                // shut down, even while a newer one is running.
                if (owner.isShutdown()) {
                    return;
                }
                // The tick at 0 posts and then drops levelTime to -1, which the handler treats as
                // the end of the free time.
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

    /**
     * Shutting the executor down cancels its periodic task, so no ticks post to the handler after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Routes each reply by requestType. An empty jsonString is ignored for every type, and only
     * the result codes tested below have any effect.
     */
    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        if (!TextUtils.isEmpty(jsonString)) {
            if (requestType == HTTP_TYPE_PARKING_INFO) {
                if (resCode.equals("000000")) {
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    JSONObject json = jsonObject.getJSONObject("data");
                    final ParkingPayInfoBean bean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                    // The old countdown is shut down before payInfoBean is replaced, so its task
                    // stops at its owner check. SetStatus3 starts a fresh countdown if the new
                    // status needs one.
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdown();
                    }
                    this.payInfoBean = bean;
                    Log.i("coulist", (bean.getCouponsUserList() == null ? 0 : bean.getCouponsUserList().size()) + "1");
                    if (bean.getCouponsUserList() != null) {
                        // 重新加载时先清空旧列表，避免优惠券重复
                        couponsBeans.clear();
                        CouponsBean previous = couponsBean;
                        couponsBean = null;
                        for (int k = 0; k < bean.getCouponsUserList().size(); k++) {
                            CouponsBean cbean = JSON.toJavaObject(bean.getCouponsUserList().getJSONObject(k), CouponsBean.class);
                            couponsBeans.add(cbean);
                            // Preselects the coupon whose id matches maxCouponsId; every coupon
                            // needs a non-null id. If none matches, the previous couponsBean stays
                            // selected only while it is still in the list.
                            if (cbean.getId().equals(bean.getMaxCouponsId())) {
                                couponsBean = cbean;
                            } else if (couponsBean == null && previous != null && cbean.getId().equals(previous.getId())) {
                                couponsBean = cbean;
                            }
                        }
                    }
                    // Dispatches on the new bean's status; everything the views show now comes
                    // from this reply.
                    InitStatus(bean.getStatus());
                    //显示优惠提示
                    if (isDiscount) {
                        if (!TextUtils.isEmpty(payInfoBean.getReduceAmt())) {
                            disCountDialog = DialogFactory.disCountDialog(this, payInfoBean.getReduceAmt(), null);
                            disCountDialog.show();
                        }
                    }
                    isDiscount = false;
                }
            } else if (requestType == HTTP_TYPE_PAY) {
                // The first code counts as paid: it shows the invite dialog and reloads. The
                // second hands over to doPay. Any other code does nothing.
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
     * Acts on resultCode whatever the requestCode. 1 applies the returned coupon with the same
     * capped calculation as SetStatus1. 2 clears the selection, blanks the coupon text and
     * restores totalAmt as the amount due. 3 closes this screen. Any other code, including a
     * cancelled picker, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String money = "";
            // Result code 1 needs data carrying a coupon under unpay_choose_coupon_info, and that
            // coupon's amount must parse as a number.
            couponsBean = (CouponsBean) data.getSerializableExtra("unpay_choose_coupon_info");
            Double total = Double.valueOf(payInfoBean.getParkingAmt()) - Double.valueOf(couponsBean.getAmt());
            if (total <= 0) {
                coupon.setText("已抵扣" + payInfoBean.getParkingAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, "已抵扣".length(), "已抵扣".length() + payInfoBean.getParkingAmt().length());
                total = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(payInfoBean.getParkingAmt());
                money = String.format("%.2f", total);
            } else {
                coupon.setText("已抵扣" + couponsBean.getAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, "已抵扣".length(), "已抵扣".length() + couponsBean.getAmt().length());
                total = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(couponsBean.getAmt());
                money = String.format("%.2f", total);
            }
            needPayMoney.setText(money);

        } else if (resultCode == 2) {
            couponsBean = null;
            coupon.setText("");
            needPayMoney.setText(payInfoBean.getTotalAmt());
        } else if (resultCode == 3) {
            finish();
        }
    }
}
