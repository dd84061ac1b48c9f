/*
 * Shows one monthly-parking order: its status progress, park and validity, the pricing block for
 * its monthly type, and the fee amounts. Data comes either from an OrderListBean passed in the
 * intent as "order_info", which is rendered at once, or from an "order_no" that is fetched by HTTP
 * GET and rendered when reslut gets a success code. setViewDate is the single rendering path for
 * both sources and reads only orderBean, so orderBean must be set before it runs. onCreate must
 * bind the views before loading data because rendering writes straight into the injected fields.
 */
package com.alnolor.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.alnolor.app.bean.OrderListBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ToolUtils;

public class OrderDetailedActivity extends AppActivity implements
        HttpControll.HttpCallListener {
    /**
     * Inflated root; it is also the source that ButterKnife searches for the annotated ids.
     */
    private View view;
    /**
     * Created only when the order must be fetched by number. request() relies on it being
     * non-null, which holds because request runs only from that branch or from the retry listener
     * after a fetch.
     */
    private HttpControll httpControll;
    /**
     * Null until data arrives from the intent or from a successful fetch; the payDetail click
     * checks it.
     */
    private OrderListBean orderBean;
    /**
     * The annotated fields are package-private because OrderDetailedActivity$$ViewInjector assigns
     * them directly.
     */
    @InjectView(R.id.icon_status)
    ImageView iconStatus;
    @InjectView(R.id.order_status)
    TextView orderStatus;
    @InjectView(R.id.status_note)
    TextView statusNote;
    @InjectView(R.id.status1)
    TextView status1;
    @InjectView(R.id.status2)
    TextView status2;
    @InjectView(R.id.status3)
    TextView status3;
    @InjectView(R.id.icon_status1)
    ImageView iconStatus1;
    @InjectView(R.id.icon_status2)
    ImageView iconStatus2;
    @InjectView(R.id.icon_status3)
    ImageView iconStatus3;
    @InjectView(R.id.order_num)
    TextView orderNum;
    @InjectView(R.id.park_name)
    TextView parkName;
    @InjectView(R.id.park_content)
    TextView parkContent;
    @InjectView(R.id.month_all)
    Button monthAll;
    @InjectView(R.id.all_price)
    TextView allPrice;
    @InjectView(R.id.month_all_line)
    LinearLayout monthAllLine;
    @InjectView(R.id.month_part_1)
    Button monthPart1;
    @InjectView(R.id.month_part_all_time)
    TextView monthPartAllTime;
    @InjectView(R.id.month_all_part_price)
    TextView monthAllPartPrice;
    @InjectView(R.id.outTime_note1)
    TextView outTimeNote1;
    @InjectView(R.id.month_part_all_line)
    LinearLayout monthPartAllLine;
    @InjectView(R.id.month_part2)
    Button monthPart2;
    @InjectView(R.id.holiday_time)
    TextView holidayTime;
    @InjectView(R.id.holiday_price)
    TextView holidayPrice;
    @InjectView(R.id.outTime_note2)
    TextView outTimeNote2;
    @InjectView(R.id.holiday_part_line)
    LinearLayout holidayPartLine;
    @InjectView(R.id.month_part3)
    Button monthPart3;
    @InjectView(R.id.work_time)
    TextView workTime;
    @InjectView(R.id.work_price)
    TextView workPrice;
    @InjectView(R.id.outTime_note3)
    TextView outTimeNote3;
    @InjectView(R.id.month_work_line)
    LinearLayout monthWorkLine;
    @InjectView(R.id.parkingAmt)
    TextView parkingAmt;
    @InjectView(R.id.subtractAmt)
    TextView subtractAmt;
    @InjectView(R.id.reserveAmt)
    TextView reserveAmt;
    @InjectView(R.id.timeoutAmt)
    TextView timeoutAmt;
    @InjectView(R.id.supplementAmt)
    TextView supplementAmt;
    @InjectView(R.id.arrearsAmt)
    TextView arrearsAmt;
    @InjectView(R.id.bottom_line)
    LinearLayout bottomLine;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.pay_detail)
    TextView payDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.activity_order_detailed,
                null);
        setContentView(view);
        // Binding must follow inflation and precede InitDate, since setViewDate and the payDetail
        // setup use the injected fields immediately.
        ButterKnife.inject(this, view);
        InitView();
        InitDate();
    }

    private void InitDate() {
        // order_info takes priority, so if both extras are present no request is made. With
        // neither extra nothing is loaded, the screen keeps its layout defaults, and the
        // pay-detail link does nothing.
        if (getIntent().hasExtra("order_info")) {
            orderBean = (OrderListBean) getIntent().getSerializableExtra(
                    "order_info");
            setViewDate();
        } else {
            if (getIntent().hasExtra("order_no")) {
                httpControll = new HttpControll(this);
                request();
            }
        }

        // setFlags replaces the paint's whole flag set with underline alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on, so these two calls must stay
        // in this order.
        payDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        payDetail.getPaint().setAntiAlias(true);// 抗锯齿
        payDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores clicks made before a fetched order has arrived, or when no order was
                // supplied at all.
                if (orderBean == null) {
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("order_no", orderBean.getOrderNo());
                toActivity(BespeakOrderPayDetailListActivity.class, bundle);
            }
        });
    }

    /**
     * Builds the detail URL from the stored user token and the intent's order number, then issues
     * a GET tagged with request type 1. The answer comes back on reslut because this activity is
     * the listener. The error overlay's retry action also calls this method.
     */
    private void request() {
        String url = HttpUrlFactory.getOrderDetail(
                ToolUtils.getUserToken(OrderDetailedActivity.this),
                getIntent().getStringExtra("order_no"));
        /* 使用GET请求 */
        httpControll.doGet(url, this, 1);
    }

    /**
     * First marks every step and icon as selected and hides the extra-fee block. The order status
     * then undoes parts of that and sets the texts, and finally the pricing block for the monthly
     * type is revealed. Statuses other than 1, 2, 4 and 6 leave the step labels with their layout
     * text.
     */
    private void setViewDate() {
        status1.setSelected(true);
        status2.setSelected(true);
        status3.setSelected(true);
        iconStatus1.setSelected(true);
        iconStatus2.setSelected(true);
        iconStatus3.setSelected(true);
        iconStatus.setSelected(true);
        bottomLine.setVisibility(View.GONE);
        parkName.setText(orderBean.getParkName());
        orderNum.setText("订单号:" + orderBean.getOrderNo());
        // With monthCount 3, validBeginDate B and validEndDate E, this reads 有效期：3个月 （B-E).
        parkContent.setText("有效期：" + orderBean.getMonthCount() + "个月 （"
                + orderBean.getValidBeginDate() + "-"
                + orderBean.getValidEndDate() + ")");
        parkingAmt.setText(orderBean.getParkingAmt());
        subtractAmt.setText(orderBean.getSubtractAmt());
        reserveAmt.setText(orderBean.getReserveAmt());
        // Status 1 unselects the header icon and the middle step and its icon, and sets the middle
        // label to 14sp; steps 1 and 3 stay selected.
        if (orderBean.getStatus().equals("1")) {
            iconStatus.setSelected(false);
            orderStatus.setText("预约成功");
            statusNote.setText("需要1-2工作日同步车位信息");
            status2.setSelected(false);
            status2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            iconStatus2.setSelected(false);
            status1.setText("支付完成");
            status2.setText("车位信息同步中");
            status3.setText("开始停车");
        }
        // Status 2 marks the progress row the same way as status 1 and also shows the bottom block
        // with the timeout, supplement and arrears amounts.
        if (orderBean.getStatus().equals("2")) {
            iconStatus.setSelected(false);
            orderStatus.setText("订单执行中");
            statusNote.setText("请在服务时间内停车");
            status2.setSelected(false);
            status2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            iconStatus2.setSelected(false);
            status1.setText("预约成功");
            status2.setText("订单执行中");
            status3.setText("订单完成");
            bottomLine.setVisibility(View.VISIBLE);
            timeoutAmt.setText(orderBean.getTimeoutAmt());
            supplementAmt.setText(orderBean.getSupplementAmt());
            arrearsAmt.setText(orderBean.getArrearsAmt());
        }
        // Status 4 keeps every step and the header icon selected and shows the bottom amounts.
        if (orderBean.getStatus().equals("4")) {
            orderStatus.setText("订单完成");
            statusNote.setText("本次包月已经结束，如有需要请重新下订单");
            status1.setText("预约成功");
            status2.setText("订单执行中");
            status3.setText("订单完成");
            bottomLine.setVisibility(View.VISIBLE);
            timeoutAmt.setText(orderBean.getTimeoutAmt());
            supplementAmt.setText(orderBean.getSupplementAmt());
            arrearsAmt.setText(orderBean.getArrearsAmt());
        }
        if (orderBean.getStatus().equals("6")) {
            // Refund status 2 unselects the middle step as status 1 does; any other refund status
            // keeps all three steps selected, with the same labels.
            if (orderBean.getRefundStatus().equals("2")) {// 退款中
                orderStatus.setText("订单取消中");
                statusNote.setText("预约金额已由原路退至您支付所使用的账户，请查收");
                status2.setSelected(false);
                status2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                iconStatus2.setSelected(false);
                status1.setText("取消申请");
                status2.setText("退款中");
                status3.setText("退款成功");
            } else {// 成功
                orderStatus.setText("订单已取消");
                statusNote.setText("预约金额已由原路退至您支付所使用的账户，请查收");
                status1.setText("取消申请");
                status2.setText("退款中");
                status3.setText("退款成功");
            }
        }
        // The monthly-type checks are separate ifs on distinct values, so at most one block is
        // made visible. The others are never hidden here and keep whatever visibility the layout
        // gives them. Type 2 shows only the unit price.
        if (orderBean.getMonthlyType().equals("2")) {
            monthAllLine.setVisibility(View.VISIBLE);
            allPrice.setText(orderBean.getUnitPrice());
        }
        if (orderBean.getMonthlyType().equals("3")) {
            monthPartAllLine.setVisibility(View.VISIBLE);
            monthAllPartPrice.setText(orderBean.getUnitPrice());
            // The service window is the begin and end times joined by a hyphen; for example, 08:00
            // and 18:00 give 08:00-18:00.
            monthPartAllTime.setText(orderBean.getServiceBeginTime() + "-"
                    + orderBean.getServiceEndTime());
            // Timeout fee type 1 tells the user to pay arrears from the home page; any other value
            // tells them to settle with the car park.
            if (orderBean.getTimeoutFeeType().equals("1")) {
                outTimeNote1.setText("注：如产生超时费用，请到首页缴纳欠费");
            } else {
                outTimeNote1.setText("注：如超时停车，请自行与停车场沟通");
            }
        }
        // Type 1 fills the holiday block and type 4, below, fills the work block; both apply the
        // same price, window and timeout-note rules as type 3.
        if (orderBean.getMonthlyType().equals("1")) {
            holidayPartLine.setVisibility(View.VISIBLE);
            holidayPrice.setText(orderBean.getUnitPrice());
            holidayTime.setText(orderBean.getServiceBeginTime() + "-"
                    + orderBean.getServiceEndTime());
            if (orderBean.getTimeoutFeeType().equals("1")) {
                outTimeNote2.setText("注：如产生超时费用，请到首页缴纳欠费");
            } else {
                outTimeNote2.setText("注：如超时停车，请自行与停车场沟通");
            }
        }
        if (orderBean.getMonthlyType().equals("4")) {
            monthWorkLine.setVisibility(View.VISIBLE);
            workPrice.setText(orderBean.getUnitPrice());
            workTime.setText(orderBean.getServiceBeginTime() + "-"
                    + orderBean.getServiceEndTime());
            if (orderBean.getTimeoutFeeType().equals("1")) {
                outTimeNote3.setText("注：如产生超时费用，请到首页缴纳欠费");
            } else {
                outTimeNote3.setText("注：如超时停车，请自行与停车场沟通");
            }
        }
    }

    private void InitView() {
        setTitle("订单详情", true);
    }

    /**
     * Callback for request(). The error overlay on scrollview is closed first, so a successful
     * retry removes it.
     */
    @Override
    public void reslut(int requestType, String jsonString, String resCode,
                       String resMsg) throws Exception {
        ErrorInfoUtil.closeErrorMsg(scrollview);
        if (!TextUtils.isEmpty(jsonString)) {
            // Only code 000000 is rendered, by reading the order from the response's data object.
            // A non-empty body with any other code is ignored, which leaves the screen unfilled
            // and shows no retry overlay. Parse exceptions propagate to the caller, as the throws
            // clause allows.
            if (resCode.equals("000000")) {
                JSONObject json_data = JSON.parseObject(jsonString).getJSONObject(
                        "data");
                orderBean = JSON.toJavaObject(json_data, OrderListBean.class);
                setViewDate();
            }
        } else {
            // An empty body is treated as a network failure and shows the overlay, whose click
            // repeats the same request.
            ErrorInfoUtil.openErrorMsg(OrderDetailedActivity.this, scrollview,
                    new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            request();
                        }
                    }, "加载失败，请检查网络状态", null);
        }
    }
}
