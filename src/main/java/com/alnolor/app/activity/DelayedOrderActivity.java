/*
 * Shows a parking order and lets the user renew it to a later leave time, paying any extra amount.
 * onCreate inflates and injects the views, InitView attaches listeners and creates the HTTP
 * client, and InitDate requests the order detail. Every response arrives in reslut, which
 * dispatches on the request type it was sent with: 1 loads the order detail, 2 the price of a
 * chosen renewal and 3 the placed renewal. View updates for 1 and 2 go through handler, while 3
 * pays if needed, sets result 1 and closes. Picking a time needs the order detail loaded first,
 * and renewing needs a picked time.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.BespeakOrderInfo;
import com.alnolor.app.bean.OrderDetailBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.utils.WheeUtils;

import java.util.HashMap;

public class DelayedOrderActivity extends AppActivity implements HttpControll.HttpCallListener, View.OnClickListener {
    private View view;
    //页面信息
    @InjectView(R.id.tvParkingName)
    TextView tvParkingName;
    @InjectView(R.id.bespeak)
    TextView bespeak;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.ordernumber)
    TextView ordernumber;
    @InjectView(R.id.plate_number)
    TextView plateNumber;
    @InjectView(R.id.startTime)
    TextView startTime;
    @InjectView(R.id.endTime)
    TextView endTime;
    @InjectView(R.id.countTime)
    TextView countTime;
    @InjectView(R.id.y_bowei)
    TextView yBowei;
    @InjectView(R.id.Berth)
    TextView Berth;
    @InjectView(R.id.y_price)
    TextView yPrice;
    @InjectView(R.id.BackPrice)
    TextView BackPrice;
    @InjectView(R.id.exceedTime)
    TextView exceedTime;
    @InjectView(R.id.countPrice)
    TextView countPrice;
    @InjectView(R.id.RenewTime)
    TextView RenewTime;
    @InjectView(R.id.layoutWallet)
    LinearLayout layoutWallet;
    @InjectView(R.id.RenewcountTime)
    TextView RenewcountTime;
    @InjectView(R.id.RenewPrice)
    TextView RenewPrice;
    @InjectView(R.id.btnBespeak)
    Button btnBespeak;
    @InjectView(R.id.berthStatus)
    TextView berthStatus;

    private HttpControll httpControll;

    /**
     * Read once from the "orderNo" intent extra and sent with every request, so all three calls
     * refer to the same order.
     */
    private String orderNo;
    private BespeakOrderInfo bespeakOrderInfo;
    private OrderDetailBean orderDetailBean;
    /**
     * extAmt and extHours come from the type-2 response. extLeaveTime is set by the time picker,
     * and while it is empty the renew button only shows a hint.
     */
    private String extAmt;
    private String extHours;
    private String extLeaveTime;

    private static final int HANDLER_MSG_ONE = 1;
    private static final int HANDLER_MSG_TWO = 2;

    /**
     * Created with the activity on the main thread, so posting HANDLER_MSG_ONE or HANDLER_MSG_TWO
     * here runs the view updates on that thread whichever thread delivers reslut.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MSG_ONE:
                    //订单信息
                    setUIdata();
                    break;
                case HANDLER_MSG_TWO:
                    // Fills in the renewal hours, the amount and the chosen leave time.
                    // extLeaveTime here is the value picked before the type-2 request was sent.
                    RenewcountTime.setText(extHours + getString(R.string.hour));
                    RenewPrice.setText(extAmt + getString(R.string.yuan));
                    RenewTime.setText(WheeUtils.Subtime(extLeaveTime));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.activity_delayed_order, null);
        setContentView(view);
        // inject must follow setContentView so the views exist. InitView must run before InitDate
        // because InitDate uses the httpControll that InitView creates.
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitDate() {
        // The caller has to start this screen with extras holding "orderNo"; getExtras() returns
        // null when the intent carries no extras.
        orderNo = getIntent().getExtras().getString("orderNo");
        String token = ToolUtils.getUserToken(this);
        String urlString = HttpUrlFactory.GetOrderDetail(orderNo, token);
        // Request type 1 routes the response to the order-detail case in reslut.
        httpControll.doGet(urlString, this, 1);
    }

    private void InitView() {
        setTitle("续约订单", true);
        btnBespeak.setOnClickListener(this);
        layoutWallet.setOnClickListener(this);
        httpControll = new HttpControll(this);
    }

    /**
     * 获取订单续约信息
     *
     * @param extLeaveTime 离开时间
     */
    private void getExtInfo(String extLeaveTime) {
        String urlString = HttpUrlFactory.GetOrdergetExtinfo(extLeaveTime, orderNo, ToolUtils.getUserToken(this));
        // Request type 2 makes reslut read the renewal amount and hours, and each new pick sends a
        // fresh request.
        httpControll.doGet(urlString, this, 2);
    }

    /**
     * Posts the chosen leave time with the order number and token as request type 3. onClick only
     * calls this once extLeaveTime is non-empty.
     */
    private void orderExtension() {
        String urlString = "/order/extension";
        HashMap<String, String> map = new HashMap<>();
        map.put("extLeaveTime", extLeaveTime);
        map.put("orderNo", orderNo);
        map.put("token", ToolUtils.getUserToken(this));
        httpControll.doPost(urlString, this, 3, map);
    }


    /**
     * 订单信息
     */
    private void setUIdata() {
        //订单状态
        if ("1".equals(orderDetailBean.getOrderStatus())) {
            // Status "1" shows the booking-success text and "2" the in-progress text. Any other
            // status leaves bespeak as the layout set it.
            bespeak.setText(getString(R.string.bespeak_success));
        } else if ("2".equals(orderDetailBean.getOrderStatus())) {
            bespeak.setText("订单执行中");
        }


        //泊位状态
        if ("1".equals(orderDetailBean.getBerthStatus())) {
            // Berth status "1" gives a green badge and "2" a red one. Any other value, including a
            // missing one, hides the badge.
            berthStatus.setVisibility(View.VISIBLE);
            berthStatus.setBackgroundColor(getResources().getColor(R.color.green));
            berthStatus.setText("闲");
        } else if ("2".equals(orderDetailBean.getBerthStatus())) {
            berthStatus.setVisibility(View.VISIBLE);
            berthStatus.setBackgroundColor(getResources().getColor(R.color.red));
            berthStatus.setText("忙");
        } else {
            berthStatus.setVisibility(View.GONE);
        }
        //停车场名称
        tvParkingName.setText(orderDetailBean.getParkingName());
        //停车场地址
        tvAddress.setText(orderDetailBean.getParkingAddress());
        //订单号
        ordernumber.setText(orderNo);
        //车牌号
        plateNumber.setText(orderDetailBean.getCarNum());
        //开始时间
        startTime.setText(WheeUtils.Subtime(orderDetailBean.getArriveTime()));
        //结束时间
        endTime.setText(WheeUtils.Subtime(orderDetailBean.getLeaveTime()));
        //时长
        countTime.setText(orderDetailBean.getHours() + getString(R.string.hour));
        //泊位
        Berth.setText(orderDetailBean.getBerthCode());
        //预约费用
        yPrice.setText(orderDetailBean.getReserveAmt() + getString(R.string.yuan));
        //后补费用
        BackPrice.setText(orderDetailBean.getSupplementAmt() + getString(R.string.yuan));
        //超时费用
        exceedTime.setText(orderDetailBean.getTimeoutAmt() + getString(R.string.yuan));
        //合计
        countPrice.setText(orderDetailBean.getTotalAmt() + getString(R.string.yuan));
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        JSONObject json;
        switch (requestType) {
            case 1:
                // A response counts only when its body is non-empty and resCode is "000000".
                // Anything else falls through without updating state or telling the user.
                if (!TextUtils.isEmpty(jsonString) && "000000".equals(resCode)) {
                    json = JSON.parseObject(jsonString).getJSONObject("data");
                    // orderDetailBean is assigned before the message is sent, so setUIdata and the
                    // picker guard in onClick see a loaded bean once this succeeds.
                    orderDetailBean = JSON.toJavaObject(json, OrderDetailBean.class);
                    handler.sendEmptyMessage(HANDLER_MSG_ONE);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(jsonString) && "000000".equals(resCode)) {
                    json = JSON.parseObject(jsonString).getJSONObject("data");
                    extAmt = json.getString("extAmt");
                    extHours = json.getString("extHours");
                    handler.sendEmptyMessage(HANDLER_MSG_TWO);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(jsonString) && "000000".equals(resCode)) {
                    json = JSON.parseObject(jsonString).getJSONObject("data");
                    bespeakOrderInfo = JSON.toJavaObject(json, BespeakOrderInfo.class);
                    // A total of 0 means nothing is owed, so the renewal finishes at once; any
                    // other amount goes through PayUtil first.
                    if (bespeakOrderInfo.getTotalPayAmt() != 0) {
                        PayUtil payUtil = new PayUtil(DelayedOrderActivity.this);
                        String urlStr = "/order/pay";

                        // Only the success callback is handled. It sets result 1 and closes the
                        // screen just as the no-payment branch does.
                        payUtil.payDelayedPoP(urlStr, bespeakOrderInfo, new PayUtil.OnSuccessPayListener() {
                            @Override
                            public void success() {
                                setResult(1);
                                // finish() only schedules the close, so the toast shown after it
                                // still appears.
                                finish();
                                Toast.makeText(DelayedOrderActivity.this, "续约成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        setResult(1);
                        finish();
                        Toast.makeText(this, "续约成功", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBespeak:
                // Renewing without a picked time shows a hint and sends nothing.
                if (TextUtils.isEmpty(extLeaveTime)) {
                    Toast.makeText(this, "请选择续约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderExtension();
                break;
            case R.id.layoutWallet:
                // Taps before the order detail has loaded are ignored, since the picker needs the
                // order's leave time.
                if (orderDetailBean != null) {
                    // The renewal must end at least an hour after the reserved leave time.
                    WheeUtils.setIndex(1);
                    // The picker starts from the order's leave time and the previous pick, which
                    // is null before the first choice.
                    WheeUtils.timePicker(this, 2, orderDetailBean.getLeaveTime(), extLeaveTime, new WheeUtils.okListen() {
                        @Override
                        public void alterOk(String time) {
                            // Stores the choice before fetching its price, so both the
                            // HANDLER_MSG_TWO display and orderExtension use this value.
                            extLeaveTime = time;
                            getExtInfo(extLeaveTime);
                        }
                    });
                }
                break;
        }
    }
}
