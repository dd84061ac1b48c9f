/*
 * Screen for booking a monthly parking space: the user picks a plate and a start date, then taps a
 * monthly plan, which is sent with balance and coupon data to PayMonthChargeActivity. onResume and
 * each accepted date pick call httpGetInfo. reslut parses the reply into placeOrderBean and the
 * plate, plan and coupon lists, and SetDate refreshes the plate row, the start date and the plan
 * list from that state. startTime starts as "0" and takes the reply's minimum begin date on the
 * first SetDate that has data. A result code of 1 coming back is passed on, and this screen
 * closes.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.ListOfPlaceOrderAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.BespeakParkInfo;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.MonthPlaceOrderBean;
import com.alnolor.app.bean.MonthlyTypesBean;
import com.alnolor.app.dialog.ActionSheetDialog;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.utils.WheeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BespeakPlaceOrder extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {

    @InjectView(R.id.plate_num)
    TextView plateNum;
    @InjectView(R.id.plate_arrow)
    ImageView plateArrow;
    @InjectView(R.id.plate_line)
    LinearLayout plateLine;
    @InjectView(R.id.date_text)
    TextView dateText;
    @InjectView(R.id.date_line)
    LinearLayout dateLine;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.add_plate)
    LinearLayout addPlate;

    /**
     * Plate numbers from the reply's carNumList; its size decides which plate widgets SetDate
     * shows.
     */
    private List<String> platedate = new ArrayList<>();
    /**
     * Selected plate; null when the user has no plates, and plan taps are refused while it is
     * empty.
     */
    private String current_num;
    /**
     * The adapter holds this same list, so clearing and refilling it in reslut and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private List<MonthlyTypesBean> typesBeanList = new ArrayList<>();
    private List<CouponsBean> couponsBeanList = new ArrayList<>();
    private ListOfPlaceOrderAdapter placeOrderAdapter;
    private String monthlyTypeId;
    /**
     * Null until the first successful reply; date picking is skipped until it is set.
     */
    private MonthPlaceOrderBean placeOrderBean;
    private HttpControll httpControll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bespeak_place_order);
        ButterKnife.inject(this);
        InitView();
    }

    private void InitView() {
        setTitle("包车位", true);
        placeOrderAdapter = new ListOfPlaceOrderAdapter(this, typesBeanList);
        list.setAdapter(placeOrderAdapter);
        plateLine.setOnClickListener(this);
        dateLine.setOnClickListener(this);
        addPlate.setOnClickListener(this);
        Intent intent = getIntent();
        BespeakParkInfo parkInfo = (BespeakParkInfo) intent.getSerializableExtra("parkingInfo");
        monthlyTypeId = getIntent().getStringExtra("monthly_type_id");
        httpControll = new HttpControll(this);
        // position indexes typesBeanList directly, because the adapter was built over that list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(current_num)) {
                    Toast.makeText(BespeakPlaceOrder.this, "请选择车牌", Toast.LENGTH_SHORT).show();
                } else {
                    MonthlyTypesBean checkedMonths = typesBeanList.get(position);
                    Bundle bundle = new Bundle();
                    // The cast succeeds because the field is an ArrayList, which is Serializable.
                    bundle.putSerializable("pay_immd_coupon_info", (Serializable) couponsBeanList);
                    bundle.putString("user_balance", placeOrderBean.getUserBalance());
                    bundle.putString("month_count", checkedMonths.getMonthCount() + "个月");
                    bundle.putString("month_start_time", checkedMonths.getBeginDate());
                    bundle.putString("month_end_time", checkedMonths.getEndDate());
                    bundle.putString("month_price", checkedMonths.getTotalPrice());
                    bundle.putString("parking_pay_car_num", current_num);
                    bundle.putString("monthly_type_id", monthlyTypeId);
                    // The best-coupon pair is passed only when both id and amount are non-empty;
                    // otherwise neither key is in the bundle.
                    if (!TextUtils.isEmpty(placeOrderBean.getMaxCouponsId())
                            && !TextUtils.isEmpty(placeOrderBean.getMaxCouponsAmt())) {
                        bundle.putString("max_coupons_amt", placeOrderBean.getMaxCouponsAmt());
                        bundle.putString("max_coupons_id", placeOrderBean.getMaxCouponsId());
                    }
                    // Request code 1; a result of 1 is handled in onActivityResult.
                    toResultActivity(PayMonthChargeActivity.class, bundle, 1);
                    finish();
                }
            }
        });
    }

    private void httpGetInfo() {
        // The final argument is empty here, where the renewal screen passes its order number.
        String url = HttpUrlFactory.getMonthlyTypeDetail(ToolUtils.getUserToken(this), startTime, monthlyTypeId, "");
        httpControll.doGet(url, this, 1);
    }

    /**
     * Three plate cases: none shows the add-plate row and clears the selection; exactly one hides
     * the arrow and selects it; more than one keeps whatever plateNum already shows and picks the
     * first plate only when it is blank. Example: plates "A","B" with "B" chosen earlier, a
     * refresh keeps "B".
     */
    private void SetDate() {
        //如果没有绑定的车
        Log.i("platedate", platedate.size() + "");
        if (platedate.size() == 0) {
            addPlate.setVisibility(View.VISIBLE);
            plateLine.setVisibility(View.GONE);
            current_num = null;
            plateNum.setText("");
        } else {
            addPlate.setVisibility(View.GONE);
            plateLine.setVisibility(View.VISIBLE);
            if (platedate.size() == 1) {
                plateArrow.setVisibility(View.GONE);
                current_num = platedate.get(0);
                plateNum.setText(current_num);
                plateNum.setTextColor(getResources().getColor(R.color.text_color_6));
            } else if (TextUtils.isEmpty(plateNum.getText().toString())) {
                current_num = platedate.get(0);
                plateNum.setText(current_num);
            }
        }
        // startTime is replaced only while it is still "0", so a date the user picked survives
        // later refreshes.
        if (placeOrderBean != null && startTime.equals("0")) {
            startTime = placeOrderBean.getMinBeginDate();
            dateText.setText(startTime);
        }
        placeOrderAdapter.notifyDataSetChanged();
        ToolUtils.fixListViewHeight(list);
    }

    @Override
    protected void onResume() {
        httpGetInfo();
        super.onResume();
    }

    /**
     * Start date sent to the server; "0" until the first reply or a user pick replaces it.
     */
    private String startTime = "0";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_plate:
                toActivity(EdBoundPlateActivity.class, null);
                break;
            case R.id.plate_line:
                // The picker opens only with two or more plates; a single plate stays fixed.
                if (platedate.size() > 1) {
                    ActionSheetDialog carDialog = new ActionSheetDialog(BespeakPlaceOrder.this,
                            platedate, new ActionSheetDialog.ActionSheetListenere() {
                        @Override
                        public void onSelected(int which) {
                            current_num = platedate.get(which);
                            plateNum.setText(current_num);
                        }
                    });
                    carDialog.builder().setTitle("车牌");
                    carDialog.show();
                }
                break;
            case R.id.date_line:
                if (placeOrderBean != null) {
                    //包车时间
                    final String minBeginDate = placeOrderBean.getMinBeginDate().replaceAll("/", "");
                    final String maxBeginDate = placeOrderBean.getMaxBeginDate().replaceAll("/", "");
                    WheeUtils.timePicker(this, placeOrderBean.getMinBeginDate(), placeOrderBean.getMaxBeginDate(), new WheeUtils.okListen() {
                        @Override
                        public void alterOk(String date) {
                            String dateTime = date.replace("/", "");
                            if (Integer.valueOf(minBeginDate) <= Integer.valueOf(dateTime)
                                    && Integer.valueOf(maxBeginDate) >= Integer.valueOf(dateTime)) {
                                startTime = date;
                                dateText.setText(startTime);
                                // Refetches with the new start so the plan dates and prices match
                                // it.
                                httpGetInfo();
                            } else {
                                Toast.makeText(BespeakPlaceOrder.this, "请选择正确的包月开始时间", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns true unless the minimum begin date is non-empty, has at least 12 characters, and
     * time falls outside [min, max]; then it shows a toast and returns false. Long is used because
     * 12-digit values do not fit in int.
     */
    private boolean ContainTime(String time) {
        boolean contain = true;
        if (!TextUtils.isEmpty(placeOrderBean.getMinBeginDate()) &&
                placeOrderBean.getMinBeginDate().length() >= 12) {
            long compareTime = Long.valueOf(time);
            if (compareTime < Long.valueOf(placeOrderBean.getMinBeginDate())
                    || compareTime > Long.valueOf(placeOrderBean.getMaxBeginDate())) {
                Toast.makeText(BespeakPlaceOrder.this, "选择时间不在可预约时间段内", Toast.LENGTH_SHORT).show();
                contain = false;
            }
        }
        return contain;
    }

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
                // Runs after all three lists are rebuilt, so SetDate and the adapter see the new
                // data together.
                SetDate();
            }
        }
    }

    /**
     * Result 1 from the payment screen is passed to this screen's caller, and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
