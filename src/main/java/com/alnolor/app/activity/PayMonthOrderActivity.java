/*
 * Shows an unpaid total and lets the user apply a coupon and pick one of three payment channels
 * (balance, Alipay, WeChat), then asks the server for payment data and hands it to the matching
 * payment path. The views are bound first, InitView wires listeners and registers this activity
 * with PayUtil and the OnreWxspListener instance, and InitDate fills the screen from the
 * UnPayAllInfoBean passed in the intent. The field payType is the shared state: switchPayWay sets
 * it, Submit reads it, and its value is also the request type given to HttpControll, so reslut can
 * tell which channel answered. The coupon screen reports back through onActivityResult, which
 * decides whether balance payment is still allowed. A payment ends in reslut's balance branch,
 * success or onGetWxsp, and each of these sets result 1 and finishes.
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

public class PayMonthOrderActivity extends AppActivity implements View.OnClickListener,HttpControll.HttpCallListener, PayUtil.OnSuccessPayListener, OnreWxspListener.OnMethodCallback{

	@InjectView(R.id.layoutBottom) RelativeLayout layoutBottom;

	@InjectView(R.id.park_amout) TextView parkAmout;
	@InjectView(R.id.arrow) ImageView arrow;

	@InjectView(R.id.coupon_text) TextView couponText;
	@InjectView(R.id.coupon_line) RelativeLayout couponLine;
	@InjectView(R.id.pay_amout) TextView payAmout;

	@InjectView(R.id.ivBalanceIcon) ImageView ivBalanceIcon;
	@InjectView(R.id.tvBalanceName) TextView tvBalanceName;
	@InjectView(R.id.balance) TextView balance;
	@InjectView(R.id.btnBalance) ImageView btnBalance;
	@InjectView(R.id.layoutBalance) RelativeLayout layoutBalance;
	
	@InjectView(R.id.ivAlipayIcon) ImageView ivAlipayIcon;
	@InjectView(R.id.tvAlipayName) TextView tvAlipayName;
	@InjectView(R.id.btnAlipay) ImageView btnAlipay;
	@InjectView(R.id.layoutAlipay) RelativeLayout layoutAlipay;
	
	@InjectView(R.id.ivWeixinIcon) ImageView ivWeixinIcon;
	@InjectView(R.id.tvWeixinName) TextView tvWeixinName;
	@InjectView(R.id.btnWeixin) ImageView btnWeixin;
	@InjectView(R.id.layoutWeixin) RelativeLayout layoutWeixin;
	
	@InjectView(R.id.layoutPay) LinearLayout layoutPay;
	@InjectView(R.id.btnPay) Button btnPay;
	
	private HttpControll httpControll;

	/**
	 * Read once from the intent and forwarded unchanged to the coupon screen.
	 */
	private UnPayAllInfoBean unPayAllInfoBean;

	/**
	 * Null means no coupon is applied, and HttpGetPayInfo then sends 0 for both ids.
	 */
	private ChooseCouponBean couponsBean;
    private PayUtil payUtil;

	/**
	 * The channel codes below double as the payWay value sent to the server and as the HTTP
	 * request type.
	 */
	private int payType = PAY_CHANNEL_CODE_ALIPAY_APP;//默认支付宝

	//APP支付宝 1
	public static final int PAY_CHANNEL_CODE_ALIPAY_APP = 1;

	//APP微信   2
	public static final int PAY_CHANNEL_CODE_WEIXIN_APP = 2;

	//余额支付   3
	public static final int PAY_CHANNEL_CODE_CASH = 3;

	/**
	 * The layout must be set before ButterKnife.inject, because the views are looked up in it.
	 * InitDate also needs the listeners and helpers that InitView creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_charge);
		ButterKnife.inject(this);// 绑定视图
		InitView();// 初始化界面
		InitDate();// 初始化数据
	}

	/**
	 * No listener is set here for the coupon row or the balance row; InitDate adds those only when
	 * they apply.
	 */
	private void InitView() {
		setTitle("支付费用", true);

		btnPay.setOnClickListener(this);
		layoutAlipay.setOnClickListener(this);
		layoutWeixin.setOnClickListener(this);
		
		httpControll = new HttpControll(this);
        payUtil = new PayUtil(this);
        payUtil.SetOnSuccessPayListener(this);

        // Routes WeChat payment responses to onGetWxsp.
        OnreWxspListener wxspListener = OnreWxspListener.getInstance();
        wxspListener.setOnMethodCallback(this);
	}
	
	/**
	 * If the coupon list is empty, the arrow is hidden and the coupon row never gets a click
	 * listener, so it cannot be opened.
	 */
	private void InitDate() {
		unPayAllInfoBean = (UnPayAllInfoBean)getIntent().getSerializableExtra("unpay_pay_all_info");
		parkAmout.setText(unPayAllInfoBean.getTotalAmt());
		payAmout.setText(unPayAllInfoBean.getTotalAmt());
		balance.setText("余额" + unPayAllInfoBean.getBalance() + "元");

		if(unPayAllInfoBean.getCouponsList().size() == 0){
			arrow.setVisibility(View.GONE);
		}else{
			arrow.setVisibility(View.VISIBLE);
			couponLine.setOnClickListener(this);
		}

		//余额
		if(!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(unPayAllInfoBean.getTotalAmt())){
			if(Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(unPayAllInfoBean.getTotalAmt())){
				layoutBalance.setOnClickListener(this);
				layoutBalance.setClickable(true);
				payType = PAY_CHANNEL_CODE_CASH;
			}else{
				payType = PAY_CHANNEL_CODE_ALIPAY_APP;
				btnBalance.setImageResource(R.drawable.payment_unselected);
				layoutBalance.setClickable(false);
			}
		}
		switchPayWay(payType);
	}

	/**
	 * Stores the code, then clears all three toggles and selects only the matching one. An unknown
	 * code is still stored but leaves every toggle unselected.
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
			case PAY_CHANNEL_CODE_WEIXIN_APP:
				btnAlipay.setSelected(false);
				btnWeixin.setSelected(true);
				btnBalance.setSelected(false);
				break;
			case PAY_CHANNEL_CODE_CASH:
				btnAlipay.setSelected(false);
				btnWeixin.setSelected(false);
				btnBalance.setSelected(true);
				break;
			default:
				break;
		}
	}

	/**
	 * The coupon row starts PayFreesCouponActivity with request code 1 and the full unpaid info;
	 * its answer arrives in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.coupon_line: 	//优惠券
				Bundle bundle = new Bundle();
				bundle.putSerializable("unpay_pay_all_info",unPayAllInfoBean);
				toResultActivity(PayFreesCouponActivity.class,bundle,1);
				break;
			case R.id.layoutBalance: //切换到余额支付
				switchPayWay(PAY_CHANNEL_CODE_CASH);
				break;
			case R.id.layoutWeixin: //切换到微信支付
				switchPayWay(PAY_CHANNEL_CODE_WEIXIN_APP);
				break;
			case R.id.layoutAlipay: //切换到支付宝支付
				switchPayWay(PAY_CHANNEL_CODE_ALIPAY_APP);
				break;
			case R.id.btnPay://确认支付
				Submit();
				break;
		}
	}

	/**
	 * For WeChat, the request is sent only when the WeChat app is installed; otherwise a toast
	 * appears and nothing is requested.
	 */
	private void Submit() {
		switch (payType){
			case PAY_CHANNEL_CODE_ALIPAY_APP: //支付宝
				HttpGetPayInfo(PAY_CHANNEL_CODE_ALIPAY_APP);
				break;
			case PAY_CHANNEL_CODE_WEIXIN_APP: //微信
				IWXAPI wxapi = WXAPIFactory.createWXAPI(this,null);
				if(wxapi.isWXAppInstalled()) {
					HttpGetPayInfo(PAY_CHANNEL_CODE_WEIXIN_APP);
				}else{
					Toast.makeText(this,"您没有安装微信，请安装微信",Toast.LENGTH_SHORT).show();
				}
				break;
			case PAY_CHANNEL_CODE_CASH: //余额
				HttpGetPayInfo(PAY_CHANNEL_CODE_CASH);
				break;
		}
	}

	/**
	 * The parameter shadows the field. Its value goes out both as payWay and as the request type,
	 * so reslut receives the same channel code back.
	 */
	private void HttpGetPayInfo(int payType) {
		String url = "/paylog/payArrearsAmt";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(couponsBean == null){
			map.put("couponsId",0);
			map.put("parkingLogId",0);
		}else{
			map.put("couponsId",couponsBean.getCouponsId());
			map.put("parkingLogId",couponsBean.getParkingLogId());
		}
		map.put("payWay",payType);
		map.put("token", ToolUtils.getUserToken(this));
		httpControll.doPostEncrypt(url,this,payType,map);
	}

	//HttpControll.HttpCallListener调用
	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
		if(!TextUtils.isEmpty(jsonString)){
			if(resCode.equals("000000")) {
				switch (requestType) {
					case PAY_CHANNEL_CODE_ALIPAY_APP:		//支付宝
						JSONObject JsonObject = JSON.parseObject(jsonString);
						String payInfo = JsonObject.getJSONObject("data").getString("payInfo");
						payUtil.gotoAliPay(payInfo);
						break;
					case PAY_CHANNEL_CODE_WEIXIN_APP:		//微信
						JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
						WXPayInfoBean wxPayInfoBean = JSON.toJavaObject(json,WXPayInfoBean.class);
						payUtil.goWXPay(wxPayInfoBean);
						break;
					// The server has already settled a balance payment, so no payment app is
					// involved: the order list opens and this screen closes.
					case PAY_CHANNEL_CODE_CASH:				//余额
						Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
						setResult(1);
						toActivity(BespeakOrderListActivity.class,null);
						finish();
						break;
				}
			}
		}
	}

	/**
	 * resultCode 1 means a coupon was chosen and 2 means it was cleared; requestCode is not
	 * checked. After a coupon with balance "20" and new total "18", balance becomes selectable
	 * again but is not chosen automatically. With new total "25", a selected balance falls back to
	 * Alipay.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 1){
			couponsBean = (ChooseCouponBean)data.getSerializableExtra("unpay_choose_coupon_info");
			payAmout.setText(couponsBean.getTotalAmt());
			couponText.setText("-"+couponsBean.getCouponsAmt()+"元");
			if(!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(couponsBean.getTotalAmt())){
				if(Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(couponsBean.getTotalAmt())){
					layoutBalance.setOnClickListener(this);
					layoutBalance.setClickable(true);
					btnBalance.setImageResource(R.drawable.cb_message);
				}else{
					if(payType == PAY_CHANNEL_CODE_CASH){
						payType = PAY_CHANNEL_CODE_ALIPAY_APP;
					}
					btnBalance.setImageResource(R.drawable.payment_unselected);
					layoutBalance.setClickable(false);
				}
			}
			switchPayWay(payType);
		}else if(resultCode == 2){
			couponsBean = null;
			payAmout.setText(unPayAllInfoBean.getTotalAmt());
			couponText.setText("");

			if(!TextUtils.isEmpty(unPayAllInfoBean.getBalance()) && !TextUtils.isEmpty(unPayAllInfoBean.getTotalAmt())){
				if(Double.valueOf(unPayAllInfoBean.getBalance()) >= Double.valueOf(unPayAllInfoBean.getTotalAmt())){
					layoutBalance.setOnClickListener(this);
					layoutBalance.setClickable(true);
					btnBalance.setImageResource(R.drawable.cb_message);
				}else{
					if(payType == PAY_CHANNEL_CODE_CASH){
						payType = PAY_CHANNEL_CODE_ALIPAY_APP;
					}
					btnBalance.setImageResource(R.drawable.payment_unselected);
					layoutBalance.setClickable(false);
				}
			}
			switchPayWay(payType);
		}
	}

	/**
	 * Called by PayUtil after it reports a successful payment.
	 */
	@Override
	public void success() {
		Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
		setResult(1);
		finish();
	}

	/**
	 * Any non-zero errCode is ignored and the screen stays open, so the user can try again.
	 */
	@Override
	public void onGetWxsp(BaseResp resp) {
		//判断支付结果，errCode == 0 为成功的回调
		if(resp.errCode == 0)
		{
			Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
			setResult(1);
			finish();
		}
	}
}
