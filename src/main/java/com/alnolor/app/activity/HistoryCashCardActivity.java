/*
 * Loads one parking record and shows it as one of three layouts. onCreate injects the views,
 * InitView creates the HttpControll, and InitDate reads the intent extras and calls Request, so
 * the client exists before the GET is made. The response comes back to reslut, which turns the
 * "data" object into a ParkingPayInfoBean and calls InitStatus. InitStatus and the SetStatus
 * methods read only that bean and isSupportPay.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alnolor.app.utils.ToolUtils;

public class HistoryCashCardActivity extends AppActivity implements HttpControll.HttpCallListener {
    /**
     * Tag sent with the GET and checked in reslut, which ignores responses carrying any other
     * type.
     */
    private final static int HTTP_TYPE_PARKING_INFO = 1;

    private View localView;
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
    @InjectView(R.id.leave_time)
    TextView leaveTime;
    @InjectView(R.id.park_time)
    LinearLayout parkTime;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.coupon_line)
    LinearLayout couponLine;

    @InjectView(R.id.pay_money_text)
    TextView payMoneyText;
    @InjectView(R.id.total_money)
    TextView totalMoney;
    @InjectView(R.id.charge_line)
    LinearLayout chargeLine;
    @InjectView(R.id.detail_text)
    TextView detailText;
    @InjectView(R.id.detail_line)
    View detailLine;
    @InjectView(R.id.bottom_text)
    TextView bottomText;
    private String parkingLogId;
    /**
     * Stays true unless the caller puts "is_support_pay" into the intent.
     */
    private boolean isSupportPay = true;
    /**
     * Null until a successful response; every status method dereferences it, so they are only
     * reached from reslut.
     */
    private ParkingPayInfoBean payInfoBean;
    private HttpControll httpControll;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localView = getLayoutInflater().inflate(R.layout.activity_cash_card_history, null);
        setContentView(localView);
        ButterKnife.inject(this);
        // InitView must run first: InitDate ends in Request, which uses httpControll.
        InitView();
        InitDate();
    }

    private void InitView() {
        setTitle("停车详情", true);
        httpControll = new HttpControll(this);

    }

    private void InitDate() {
        // If the extra is absent, this stays null and is passed to getHistoryInfo as is.
        parkingLogId = getIntent().getStringExtra("parking_log_id");

        if (getIntent().hasExtra("is_support_pay")) {
            isSupportPay = getIntent().getBooleanExtra("is_support_pay", true);
        }

        Request();
    }

    public void Request() {
        String url = HttpUrlFactory.getHistoryInfo(ToolUtils.getUserToken(this), parkingLogId);
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }

    /**
     * All optional duration and amount views are hidden first, so each SetStatus method only
     * switches on what it shows. When isSupportPay is false it wins over any pay type. Pay types other
     * than "2" and "3" get only this reset and the park name.
     */
    private void InitStatus() {
        parkName.setText(payInfoBean.getParkName());
        yuanText1.setVisibility(View.GONE);
        hour.setVisibility(View.GONE);
        hourText.setVisibility(View.GONE);
        minutes.setVisibility(View.GONE);
        minutesText.setVisibility(View.GONE);
        showView2.setVisibility(View.GONE);
        yuanText2.setVisibility(View.GONE);


        if (!isSupportPay) {


            SetStatus1();

        } else if (payInfoBean.getPayType().equals("2")) {

            SetStatus2();

        } else if (payInfoBean.getPayType().equals("3")) {

            SetStatus3();
        }
    }

    /**
     * Layout for a stay that is still being charged: a placeholder instead of an amount, the
     * arrival time, the status text and the bottom text. The park-time, detail, coupon and charge
     * rows are hidden.
     */
    private void SetStatus1() {
        showView.setText("- -");
        yuanText1.setVisibility(View.GONE);
        detailTitle.setText("当前费用");
        detailTitle2.setText("停车时长");
        // An empty or null duration skips parsing, leaving hour and minutes hidden as InitStatus
        // set them.
        if (!TextUtils.isEmpty(payInfoBean.getParkingTimeLength())) {
            String time = payInfoBean.getParkingTimeLength();
            String hourtxt = "0";
            String mintxt = "0";
            if (time.contains("小时")) {
                hour.setVisibility(View.VISIBLE);
                hourText.setVisibility(View.VISIBLE);
                // For "2小时15分" the hour part is "2"; the +2 skips the two-character unit and
                // leaves "15分", which gives minutes "15". Without the unit, the hour views stay
                // hidden and hourtxt stays "0".
                hourtxt = time.substring(0, time.lastIndexOf("小时"));
                time = time.substring(time.lastIndexOf("小时") + 2, time.length());
            }
            if (time.contains("分")) {
                minutes.setVisibility(View.VISIBLE);
                minutesText.setVisibility(View.VISIBLE);
                mintxt = time.substring(0, time.lastIndexOf("分"));
            }

            // Both texts are set even when their views stay hidden.
            hour.setText(hourtxt);
            minutes.setText(mintxt);
        }

        payStatus.setText("计费中");
        noteText.setVisibility(View.GONE);
        arriveTime.setText(payInfoBean.getArriveTime());
        parkTime.setVisibility(View.GONE);
        detailText.setVisibility(View.GONE);
        detailLine.setVisibility(View.GONE);
        couponLine.setVisibility(View.GONE);
        chargeLine.setVisibility(View.GONE);
        bottomText.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for an overtime fee: it shows the timeout amount and duration, the note text, the
     * coupon and charge rows, and cash as the payment. Unlike SetStatus1, the duration is not
     * checked for empty, so it must be non-null.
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
        // Minutes are always shown here, so "3小时" displays hours 3 and minutes 0.
        minutes.setVisibility(View.VISIBLE);
        minutesText.setVisibility(View.VISIBLE);
        if (time.contains("分")) {

            mintxt = time.substring(0, time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);

        detailTitle2.setText("超时时长");
        noteText.setVisibility(View.VISIBLE);
        noteText.setText("*超时费用,出场后补缴");
        arriveTime.setText(payInfoBean.getArriveTime());
        parkTime.setVisibility(View.VISIBLE);
        leaveTime.setText(payInfoBean.getLeaveTime());
        detailText.setVisibility(View.VISIBLE);
        detailLine.setVisibility(View.VISIBLE);
        couponLine.setVisibility(View.VISIBLE);
        // The coupon row is filled and shown only in this pay type.
        coupon.setText(payInfoBean.getDiscountAmt());
        chargeLine.setVisibility(View.VISIBLE);
        payMoneyText.setText("现金支付");

        totalMoney.setText(payInfoBean.getTotalAmt());
        bottomText.setVisibility(View.GONE);
    }

    /**
     * Layout for a finished stay paid by transport card: it shows the parking amount and duration,
     * the arrival and leave times, and the detail and charge rows, and it hides the coupon row.
     * The parking duration must be non-null, as it is read without an empty check.
     */
    private void SetStatus3() {
        showView.setText("" + payInfoBean.getParkingAmt());
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("当前费用");
        detailTitle2.setText("停车时长");
        String time = payInfoBean.getParkingTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt = time.substring(0, time.lastIndexOf("小时"));
            time = time.substring(time.lastIndexOf("小时") + 2, time.length());
        }
        // Same split as SetStatus1: minutes appear only when the minute unit is present; otherwise
        // they stay hidden and mintxt is "0".
        if (time.contains("分")) {
            minutes.setVisibility(View.VISIBLE);
            minutesText.setVisibility(View.VISIBLE);
            mintxt = time.substring(0, time.lastIndexOf("分"));
        }


        hour.setText(hourtxt);
        minutes.setText(mintxt);
        payStatus.setText("已出场");
        noteText.setVisibility(View.GONE);
        arriveTime.setText(payInfoBean.getArriveTime());
        parkTime.setVisibility(View.VISIBLE);
        leaveTime.setText(payInfoBean.getLeaveTime());
        detailText.setVisibility(View.VISIBLE);
        detailLine.setVisibility(View.VISIBLE);
        couponLine.setVisibility(View.GONE);
        chargeLine.setVisibility(View.VISIBLE);
        payMoneyText.setText("交通卡支付");
        totalMoney.setText(payInfoBean.getTotalAmt());
        bottomText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        // A body that is empty, has another request type or has a result code other than "000000"
        // is ignored, leaving the layout as inflated.
        if (!TextUtils.isEmpty(jsonString) && requestType == HTTP_TYPE_PARKING_INFO) {
            if (resCode.equals("000000")) {
                // The record is expected under the top-level "data" key; fastjson maps its fields
                // onto the bean.
                JSONObject json=JSON.parseObject(jsonString).getJSONObject("data");
                payInfoBean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                // InitStatus depends on payInfoBean, so it runs only after the bean is assigned.
                InitStatus();
            }
        }
    }

}
