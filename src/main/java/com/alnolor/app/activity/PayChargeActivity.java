/*
 * Lets the user pay an outstanding charge by balance, Alipay or WeChat, optionally after picking a
 * coupon. onCreate binds views, wires listeners and the payment helpers, then reads the
 * unpaid-charge bean from the intent, shows the amounts and preselects the balance channel only
 * when the balance covers the total. Tapping a channel row updates payType through switchPayWay.
 * The pay button posts that channel to the server, and reslut either finishes at once for balance
 * or hands the returned data to PayUtil for Alipay or WeChat. Every success path, whether through
 * reslut, success() or onGetWxsp, sets result 1 and finishes.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ChooseCouponBean;
import com.alnolor.app.bean.UnPayAllInfoBean;
import com.alnolor.app.bean.WXPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.wxapi.OnreWxspListener;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付费用
 */
public class PayChargeActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener, PayUtil.OnSuccessPayListener, OnreWxspListener.OnMethodCallback {

    /**
     * Filled by ButterKnife.inject in onCreate and null until then, so nothing may touch these
     * views before setContentView and inject have run.
     */
    @InjectView(R.id.layoutBottom)
    RelativeLayout layoutBottom;
    @InjectView(R.id.charge_name)
    TextView chargeName;
    @InjectView(R.id.park_amout)
    TextView parkAmout;
    @InjectView(R.id.arrow)
    ImageView arrow;
    @InjectView(R.id.coupon_text)
    TextView couponText;
    @InjectView(R.id.coupon_line)
    RelativeLayout couponLine;
    @InjectView(R.id.ivBalanceIcon)
    ImageView ivBalanceIcon;
    @InjectView(R.id.tvBalanceName)
    TextView tvBalanceName;
    @InjectView(R.id.balance)
    TextView balance;
    @InjectView(R.id.btnBalance)
    ImageView btnBalance;
    @InjectView(R.id.layoutBalance)
    RelativeLayout layoutBalance;
    @InjectView(R.id.ivWeixinIcon)
    ImageView ivWeixinIcon;
    @InjectView(R.id.tvWeixinName)
    TextView tvWeixinName;
    @InjectView(R.id.btnWeixin)
    ImageView btnWeixin;
    @InjectView(R.id.layoutWeixin)
    RelativeLayout layoutWeixin;
    @InjectView(R.id.ivAlipayIcon)
    ImageView ivAlipayIcon;
    @InjectView(R.id.tvAlipayName)
    TextView tvAlipayName;
    @InjectView(R.id.btnAlipay)
    ImageView btnAlipay;
    @InjectView(R.id.layoutAlipay)
    RelativeLayout layoutAlipay;
    @InjectView(R.id.layoutPay)
    LinearLayout layoutPay;
    @InjectView(R.id.pay_amout)
    TextView payAmout;
    @InjectView(R.id.btnPay)
    Button btnPay;


    /**
     * Each code is sent to the server as payWay and also passed back as the request type that
     * reslut switches on, so these values must not change.
     */
    public final static int PAY_CHANNEL_CODE_ALIPAY_APP = 1;   //支付宝
    public final static int PAY_CHANNEL_CODE_WEIXIN_APP = 2;   //微信
    public final static int PAY_CHANNEL_CODE_CASH       = 3;   //余额

