/*
 * Screen for renewing an existing monthly parking order: it fetches the plan detail for the order
 * number from the intent and shows the order's plate, its current valid date and its extended
 * valid date. Tapping a plan sends it to PayMonthChargeActivity with balance, coupons, plate and
 * order id. onResume triggers httpGetInfo, reslut stores the reply and rebuilds the lists, and
 * SetDate fills the widgets. There is no plate or date picking here, so startTime stays "0".
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.ListOfPlaceOrderAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.MonthPlaceOrderBean;
import com.alnolor.app.bean.MonthlyTypesBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BespeakRenewOrder extends AppActivity implements HttpControll.HttpCallListener {


    @InjectView(R.id.plate_num)
    TextView plateNum;
    @InjectView(R.id.plate_line)
    LinearLayout plateLine;
    @InjectView(R.id.old_date)
    TextView oldDate;
    @InjectView(R.id.renew_date)
    TextView renewDate;
    @InjectView(R.id.list)
    ListView list;

    private List<String> platedate = new ArrayList<>();
    private List<MonthlyTypesBean> typesBeanList = new ArrayList<>();
    private List<CouponsBean> couponsBeanList = new ArrayList<>();
    private ListOfPlaceOrderAdapter placeOrderAdapter;
    private String monthlyTypeId;
    private MonthPlaceOrderBean placeOrderBean;
    private HttpControll httpControll;
    /**
     * Replaced in InitView by the "monthly_order_id" extra, which is null if the intent lacks it.
     */
    private String orderNo = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bespeak_renew_order);
        ButterKnife.inject(this);
        InitView();
    }

    private void InitView() {
        setTitle("包月续费", true);
        // The adapter shares typesBeanList, so refilling that list and notifying redraws the
        // plans.
        placeOrderAdapter = new ListOfPlaceOrderAdapter(this, typesBeanList);
        list.setAdapter(placeOrderAdapter);
        monthlyTypeId = getIntent().getStringExtra("monthly_type_id");
        orderNo = getIntent().getStringExtra("monthly_order_id");
        httpControll = new HttpControll(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no plate check here, since the plate comes from the order. Rows exist
                // only after reslut has set placeOrderBean, so it is non-null by the time a row
                // can be tapped.
                MonthlyTypesBean checkedMonths = typesBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_immd_coupon_info", (Serializable) couponsBeanList);
                bundle.putString("user_balance", placeOrderBean.getUserBalance());
                bundle.putString("month_count", checkedMonths.getMonthCount() + "个月");
                bundle.putString("month_start_time", checkedMonths.getBeginDate());
                bundle.putString("month_end_time", checkedMonths.getEndDate());
                bundle.putString("month_price", checkedMonths.getTotalPrice());
                bundle.putString("parking_pay_car_num", placeOrderBean.getOrderCarNum());
                bundle.putString("monthly_type_id", monthlyTypeId);
                // Unlike the booking screen, the order id goes along with the chosen plan.
                bundle.putString("monthly_order_id", orderNo);
                if (!TextUtils.isEmpty(placeOrderBean.getMaxCouponsId())
                        && !TextUtils.isEmpty(placeOrderBean.getMaxCouponsAmt())) {
                    bundle.putString("max_coupons_amt", placeOrderBean.getMaxCouponsAmt());
                    bundle.putString("max_coupons_id", placeOrderBean.getMaxCouponsId());
                }
                // Request code 1; a result of 1 is handled in onActivityResult.
                toResultActivity(PayMonthChargeActivity.class, bundle, 1);
                finish();
            }
        });
    }

    private void httpGetInfo() {
        // orderNo is the final argument, where the booking screen passes an empty string.
        String url = HttpUrlFactory.getMonthlyTypeDetail(ToolUtils.getUserToken(this), startTime, monthlyTypeId, orderNo);
        httpControll.doGet(url, this, 1);
    }

    /**
     * Expects placeOrderBean to be set; it is called only from reslut, right after the assignment.
     */
    private void SetDate() {
        plateNum.setText(placeOrderBean.getOrderCarNum());
        oldDate.setText(placeOrderBean.getOldValidDate());
        renewDate.setText(placeOrderBean.getExtensionValidDate());
        placeOrderAdapter.notifyDataSetChanged();
        ToolUtils.fixListViewHeight(list);
    }

    @Override
    protected void onResume() {
        // Refetches on every resume, so the shown dates and plans follow the server each time the
        // screen returns.
        httpGetInfo();
        super.onResume();
    }

    /**
     * Never reassigned here, so every request sends "0".
     */
    private String startTime = "0";

    @Override
    public void reslut(int requesType, String result, String resultCode, String errorMsg) throws Exception {
        if (!TextUtils.isEmpty(result)) {
            if (resultCode.equals("000000")) {
                JSONObject object = JSON.parseObject(result);
                JSONObject date = object.getJSONObject("data");
                placeOrderBean = JSON.toJavaObject(date, MonthPlaceOrderBean.class);
                if (date.getJSONArray("carNumList") != null) {
                    platedate.clear();
                    for (int i = 0; i < date.getJSONArray("carNumList").size(); i++) {
                        platedate.add(date.getJSONArray("carNumList").get(i).toString());
                    }
                }
                if (date.getJSONArray("monthlyTypes") != null) {
                    typesBeanList.clear();
                    for (int i = 0; i < date.getJSONArray("monthlyTypes").size(); i++) {
                        MonthlyTypesBean typesBean = JSON.toJavaObject(date.getJSONArray("monthlyTypes")
                                .getJSONObject(i), MonthlyTypesBean.class);
                        typesBeanList.add(typesBean);
                    }
                }
                if (date.getJSONArray("couponsUserList") != null) {
                    couponsBeanList.clear();
                    for (int i = 0; i < date.getJSONArray("couponsUserList").size(); i++) {
                        CouponsBean couponsBean = JSON.toJavaObject(date.getJSONArray("couponsUserList")
                                .getJSONObject(i), CouponsBean.class);
                        couponsBeanList.add(couponsBean);
                    }
                }
                SetDate();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the payment screen is passed back to this screen's caller, and this screen
        // closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
