/*
 * Shows the details of one finished parking record. It reads parking_log_id from the launching
 * intent, fetches the record over HTTP and fills a fixed layout with amounts, times and the
 * payment way. The response arrives in reslut, which parses the data object into payInfoBean,
 * collects the offered coupons and calls InitStatus. InitStatus picks SetStatus1 when a timeout
 * fee is due and SetStatus2 otherwise. Pulling the scroll view down repeats the same request. The
 * pay path (getPayInfo, then doPay on one result code) and the coupon results in onActivityResult
 * all read payInfoBean, so a record must have loaded first.
 */
package com.alnolor.app.activity;

import android.content.Intent;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.ParkingPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 历史记录中已出场停车信息
 */
public class HistoryLeavedActivity extends AppActivity implements HttpControll.HttpCallListener {
    /**
     * Request type codes passed to HttpControll and handed back to reslut to tell the info and pay
     * responses apart.
     */
    private static final int HTTP_TYPE_PARKING_INFO = 1;   // 获得停车信息
    private static final int HTTP_TYPE_PAY = 2;      // 支付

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
    @InjectView(R.id.btnPay)
    Button btnPay;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @InjectView(R.id.coupon_line)
    LinearLayout couponLine;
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
    @InjectView(R.id.network_text)
    TextView networkText;
    @InjectView(R.id.prior_fee)
    TextView priorFee;
    @InjectView(R.id.leave_time)
    TextView leaveTime;
    @InjectView(R.id.prior_fee_line)
    LinearLayout priorFeeLine;
    @InjectView(R.id.charge_line)
    LinearLayout chargeLine;
    @InjectView(R.id.linear_leave)
    LinearLayout LeaveLine;
    @InjectView(R.id.btn_discount)
    ImageView btnDiscount;
    @InjectView(R.id.down_line)
    View downLine;
    private View localView;
    /**
     * Shut down in onDestroy and after each record loads, whenever it is non-null.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private int levelTime = 0;

    /**
     * Coupon sent with a payment. It is preset to the entry whose id equals the record's
     * maxCouponsId, then replaced or cleared by onActivityResult; null means no coupon.
     */
    private CouponsBean couponsBean;
    private HttpControll httpControll;
    /**
     * Last loaded record. It is null until the first successful info response, and every display
     * and amount method reads it.
     */
    private ParkingPayInfoBean payInfoBean;
    /**
     * Coupons parsed from each info response are appended here.
     */
    private List<CouponsBean> couponsBeans = new ArrayList<CouponsBean>();
    private String parkingLogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localView = getLayoutInflater().inflate(R.layout.activity_pay_immediately, null);
        setContentView(localView);
        // Views must be injected before InitView, which configures scrollview. InitView must
        // create httpControll before InitDate sends the first request.
        ButterKnife.inject(this);
        InitView();
        InitDate();
        bindListenerToControls();
    }

    private void InitView() {
        setTitle("停车详情", true);
        // Only the pull-down gesture is enabled; there is no load-more from the end.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        httpControll = new HttpControll(this);
    }

    private void InitDate() {
        // A missing extra leaves parkingLogId null, and that null goes into the URL builder
        // unchanged.
        parkingLogId = getIntent().getStringExtra("parking_log_id");
        Request();
    }

    /**
     * Issues the info request for the current token and parkingLogId; the answer is handled in
     * reslut under HTTP_TYPE_PARKING_INFO.
     */
    public void Request(){
            String url = HttpUrlFactory.getHistoryInfo(ToolUtils.getUserToken(this), parkingLogId);
            httpControll.doGet(url, this, HTTP_TYPE_PARKING_INFO);
    }

    private void bindListenerToControls() {
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Request();
                // The refresh indicator is closed right after the request is sent, not when reslut
                // runs. The label records the time of the pull, with kk giving the hour as 1 to
                // 24.
                scrollview.onRefreshComplete();
                String label = DateFormat.format("yyyy-MM-dd kk:mm", System.currentTimeMillis()).toString();
                scrollview.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
    }

    /**
     * Resets the shared display parts and routes to one of two layouts. The amount units and the
     * hour and minute fields are hidden first, so each SetStatus method re-shows only what it
     * fills.
     */
    private void InitStatus() {
        //状态与词语
        totalTime.setText(payInfoBean.getParkingTimeLength());   //总停车时长
        parkName.setText(payInfoBean.getParkName());    //停车场
        yuanText1.setVisibility(View.GONE);     // 隐藏
        hour.setVisibility(View.GONE);
        hourText.setVisibility(View.GONE);
        minutes.setVisibility(View.GONE);
        minutesText.setVisibility(View.GONE);
        showView2.setVisibility(View.GONE);
        yuanText2.setVisibility(View.GONE);
        // An empty or null timeout amount is normalised to "0", so the Double.valueOf check below
        // does not throw on it.
        if (TextUtils.isEmpty(payInfoBean.getTimeoutAmt())) {
            payInfoBean.setTimeoutAmt("0");
        }
        // Parking types "3" and "4" show a reduction line. The red span runs from 0 to length+1 to
        // cover the minus sign and the amount: reduceAmt "5.00" gives "-5.00元" with "-5.00" in
        // red.
        if (payInfoBean.getParkingType().equals("3")||payInfoBean.getParkingType().equals("4")){
            priorFeeLine.setVisibility(View.VISIBLE);
            priorFee.setText("-"+payInfoBean.getReduceAmt()+"元");
            ToolUtils.setTextRedColor(this,priorFee,0,payInfoBean.getReduceAmt().length()+1);
        }else {
            priorFeeLine.setVisibility(View.GONE);
        }
        // A timeout fee equal to zero, such as "0" or "0.00", selects the no-timeout layout. Any
        // other number, including a negative one, selects the timeout layout.
        if (Double.valueOf(payInfoBean.getTimeoutAmt())==0){  //若超时费用为0
            SetStatus2();
        }else {
            SetStatus1();
        }
    }

    /**
     * Layout for a record with an unpaid timeout fee. The big amount is the timeout fee, the time
     * shown is the timeout length, and a note says the fee can be paid next time.
     */
    private void SetStatus1(){
        showView.setText(payInfoBean.getTimeoutAmt() + "");
        yuanText1.setVisibility(View.VISIBLE);
        LeaveLine.setVisibility(View.VISIBLE);
        detailTitle.setText("超时费用");
        String time = payInfoBean.getTimeoutTimeLength();
        String hourtxt="0";
        String mintxt="0";
        // Splits a length such as "1小时30分钟". The text before the last 小时 becomes the hours ("1").
        // The rest after its two characters ("30分钟") is then searched for 分 to get the minutes
        // ("30"). Any missing part stays "0".
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt=time.substring(0,time.lastIndexOf("小时"));
            time=time.substring(time.lastIndexOf("小时")+2,time.length());
        }
        // Unlike SetStatus2, this shows the minutes even when the length has no minute part, so
        // they display 0.
        minutes.setVisibility(View.VISIBLE);
        minutesText.setVisibility(View.VISIBLE);
        if(time.contains("分")){
            mintxt=time.substring(0,time.lastIndexOf("分"));
        }

        hour.setText(hourtxt);
        minutes.setText(mintxt);
        detailTitle2.setText("超时时长");
        payStatus.setText("已出场");    //状态
        noteText.setVisibility(View.VISIBLE);
        noteText.setText("*超时费用,可下次补缴");

        //时间
        arriveTime.setText(payInfoBean.getArriveTime());

        leaveTime.setText(payInfoBean.getLeaveTime());
        timeLine.setVisibility(View.VISIBLE);
        parkTime.setVisibility(View.VISIBLE);
        payedTime.setVisibility(View.VISIBLE);

        //优惠券
        couponArrow.setVisibility(View.GONE);
        couponLine.setEnabled(false);

        payedMoney.setVisibility(View.VISIBLE);

        //支付时间
        payTime.setText(payInfoBean.getPayTime());
        payedTime.setText("已支付时长：" + payInfoBean.getPayTimeLength());   //已支付时间

        //超时费用

        overtimeLine.setEnabled(false);
        overtimeArrow.setVisibility(View.GONE);

        overtimePrice.setText(payInfoBean.getUnPayAmt());
        overtimePrice.setTextColor(getResources().getColor(R.color.text_color_6));
        //网络费
        servicePrice.setText(payInfoBean.getServiceFee());

        //优惠券
        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt() + getString(R.string.yuan));
        // The prefix 总金额： is four characters, so the red span from 4 to length+4 covers exactly
        // the amount: totalAmt "12.5" colours indices 4 to 8.
        totalMoney.setText("总金额：" + payInfoBean.getTotalAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 4, payInfoBean.getTotalAmt().length() + 4);
        payedMoney.setText("已支付金额" + payInfoBean.getPayAmt() + getString(R.string.yuan));
        payLine.setVisibility(View.GONE);
        //设置停车时长字体颜色
        totalTime.setText("总时长：" + payInfoBean.getParkingTimeLength());   // 总时长
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());
        if (totalTime.getText().toString().contains("小时")) {
            Log.i("TimeLength",""+payInfoBean.getParkingTimeLength());
          // Offsets add 4 for the 总时长： prefix. For "2小时15分钟", 小时 sits at 1, so the hour span is 4
          // to 5 ("2"). The minute span starts after 小时 at 1+4+2=7 and ends at 分钟's index 5 plus
          // 4, which is 9, covering "15".
          spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 4, payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (totalTime.getText().toString().contains("分钟")) {
              spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 4 + 2, payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }else if (totalTime.getText().toString().contains("分钟")) {
          spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 4, payInfoBean.getParkingTimeLength().lastIndexOf("分钟") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalTime.setText(spannableString);
        setPayTypeTxt(payInfoBean.getPayWay());
    }
    /**
     * Layout for a record with no timeout fee. The big amount is the parking fee, the time shown
     * is the whole parking length, and the paid-time and paid-amount rows are hidden.
     */
    private void SetStatus2(){
        //缴费金额
        showView.setText(payInfoBean.getAmount() + "");
        yuanText1.setVisibility(View.VISIBLE);
        LeaveLine.setVisibility(View.VISIBLE);
        detailTitle.setText("停车费用");
        detailTitle2.setText("停车时长");

        String time=payInfoBean.getParkingTimeLength();
        String hourtxt="0";
        String mintxt="0";
        if (time.contains("小时")) {
            hour.setVisibility(View.VISIBLE);
            hourText.setVisibility(View.VISIBLE);
            hourtxt=time.substring(0,time.lastIndexOf("小时"));
            time=time.substring(time.lastIndexOf("小时")+2,time.length());
        }

        // Minutes appear only when the length has a 分 part. A whole-hour length leaves them
        // hidden, as InitStatus set them.
        if(time.contains("分")){
            minutes.setVisibility(View.VISIBLE);
            minutesText.setVisibility(View.VISIBLE);
            mintxt=time.substring(0,time.lastIndexOf("分"));
        }
        hour.setText(hourtxt);
        minutes.setText(mintxt);

        payStatus.setText("已出场");    //状态
        noteText.setVisibility(View.INVISIBLE);

        arriveTime.setText(payInfoBean.getArriveTime());

        //无超时费用
        timeLine.setVisibility(View.VISIBLE);
        parkTime.setVisibility(View.VISIBLE);
        payedTime.setVisibility(View.GONE);
        payedMoney.setVisibility(View.GONE);
        payTime.setText(payInfoBean.getPayTime());
        overtimeLine.setEnabled(false);
        overtimeArrow.setVisibility(View.GONE);
        overtimePrice.setText(payInfoBean.getUnPayAmt());
        leaveTime.setText(payInfoBean.getLeaveTime());
        overtimePrice.setTextColor(getResources().getColor(R.color.text_color_6));
        //网络费
        servicePrice.setText(payInfoBean.getServiceFee());
        //优惠券
        couponArrow.setVisibility(View.GONE);
        couponLine.setEnabled(false);
        coupon.setText("已抵扣" + payInfoBean.getDiscountAmt() + getString(R.string.yuan));
        // 已抵扣 is three characters, so the span from 3 to length+3 colours only the discount
        // amount.
        ToolUtils.setTextRedColor(this, coupon, 3, payInfoBean.getDiscountAmt().length() + 3);
        //应支付金额
        totalMoney.setText(payInfoBean.getPayAmt() + getString(R.string.yuan));
        ToolUtils.setTextRedColor(this, totalMoney, 0, payInfoBean.getPayAmt().length());

        //支付金额
        payLine.setVisibility(View.GONE);
        //设置停车时长字体颜色
        totalTime.setText(payInfoBean.getParkingTimeLength());   // 总时长
        SpannableString spannableString = new SpannableString(totalTime.getText().toString());

        // Spans here start at 0 because the text has no prefix: "2小时15分钟" colours 0 to 1 and 3 to
        // 5. An empty length skips colouring, so lastIndexOf's -1 never becomes a span end.
        if (!TextUtils.isEmpty(payInfoBean.getParkingTimeLength())){
            if (totalTime.getText().toString().contains("小时")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("小时") , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数为0表示从第一个字符开始
                if (totalTime.getText().toString().contains("分钟")) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), payInfoBean.getParkingTimeLength().lastIndexOf("小时") + 2, payInfoBean.getParkingTimeLength().lastIndexOf("分钟"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else if (totalTime.getText().toString().contains("分钟")) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_green_color)), 0, payInfoBean.getParkingTimeLength().lastIndexOf("分钟"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数为0表示从第一个字符开始
            }
        }
        totalTime.setText(spannableString);
        setPayTypeTxt(payInfoBean.getPayWay());
    }
    /**
     * Maps the payWay codes "1" to "6" to their labels; any other code leaves payMoneyText
     * unchanged. payWay must not be null.
     */
    private void setPayTypeTxt(String payWay) {
        if (  payWay.equals("1")  ){
            payMoneyText.setText("支付宝支付");
        }else if (  payWay.equals("2")  ){
            payMoneyText.setText("微信支付");
        }else if (  payWay.equals("3")  ){
            payMoneyText.setText("余额支付");
        }else if (  payWay.equals("4")  ){
            payMoneyText.setText("微信支付(公众号)");
        }else if (  payWay.equals("5")  ){
            payMoneyText.setText("微信扫码支付");
        }else if (  payWay.equals("6")  ){
            payMoneyText.setText("支付宝扫码支付");
        }
    }

    /**
     * Builds a balance payment. couponsId is the chosen coupon's id, or 0 for none. payWay is
     * fixed at 3, the code that setPayTypeTxt labels as balance. The body goes through
     * doPostEncrypt under HTTP_TYPE_PAY, so reslut handles the reply.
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
     * Hands the same parking log and coupon to PayUtil. On success the record is reloaded so the
     * screen shows its new state, and then a toast confirms.
     */
    private void doPay() {
        String url = "/parking/pay";
        PayUtil payUtil = new PayUtil(this);
        payUtil.payParkingPay(url, payInfoBean.getParkingLogId(), couponsBean,new PayUtil.OnSuccessPayListener() {
            @Override
            public void success() {
                Request();
                Toast.makeText(HistoryLeavedActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Dispatches on requestType; an empty body, or a result code not handled here, changes
     * nothing. For info, 000000 turns the data object into the record bean and shows it. For pay,
     * 000000 reloads the record and 600008 switches to the PayUtil flow.
     */
    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        if (!TextUtils.isEmpty(jsonString)) {
            if (requestType == HTTP_TYPE_PARKING_INFO) { // 停车信息
                if (resCode.equals("000000")) {
                    JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
                    ParkingPayInfoBean bean = JSON.toJavaObject(json, ParkingPayInfoBean.class);
                    //关闭倒计时
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdown();
                    }
                    payInfoBean = bean;
                    // Each coupon entry is converted and kept, and the one whose id equals
                    // maxCouponsId becomes the preselected coupon. If none matches, the previous
                    // couponsBean stays.
                    if (bean.getCouponsUserList() != null) {
                        for (int k = 0; k < bean.getCouponsUserList().size(); k++) {
                            CouponsBean cbean = JSON.toJavaObject(bean.getCouponsUserList().getJSONObject(k), CouponsBean.class);
                            couponsBeans.add(cbean);
                            if (cbean.getId().equals(bean.getMaxCouponsId())) {
                                couponsBean = cbean;
                            }
                        }
                    }
                    // Runs only after payInfoBean is set, because every display method reads it.
                    InitStatus();
                }
            } else if (requestType == HTTP_TYPE_PAY) {  // 支付
                if (resCode.equals("000000")) {
                    Request();
                } else if (resCode.equals("600008")) {
                    doPay();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0x01 returns a chosen coupon in the intent, so data must be present. Amount
        // due is the unpaid amount plus what the coupon leaves of the total: totalAmt 10, coupon 3
        // and unPayAmt 2 give 7, then "9.00". A coupon of 12 leaves -2, so the amount due is just
        // unPayAmt and the deduction shown is capped at totalAmt.
        if (resultCode == 0x01) {  // 选择优惠券返回
            couponsBean = (CouponsBean) data.getSerializableExtra("unpay_choose_coupon_info");
            String money;
            Double total = Double.valueOf(payInfoBean.getTotalAmt()) - Double.valueOf(couponsBean.getAmt());
            if (total <= 0) {
                money = payInfoBean.getUnPayAmt();
                coupon.setText("已抵扣" + payInfoBean.getTotalAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, 3, payInfoBean.getTotalAmt().length() + 3);
            } else {
                coupon.setText("已抵扣" + couponsBean.getAmt() + getString(R.string.yuan));
                ToolUtils.setTextRedColor(this, coupon, 3, couponsBean.getAmt().length() + 3);
                Double m = Double.valueOf(payInfoBean.getUnPayAmt()) + total;
                money = String.format("%.2f", m);
            }
            needPayMoney.setText(money);

        } else if (resultCode == 0x02) { // 选择不使用优惠券返回
            couponsBean = null;

            coupon.setText("");
            double payPrice=Double.valueOf(payInfoBean.getTotalAmt())+Double.valueOf(payInfoBean.getUnPayAmt());
            needPayMoney.setText("" + payPrice);
        }
    }
}
