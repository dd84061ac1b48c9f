/*
 * Shows the fee breakdown of one order passed in by the caller. onCreate binds the views and sets
 * the title. It then reads an OrderDetailBean from the intent extra order_detail_info and writes
 * its fee rule and six amounts into the text views.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.OrderDetailBean;

/**
 * 功能简述: 订单明细
 */
public class RechargeDetailActivity extends AppActivity {

    //计费规则
    @InjectView(R.id.time_text)
    TextView timeText;

    //预约金
    @InjectView(R.id.bespeak_price)
    TextView bespeakPrice;

    //优惠金额
    @InjectView(R.id.discount_amount)
    TextView discountAmount;

    //合计金额
    @InjectView(R.id.final_amonut)
    TextView finalAmonut;

    //超时费
    @InjectView(R.id.overtime_fee)
    TextView overtimeFee;

    //欠费后补金额
    @InjectView(R.id.arrearage)
    TextView arrearage;

    //应付实收
    @InjectView(R.id.actual_amount)
    TextView actualAmount;
    
    //订单明细信息
    private OrderDetailBean orderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.inject(this);
        InitView();
        // Runs after inject, because it writes straight into the bound views.
        InitDate();
    }


    /**
     * 功能简述: 初始化控件
     */
    private void InitView() {
        setTitle(getString(R.string.recharge_detail), true);
    }


    /**
     * 功能简述: 初始化数据
     */
    private void InitDate() {
        // The caller must put the bean under this key as a Serializable.
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("order_detail_info");
        timeText.setText(orderDetailBean.getFeeRule());
        // Each amount is shown as the yuan sign followed by the value, so 5 appears as ￥5; only
        // the discount line adds a minus, giving -￥5.
        bespeakPrice.setText("￥"+orderDetailBean.getReserveAmt());
        discountAmount.setText("-￥"+orderDetailBean.getSubtractAmt());
        finalAmonut.setText("￥"+orderDetailBean.getRealPayAmt());
        overtimeFee.setText("￥"+orderDetailBean.getTimeoutAmt());
        arrearage.setText("￥"+orderDetailBean.getSupplementAmt());
        actualAmount.setText("￥"+orderDetailBean.getUnPayAmt());

    }
}
