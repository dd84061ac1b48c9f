/*
 * Shows the details of one parking record. It reads a record id and a leave flag from the
 * launching Intent, fetches the record from the server and fills the screen when the reply
 * arrives. onCreate injects the views, builds the HttpControll and sends the GET. reslut parses
 * the reply's data object into payInfoBean and calls InitStatus, which hides the optional views
 * and then picks one of three layouts. payInfoBean and isLeave are the state shared between the
 * request and the rendering methods, so InitStatus can only run once both are set.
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

public class HistoryMonthActivity extends AppActivity implements HttpControll.HttpCallListener {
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


    private View localView;
    private String parkingLogId;
    /**
     * Passed to doGet as the request type and checked in reslut to recognise the parking-info
     * reply.
     */
    private static final int HTTP_TYPE_PARKING_INFO = 1;
    private ParkingPayInfoBean payInfoBean;
    /**
     * True when the is_leave_park extra is anything other than "1". False selects SetStatus1; true
     * selects SetStatus2 or SetStatus3, depending on the timeout amount.
     */
    private boolean isLeave = false;
    private HttpControll httpControll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = getLayoutInflater().inflate(R.layout.activity_month_history, null);
        setContentView(localView);
        // Must follow setContentView, since the views are looked up in the content that has
        // already been set.
        ButterKnife.inject(this);
        // InitView must run before InitDate because the request sent from InitDate uses
        // httpControll.
        InitView();
        InitDate();
    }

    private void InitView() {
        setTitle("停车详情", true);
        httpControll = new HttpControll(this);
    }

    private void InitDate() {
        parkingLogId = this.getIntent().getStringExtra("parking_log_id");
        // Calls equals on the extra, so the Intent must carry is_leave_park; the value "1" gives
        // isLeave false.
        isLeave = !this.getIntent().getSerializableExtra("is_leave_park").equals("1");
        Request();
    }

    public void Request() {
        // Puts the stored user token and parkingLogId into the URL. The reply comes back through
        // this activity's reslut with type HTTP_TYPE_PARKING_INFO.
        String url = HttpUrlFactory.getHistoryInfo(ToolUtils.getUserToken(this), parkingLogId);
        httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }

    /**
     * Sets every optional amount and duration view to GONE first, so each SetStatus method only
     * reveals what its state needs. An empty unpaid amount is replaced in the bean by "0".
     */
    private void InitStatus(String status) {
        parkName.setText(payInfoBean.getParkName());
        yuanText1.setVisibility(View.GONE);
        hour.setVisibility(View.GONE);
        hourText.setVisibility(View.GONE);
        minutes.setVisibility(View.GONE);
        minutesText.setVisibility(View.GONE);
        showView2.setVisibility(View.GONE);
        yuanText2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(payInfoBean.getUnPayAmt())) {
            payInfoBean.setUnPayAmt("0");
        }
        if (!isLeave) {
            SetStatus1();
        } else {
            // The timeout amount must parse as a number, or Double.valueOf throws. A non-zero
            // amount selects SetStatus2; exactly zero selects SetStatus3.
            if (Double.valueOf(payInfoBean.getTimeoutAmt()) != 0) {
                SetStatus2();
            } else {
                SetStatus3();
            }
        }
    }

    //停车中
    private void SetStatus1() {
        // Concatenating with "" turns the parking amount into text, whatever its type.
        showView.setText(payInfoBean.getParkingAmt() + "");
        yuanText1.setVisibility(View.VISIBLE);
        detailTitle.setText("当前费用");
        detailTitle2.setText("停车时长");
        String time = payInfoBean.getParkingTimeLength();
        String hourtxt = "0";
        String mintxt = "0";
        // Splits a duration such as "2小时15分". The text before the last 小时 becomes the hour count
        // "2", and the two characters of 小时 are skipped, leaving "15分". The text before 分 then
        // gives minutes "15". If there is no hour part, the hour views stay hidden and hour is set
        // to "0".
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
        noteText.setVisibility(View.GONE);
        arriveTime.setText(payInfoBean.getArriveTime());
        // The parkTime container stays hidden in this state; SetStatus2 and SetStatus3 show it
        // together with the leave time.
        parkTime.setVisibility(View.GONE);

    }

    //超时
    private void SetStatus2() {
        // Shows the timeout amount and timeout duration instead of the parking amount and
        // duration.
        showView.setText(payInfoBean.getTimeoutAmt() + "");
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
        // Unlike the other two states, the minute views are shown even when the text has no 分
        // part, so "1小时" displays as 1 hour and 0 minutes.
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
        // Shows the arrival time unformatted, whereas SetStatus3 passes it through
        // ToolUtils.getFormatDate.
        arriveTime.setText(payInfoBean.getArriveTime());
        parkTime.setVisibility(View.VISIBLE);
        leaveTime.setText(payInfoBean.getLeaveTime());
    }

    //已出场
    private void SetStatus3() {
        showView.setText(payInfoBean.getParkingAmt() + "");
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
        if (time.contains("分")) {
            minutes.setVisibility(View.VISIBLE);
            minutesText.setVisibility(View.VISIBLE);
            mintxt = time.substring(0, time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);
        payStatus.setText("已出场");
        noteText.setVisibility(View.GONE);
        arriveTime.setText(ToolUtils.getFormatDate(payInfoBean.getArriveTime()));
        parkTime.setVisibility(View.VISIBLE);
        leaveTime.setText(payInfoBean.getLeaveTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        // Both checks must pass. A reply with an empty body, another request type or a resCode
        // other than "000000" leaves the screen unfilled and shows no message.
        if (!TextUtils.isEmpty(jsonString))
            if (requestType == HTTP_TYPE_PARKING_INFO && resCode.equals("000000")) {
                JSONObject json = JSON.parseObject(jsonString);
                JSONObject data = json.getJSONObject("data");
                ParkingPayInfoBean bean = JSON.toJavaObject(data, ParkingPayInfoBean.class);
                // payInfoBean is assigned before InitStatus because the SetStatus methods read
                // this field, not the local bean.
                payInfoBean = bean;
                InitStatus(bean.getStatus());
            }
    }
}
