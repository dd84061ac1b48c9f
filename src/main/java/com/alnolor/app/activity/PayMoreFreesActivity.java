/*
 * Shows the detail of one parking record: overtime fee and duration, parking times, discount,
 * totals and the amount already paid. onCreate inflates the layout, injects the views, reads the
 * record id from the intent and sends a GET through HttpControll. The response comes back in
 * reslut, which maps its "data" object into payInfoBean and calls InitStatus, which in turn hands
 * off to SetStatus1 to fill and colour the views. Pulling the scroll view down sends the same
 * request again.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkingPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 停车记录详情页面，显示超时费用、超时时长及支付信息
 */
public class PayMoreFreesActivity extends AppActivity implements HttpControll.HttpCallListener {
    /**
     * Tag passed to doGet and matched in reslut, so only responses to this request reach
     * InitStatus.
     */
    private final static int HTTP_TYPE_PARKING_INFO = 1;// 请求当前车辆停车信息
    /**
     * Null until the first successful response. InitStatus reads it without a check, so it is only
     * called after this field is assigned in reslut.
     */
    private ParkingPayInfoBean payInfoBean;// 停车信息
    private HttpControll httpControll;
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
    @InjectView(R.id.overtime_arrow)
    ImageView overtimeArrow;
    @InjectView(R.id.overtime_line)
    LinearLayout overtimeLine;
    @InjectView(R.id.service_price)
    TextView servicePrice;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_arrow)
    ImageView couponArrow;
    @InjectView(R.id.coupon_line)
    LinearLayout couponLine;
    @InjectView(R.id.pay_money_text)
    TextView payMoneyText;
    @InjectView(R.id.total_money)
    TextView totalMoney;
    @InjectView(R.id.payed_money)
    TextView payedMoney;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @InjectView(R.id.need_pay_money)
    TextView needPayMoney;
    @InjectView(R.id.btnPay)
    Button btnPay;
    @InjectView(R.id.pay_line)
    LinearLayout payLine;
    @InjectView(R.id.charge_line)
    LinearLayout chargeLine;
    @InjectView(R.id.network_text)
    TextView networkText;
    @InjectView(R.id.prior_fee)
    TextView priorFee;
    private View localView;
    @InjectView(R.id.prior_fee_line)
    LinearLayout priorFeeLine;
    @InjectView(R.id.btn_discount)
    ImageView btnDiscount;
    @InjectView(R.id.down_line)
    View downLine;

    /**
     * Read from the parking_log_id intent extra; it is null when the extra is absent and is passed
     * unchanged into every request URL.
     */
    private String parkingLogId;
    private int levelTime = 0;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = getLayoutInflater().inflate(R.layout.activity_pay_immediately, null);
        setContentView(localView);
        // Must follow setContentView, since the ids are looked up in that content. It must also
        // precede InitView, which calls setMode on the injected scroll view.
        ButterKnife.inject(this);
        InitView();
        // Runs after InitView because Request uses the httpControll created there.
        InitDate();
        bindListenerToControls();
    }

    private void InitView() {
        setTitle("停车详情", true);
        // Only a pull from the top triggers the refresh listener bound later.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        httpControll = new HttpControll(this);
    }

    private void InitDate() {
        parkingLogId = getIntent().getStringExtra("parking_log_id");
        Request();
    }

    //获取停车记录详情
    public void Request() {
        // The token is read again on each call, so a refresh sends the current token with the same
        // record id.
        String url = HttpUrlFactory.getHistoryInfo( ToolUtils.getUserToken(this), parkingLogId);
        // The activity is the listener, so the response arrives in reslut tagged
        // HTTP_TYPE_PARKING_INFO.
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }

    private void bindListenerToControls() {

        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Request();
                // Closes the refresh indicator as soon as the request is sent; the views change
                // only later, when reslut runs.
                scrollview.onRefreshComplete();
                scrollview.getLoadingLayoutProxy().setLastUpdatedLabel(
                        DateFormat.format("yyyy-MM-dd kk:mm", System.currentTimeMillis()).toString());
            }

        });
    }

    /**
     * Hides the hour, minute and second-amount elements first. SetStatus1 then shows again the
     * ones it fills, while showView2 and yuanText2 stay hidden.
     */
    private void InitStatus() {
        totalTime.setText(payInfoBean.getParkingTimeLength());
        parkName.setText(payInfoBean.getParkName());

        yuanText1.setVisibility(View.GONE);
        hour.setVisibility(View.GONE);
        hourText.setVisibility(View.GONE);
        minutes.setVisibility(View.GONE);
        minutesText.setVisibility(View.GONE);
        showView2.setVisibility(View.GONE);
        yuanText2.setVisibility(View.GONE);

		SetStatus1();
    }

    /**
     * 已出场状态，显示超时费用、超时时长、优惠及支付信息
     */
    private void SetStatus1() {

        showView.setText(payInfoBean.getTimeoutAmt() + "");
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("超时费用");
        // Splits the duration on its unit markers. For "2小时15分", hourtxt becomes "2", the rest
        // becomes "15分" and mintxt becomes "15". For "45分钟" only the minutes are set, and with no
        // marker both stay "0". The value must not be null, since contains is called on it.
        String time = payInfoBean.getTimeoutTimeLength();
        String hourtxt = "0", mintxt = "0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);

            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            // Adding 2 skips the two characters of "小时".
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
        // The minute fields are shown in every case; the hour fields are shown only when the text
        // has an hour part.
        minutes.setVisibility(View.VISIBLE);
        minutesText.setVisibility(View.VISIBLE);
        if (time.contains("分")) {
            mintxt = time.substring(0, time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);
        detailTitle2.setText("超时时长");
        payStatus.setText("已出场");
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

        // 是否已经优惠了
        if (!payInfoBean.getParkingType().equals("3") && !payInfoBean.getParkingType().equals("4")) {
            priorFeeLine.setVisibility(View.GONE);
        } else {
            priorFeeLine.setVisibility(View.VISIBLE);
            priorFee.setText("-" + payInfoBean.getReduceAmt() + "元");
            // The indices 0 to length+1 span the minus sign and the amount but not "元". For "5"
            // the text is "-5元" and the range is 0..2.
            ToolUtils.setTextRedColor(this, priorFee, 0, payInfoBean.getReduceAmt().length() + 1);
        }

        //超时费用
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        servicePrice.setText(payInfoBean.getServiceFee());

        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt() + getString(R.string.yuan));
        chargeLine.setVisibility(View.VISIBLE);
        totalMoney.setText("总金额：" + payInfoBean.getTotalAmt() + getString(R.string.yuan));
        // Offset 4 is the length of "总金额：", so for a total of "12.5" the range 4..8 covers just
        // the number.
        ToolUtils.setTextRedColor(this, totalMoney, 4, payInfoBean.getTotalAmt().length() + 4);
        payedMoney.setText("已支付金额" + payInfoBean.getPayAmt() + getString(R.string.yuan));
        payLine.setVisibility(View.GONE);

        //总停车时长，数字部分标绿
        totalTime.setText("总时长：" + payInfoBean.getParkingTimeLength());
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());
        if (totalTime.getText().toString().contains("小时")) {
            Log.i("TimeLength", payInfoBean.getParkingTimeLength() + "");
            // The prefix "总时长：" is 4 characters, so indices found in the raw duration are shifted
            // by 4. For "2小时30分钟" the hour span is 4..5 over "2". The minute span runs from
            // 1+4+2=7 to 5+4=9 and covers "30".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 4, payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4 + 2, payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (totalTime.getText().toString().contains("分钟")) {
            // For "45分钟" the span is 4..6, which colours "45".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 4, payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colours exist only on the spanned copy, so it replaces the plain text set above.
        totalTime.setText(spannableString);


    }

    /**
     * Maps pay-way codes "1" to "6" to a label on payMoneyText. Any other code leaves the previous
     * text, and a null code throws.
     */
    private void setPayTypeTxt(String payWay) {
        if (payWay.equals("1")) {
            payMoneyText.setText("支付宝支付");
        } else if (payWay.equals("2")) {
            payMoneyText.setText("微信支付");
        } else if (payWay.equals("3")) {
            payMoneyText.setText("余额支付");
        } else if (payWay.equals("4")) {
            payMoneyText.setText("微信支付(公众号)");
        } else if (payWay.equals("5")) {
            payMoneyText.setText("微信扫码支付");
        } else if (payWay.equals("6")) {
            payMoneyText.setText("支付宝扫码支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        // Empty bodies are ignored, and only result code "000000" updates the page, so a failed
        // refresh leaves the last shown record in place. resCode must not be null when the body is
        // non-empty.
        if (!TextUtils.isEmpty(jsonString)) {
            switch (requestType) {
                case HTTP_TYPE_PARKING_INFO://停车详情

                    if (resCode.equals("000000")) {
                        JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");

                        // Each successful response replaces the bean before the views are filled
                        // again from it.
                        payInfoBean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                        InitStatus();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