    private HttpControll httpControll;
    private PayUtil payUtil;
    /**
     * Set once from the intent in InitDate, and read again when a coupon is cleared to restore the
     * undiscounted total.
     */
    private UnPayAllInfoBean unPayAllInfoBean;
    /**
     * Null while no coupon is chosen; HttpGetPayInfo then sends 0 for both the coupon and
     * parking-log ids.
     */
    private ChooseCouponBean couponsBean;
    /**
     * Current channel; stays Alipay when the balance or total string is empty or the balance falls
     * short.
     */
    private int payType=PAY_CHANNEL_CODE_ALIPAY_APP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_charge);
        // Must follow setContentView, since the views are looked up in that layout; InitView and
        // InitDate both use the injected fields.
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        setTitle("支付费用", true);
        btnPay.setOnClickListener(this);
        layoutAlipay.setOnClickListener(this);
        layoutWeixin.setOnClickListener(this);
        httpControll = new HttpControll(this);
        payUtil = new PayUtil(this);
        payUtil.SetOnSuccessPayListener(this);
        // Registers with the shared WeChat listener so onGetWxsp receives the pay response;
        // onDestroy unregisters it.
        OnreWxspListener wxspListener = OnreWxspListener.getInstance();
        wxspListener.setOnMethodCallback(this);
    }
    //初始化数据
    private void InitDate(){
        // Expects the caller to put an UnPayAllInfoBean under this key; every later read assumes
        // it is present.
        unPayAllInfoBean = (UnPayAllInfoBean) getIntent().getSerializableExtra("unpay_pay_all_info");
       //停车费用
        parkAmout.setText(unPayAllInfoBean.getTotalAmt());
        payAmout.setText(unPayAllInfoBean.getTotalAmt());
        balance.setText("(余额" + unPayAllInfoBean.getBalance() + "元)");
        // With no coupons the arrow is hidden and the coupon row gets no click listener, so the
        // coupon picker cannot be opened.
        if (unPayAllInfoBean.getCouponsList().size() == 0) {
            arrow.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            couponLine.setOnClickListener(this);
        }

        //判断是否可以用余额支付
        if (!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(unPayAllInfoBean.getTotalAmt())) {
            // Amounts are compared as doubles parsed from strings. For example, balance "50.00"
            // against total "30.00" enables the balance row and selects cash, while "10" against
            // "30" selects Alipay and makes the row unclickable.
            if (Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(unPayAllInfoBean.getTotalAmt())) {
                layoutBalance.setOnClickListener(this);
                layoutBalance.setClickable(true);
                ivBalanceIcon.setImageResource(R.drawable.user_balance);
                payType = PAY_CHANNEL_CODE_CASH;
            } else {
                payType = PAY_CHANNEL_CODE_ALIPAY_APP;
                btnBalance.setImageResource(R.drawable.payment_unselected);
                layoutBalance.setClickable(false);
                ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
            }
        }

        // Applies payType to the three radio-style indicators even when neither branch above ran.
        switchPayWay(payType);
    }


    /**
     * Updates the field as well as the indicators, so Submit later reads the channel chosen here;
     * a code outside the three cases leaves all indicators deselected.
     */
    private void switchPayWay(int payType){
        this.payType = payType;
        btnAlipay.setSelected(false);
        btnWeixin.setSelected(false);
        btnBalance.setSelected(false);

        switch (payType) {
            case PAY_CHANNEL_CODE_ALIPAY_APP:
                btnAlipay.setSelected(true);
                btnWeixin.setSelected(false);
                btnBalance.setSelected(false);
                break;
            case PAY_CHANNEL_CODE_CASH:
                btnAlipay.setSelected(false);
                btnWeixin.setSelected(false);
                btnBalance.setSelected(true);
                break;
            case PAY_CHANNEL_CODE_WEIXIN_APP:
                btnAlipay.setSelected(false);
                btnWeixin.setSelected(true);
                btnBalance.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_line:
                Bundle bundle = new Bundle();
                bundle.putSerializable("unpay_pay_all_info", unPayAllInfoBean);
                // Opens the coupon picker with request code 1; onActivityResult handles the answer
                // by result code only.
                toResultActivity(PayFreesCouponActivity.class, bundle, 1);
                break;
            case R.id.layoutBalance:
                switchPayWay(PAY_CHANNEL_CODE_CASH);
                break;
            case R.id.layoutWeixin:
                switchPayWay(PAY_CHANNEL_CODE_WEIXIN_APP);
                break;
            case R.id.layoutAlipay:
                switchPayWay(PAY_CHANNEL_CODE_ALIPAY_APP);
                break;
            case R.id.btnPay:
                Submit();
                break;
        }
    }

    private void Submit(){
        switch (payType) {
            case PAY_CHANNEL_CODE_CASH:
                HttpGetPayInfo(PAY_CHANNEL_CODE_CASH);
                break;
            case PAY_CHANNEL_CODE_WEIXIN_APP:
                // Checks only that WeChat is installed before asking the server; if it is missing,
                // a toast is shown and no request is sent.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                if (wxapi.isWXAppInstalled()){
                    HttpGetPayInfo(PAY_CHANNEL_CODE_WEIXIN_APP);
                } else {
                    Toast.makeText(this, "您没有安装微信，请安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case PAY_CHANNEL_CODE_ALIPAY_APP:
                HttpGetPayInfo(PAY_CHANNEL_CODE_ALIPAY_APP);
                break;
        }
    }

    /**
     * Posts the chosen channel, the user token and the coupon ids to the arrears endpoint through
     * httpControll, with this activity as the callback.
     */
    private void HttpGetPayInfo(int payType){
        String url="/paylog/payArrearsAmt";
        HashMap<String,Object> map = new HashMap<String,Object>();
        if (couponsBean == null){
            map.put("couponsId", 0);
            map.put("parkingLogId", 0);
        } else {
            map.put("couponsId", couponsBean.getCouponsId());
            map.put("parkingLogId",couponsBean.getParkingLogId());
        }
        map.put("payWay", payType);
        map.put("token", ToolUtils.getUserToken(this));
        httpControll.doPostEncrypt(url,this,payType,map);
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
        // Only a non-empty body with result code "000000" is acted on; any other reply is ignored
        // here and the screen stays open.
        if (!TextUtils.isEmpty(jsonString) && resCode.equals("000000")){
            switch (requestType) {
                case PAY_CHANNEL_CODE_ALIPAY_APP:    //支付宝
                    // Alipay expects data.payInfo as a string, which is handed unchanged to
                    // PayUtil.gotoAliPay.
                    JSONObject obj1 = JSON.parseObject(jsonString);
                    JSONObject data1 = obj1.getJSONObject("data");
                    String aliPayInfo = data1.getString("payInfo");
                    payUtil.gotoAliPay(aliPayInfo);
                    break;
                case PAY_CHANNEL_CODE_WEIXIN_APP:    //微信
                    JSONObject obj2 = JSON.parseObject(jsonString);
                    JSONObject data2 = obj2.getJSONObject("data");
                    // Maps the whole data object onto WXPayInfoBean before handing it to PayUtil
                    // to start the WeChat payment.
                    WXPayInfoBean wxPayInfoBean= JSON.toJavaObject(data2, WXPayInfoBean.class);
                    payUtil.goWXPay(wxPayInfoBean);
                    break;
                case PAY_CHANNEL_CODE_CASH:    //余额
                    // Balance payment needs no client-side step, so the server's success reply
                    // alone finishes the screen with result 1.
                    Toast.makeText(PayChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 means a coupon was chosen: the shown total becomes the discounted one and the
        // balance check is redone against it. For example, a balance of 10 with a discounted total
        // of 8 re-enables the balance row. If the balance falls short while cash was selected, the
        // selection falls back to Alipay.
        if (resultCode == 1) {
            couponsBean = (ChooseCouponBean) data.getSerializableExtra("unpay_choose_coupon_info");
            payAmout.setText(couponsBean.getTotalAmt());
            couponText.setText("-"+ couponsBean.getCouponsAmt() + "元");

            if (!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(couponsBean.getTotalAmt())) {
                if (Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(couponsBean.getTotalAmt())) {
                    layoutBalance.setOnClickListener(this);
                    layoutBalance.setClickable(true);
                    ivBalanceIcon.setImageResource(R.drawable.user_balance);
                    btnBalance.setImageResource(R.drawable.cb_message);
                }else {
                    if (payType == PAY_CHANNEL_CODE_CASH){
                        payType = PAY_CHANNEL_CODE_ALIPAY_APP;
                    }
                    btnBalance.setImageResource(R.drawable.payment_unselected);
                    layoutBalance.setClickable(false);
                    ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
                }
            }
            switchPayWay(payType);
        } else if (resultCode == 2) {
            couponsBean = null;
            payAmout.setText(unPayAllInfoBean.getTotalAmt());
            couponText.setText("");
            if (!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(unPayAllInfoBean.getTotalAmt())) {
                if (Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(unPayAllInfoBean.getTotalAmt())) {
                    layoutBalance.setOnClickListener(this);
                    layoutBalance.setClickable(true);
                    ivBalanceIcon.setImageResource(R.drawable.user_balance);
                    btnBalance.setImageResource(R.drawable.cb_message);
                }else {
                    if (payType == PAY_CHANNEL_CODE_CASH){
                        payType = PAY_CHANNEL_CODE_ALIPAY_APP;
                    }
                    btnBalance.setImageResource(R.drawable.payment_unselected);
                    layoutBalance.setClickable(false);
                    ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
                }
            }
            switchPayWay(payType);
        }

    }

    /**
     * Called through the PayUtil listener registered in InitView; finishes with result 1 like the
     * other success paths.
     */
    @Override
    public void success() {
        Toast.makeText(PayChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        setResult(1);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's callback before teardown, so a late WeChat response is not
        // delivered to this destroyed activity.
        OnreWxspListener.getInstance().setOnMethodCallback(null);
        super.onDestroy();
    }

    @Override
    public void onGetWxsp(BaseResp resp) {
        // errCode 0 is the WeChat SDK's success code; any other code is ignored and the screen
        // stays open for another attempt.
        if (resp.errCode == 0) {
            Toast.makeText(PayChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            setResult(1);
            finish();
        }
    }

}
