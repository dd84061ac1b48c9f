/*
 * Shows a bottom payment dialog where the user picks Alipay or WeChat, then asks the server for
 * signed payment data and hands it to the chosen SDK. A BottomPoP overload stores the order or
 * parking details, URL and success listener in fields, wires the pay button and shows the dialog.
 * Submitting sends an encrypted POST whose request type is the channel code, so reslut can route
 * the reply: Alipay runs on a background thread and posts to mHandler, while WeChat sends a PayReq
 * and reports back through onGetWxsp. On success both paths dismiss the dialog and call
 * onSuccessPayListener. Each call overwrites the shared fields, so one instance handles one
 * pending payment at a time.
 */
package com.alnolor.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alnolor.app.R;
import com.alnolor.app.bean.BespeakOrderInfo;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.WXPayInfoBean;
import com.alnolor.app.dialog.BottomDialog;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.wxapi.OnreWxspListener;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class PayUtil implements View.OnClickListener,HttpControll.HttpCallListener,OnreWxspListener.OnMethodCallback{
	
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	//支付渠道code
	public static final int PAY_CHANNEL_CODE_ALIPAY_APP =1;//支付宝
	public static final int PAY_CHANNEL_CODE_WEIXIN_APP =2;//微信
	public static final int ORDER_PAY_TYPE_1 =1;//预约订单
	public static final int ORDER_PAY_TYPE_2 =2;//延时订单
	public static final int ORDER_PAY_TYPE_3 =3;
	/**
	 * InitDate resets this to Alipay each time a dialog opens.
	 */
	private int payWay = PAY_CHANNEL_CODE_ALIPAY_APP;
	private Activity activity ;
	private BottomDialog bottomDialog;
	//==========view===========
	private Button btnPay;
	private ImageView btnAlipay;
	private ImageView btnWeixin;
	private RelativeLayout layoutAlipay,layoutWeixin;
	//=========接口参数======
	private BespeakOrderInfo bespeakOrderInfo;
	private String parkingLogId;
	
	/**
	 * Sent to the server as "payType"; set only by the order overload of BottomPoP.
	 */
	private int payType;
	private HttpControll httpControll;
	private String url;
	private CouponsBean  couponsBean;
	private IWXAPI msgApi;//微信
	//购买成功回调
	private OnSuccessPayListener onSuccessPayListener;
	
	public interface  OnSuccessPayListener{
		public void success();
	}
	public PayUtil(Activity activity){
		this.activity = activity; 
		// Created without an app id; goWXPay registers the id from the server response before each
		// request.
		msgApi = WXAPIFactory.createWXAPI(activity, null);
		httpControll = new HttpControll(activity);
	}
	/**
	 * 去支付宝支付
	 * @param payInfo
	 */
	public void gotoAliPay(final String payInfo) {
		// PayTask.pay blocks until the user finishes, so it runs on a new thread and the result
		// returns through mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				// 调用支付接口
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * 处理支付宝支付结果
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			PayResult payResult;
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					if(activity!=null){
						if(bottomDialog!=null)bottomDialog.dismiss();
					}
					if(onSuccessPayListener!=null)onSuccessPayListener.success();
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	/**
	 * 跳转微信支付
	 */
	public void goWXPay(WXPayInfoBean wxPayInfoBean) {
		
		PayReq req = new PayReq();
		req.appId = wxPayInfoBean.getAppid();
		req.partnerId = wxPayInfoBean.getPartnerid();
		req.prepayId = wxPayInfoBean.getPrepayid();
		req.packageValue = wxPayInfoBean.getPkg();
		req.nonceStr = wxPayInfoBean.getNoncestr();
		req.timeStamp = wxPayInfoBean.getTimestamp();
		req.sign = wxPayInfoBean.getSign();
		// The app id comes from the same server response as the signed request fields.
		msgApi.registerApp(wxPayInfoBean.getAppid());
		msgApi.sendReq(req);

	}
	/**
	 * util 多用途支付
	 * @param bespeakOrderInfo
	 */
	public void payOrderMultipurpose(String url,BespeakOrderInfo bespeakOrderInfo,int payType,OnSuccessPayListener onSuccessPayListener){
		BottomPoP(true,url,bespeakOrderInfo,payType, onSuccessPayListener);
	}
	/**
	 * 下单弹出支付面板
	 * @param bespeakOrderInfo
	 */
	public void payBespeakPoP(String url,BespeakOrderInfo bespeakOrderInfo,OnSuccessPayListener onSuccessPayListener){
		BottomPoP(true,url,bespeakOrderInfo,ORDER_PAY_TYPE_1, onSuccessPayListener);
	}
	/**
	 * 延时 弹出支付面板
	 * @param bespeakOrderInfo
	 */
	public void payDelayedPoP(String url,BespeakOrderInfo bespeakOrderInfo,OnSuccessPayListener onSuccessPayListener){
		BottomPoP(true,url,bespeakOrderInfo,ORDER_PAY_TYPE_2, onSuccessPayListener);
	}
	/**
	 * 停车支付面板
	 */
	public void payParkingPay(String url,String parkingLogId,CouponsBean couponsBean,OnSuccessPayListener onSuccessPayListener){
		BottomPoP(true,url,parkingLogId,couponsBean, onSuccessPayListener);
	}
	
	/**
	 * 弹出底部弹出框
	 * @param outsideTouchable
	 */
	public void BottomPoP(boolean outsideTouchable,String url,final BespeakOrderInfo bespeakOrderInfo,int payType,OnSuccessPayListener onSuccessPayListener) {
		// Fields are stored before InitView and the click listener, which read them later when the
		// user taps pay.
		View popupWindowView = activity.getLayoutInflater().inflate(R.layout.view_popwin_pay, null);
		this.bespeakOrderInfo = bespeakOrderInfo;
		this.url = url;
		this.payType = payType;
		this.onSuccessPayListener = onSuccessPayListener;
		InitView(popupWindowView);
		btnPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A zero total just closes the dialog and sends no payment request.
				if(bespeakOrderInfo.getTotalPayAmt()==0){
					bottomDialog.dismiss();
				}else{
					Submit();
				}
			}
		});
		// Must follow InitView, because switchPayWay sets state on the buttons that InitView
		// binds.
		InitDate();
		// A new dialog is made on every call and replaces the bottomDialog reference used by the
		// result paths.
		bottomDialog =  new BottomDialog(activity, popupWindowView, true);
		bottomDialog.show();
	}
	
	/**
	 * 弹出底部弹出框
	 * @param outsideTouchable
	 */
	public void BottomPoP(boolean outsideTouchable,String url,final String parkingLogId,CouponsBean couponsBean,OnSuccessPayListener onSuccessPayListener) {
		// The parking overload leaves bespeakOrderInfo and payType as they were, and a tap is
		// ignored while parkingLogId is empty.
		View popupWindowView = activity.getLayoutInflater().inflate(R.layout.view_popwin_pay, null);
		this.url = url;
		this.couponsBean = couponsBean;
		this.parkingLogId = parkingLogId;
		this.onSuccessPayListener = onSuccessPayListener;
		InitView(popupWindowView);
		InitDate();
		bottomDialog =  new BottomDialog(activity, popupWindowView, true);
		bottomDialog.show();
		btnPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(parkingLogId)){
					parkingPaySubmit();
				}
			}
		});
	}
	
	/**
	 * 初始化view
	 * @param popupWindowView
	 */
	private void InitView(View popupWindowView) {
		btnPay = (Button)popupWindowView.findViewById(R.id.btnPay);
		btnAlipay = (ImageView)popupWindowView.findViewById(R.id.btnAlipay);
		btnWeixin = (ImageView)popupWindowView.findViewById(R.id.btnWeixin);
		layoutAlipay = (RelativeLayout)popupWindowView.findViewById(R.id.layoutAlipay);
		layoutWeixin = (RelativeLayout)popupWindowView.findViewById(R.id.layoutWeixin);
		btnAlipay.setOnClickListener(this);
		btnWeixin.setOnClickListener(this);
		layoutAlipay.setOnClickListener(this);
		layoutWeixin.setOnClickListener(this);
		// Registers this instance with the shared WeChat result relay so that onGetWxsp receives
		// the payment outcome.
		OnreWxspListener wxspListener=OnreWxspListener.getInstance();
		wxspListener.setOnMethodCallback(this);//微信支付结果 接口回调
	}
	/**
	 * 初始化数据
	 */
	private void InitDate(){
		switchPayWay(PAY_CHANNEL_CODE_ALIPAY_APP);
	}
	/**
	 *  切换支付方式
	 * @param payWay
	 */
	private void switchPayWay(int payWay){
		// The selected flags drive the icon state; any other code is still stored but leaves both
		// icons unselected.
		this.payWay = payWay;
		Log.i("payWay", ""+payWay);
		btnAlipay.setSelected(false);
		btnWeixin.setSelected(false);
		switch (payWay) {
		case PAY_CHANNEL_CODE_ALIPAY_APP:
			btnAlipay.setSelected(true);
			btnWeixin.setSelected(false);
			break;
		case PAY_CHANNEL_CODE_WEIXIN_APP:
			btnAlipay.setSelected(false);
			btnWeixin.setSelected(true);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// The icon and its surrounding row each select the same channel.
		switch (v.getId()) {
		case R.id.btnWeixin:
		case R.id.layoutWeixin:
			switchPayWay(PAY_CHANNEL_CODE_WEIXIN_APP);
			break;
		case R.id.btnAlipay:
		case R.id.layoutAlipay:
			switchPayWay(PAY_CHANNEL_CODE_ALIPAY_APP);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 支付宝或微信支付 选择好后的提交
	 */
	private void Submit() {
		switch (payWay) {
		case PAY_CHANNEL_CODE_ALIPAY_APP:
			HttpGetPayInfo(PAY_CHANNEL_CODE_ALIPAY_APP);
			break;
		case PAY_CHANNEL_CODE_WEIXIN_APP:
			IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
			if (msgApi.isWXAppInstalled()) {
				HttpGetPayInfo(PAY_CHANNEL_CODE_WEIXIN_APP);
			} else {// 手机未安装微信
				Toast.makeText(activity, "您没有安装微信，请安装微信", Toast.LENGTH_SHORT).show();
			}

		default:
			break;
		}
	}
	private void parkingPaySubmit() {
		switch (payWay) {
		case PAY_CHANNEL_CODE_ALIPAY_APP:
			HttpGetParkingPay(PAY_CHANNEL_CODE_ALIPAY_APP);
			break;
		case PAY_CHANNEL_CODE_WEIXIN_APP:
			IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
			if (msgApi.isWXAppInstalled()) {
				HttpGetParkingPay(PAY_CHANNEL_CODE_WEIXIN_APP);
			} else {// 手机未安装微信
				Toast.makeText(activity, "您没有安装微信，请安装微信", Toast.LENGTH_SHORT).show();
			}
			
		default:
			break;
		}
	}
	
	//***************Httpgetprice******************************
	private void HttpGetPayInfo(int payWay){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("orderNo", bespeakOrderInfo.getOrderNo());
		map.put("payType", payType);
		map.put("payWay", payWay);
		map.put("token", ToolUtils.getUserToken(activity));  
		// payWay is passed as the request type, so reslut knows which SDK the reply belongs to.
		httpControll.doPostEncrypt(url, this,payWay, map);
	}
	private void HttpGetParkingPay(int payWay){
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A missing coupon is sent as couponsId 0.
		if(couponsBean!=null){
			map.put("couponsId", couponsBean.getId())	;
		}else{
			map.put("couponsId", 0)	;
		}
		map.put("parkingLogId", parkingLogId);
		map.put("payWay", payWay);
		map.put("token", ToolUtils.getUserToken(activity));  
		httpControll.doPostEncrypt(url, this, payWay, map);
	}
	

	@Override
	public void reslut(int requestType, String jsonString, String resCode,String resMsg) {
		// Only a non-empty body whose resCode equals "000000" proceeds; any other reply is dropped
		// with no message.
		if(!TextUtils.isEmpty(jsonString)&&resCode.equals("000000")){
			JSONObject json = null;
			switch (requestType) {
			case PAY_CHANNEL_CODE_ALIPAY_APP:
				// The payInfo string under data is passed to the Alipay SDK unchanged.
				String payInfo =  JSON.parseObject(jsonString).getJSONObject("data").getString("payInfo");
				Log.i("payInfo", payInfo);
				gotoAliPay(payInfo);
				break;
			case PAY_CHANNEL_CODE_WEIXIN_APP:
				json = JSON.parseObject(jsonString).getJSONObject("data");
				// The data object maps onto WXPayInfoBean, whose fields fill the PayReq in
				// goWXPay.
				WXPayInfoBean wxPayInfoBean = JSON.toJavaObject(json, WXPayInfoBean.class);
				goWXPay(wxPayInfoBean);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 微信回调方法
	 */
	@Override
	public void onGetWxsp(BaseResp resp) {
		 //0为成功
		 if(resp.errCode ==0){
			 // Any non-zero code is only logged, and the dialog stays open so the user can retry.
			 bottomDialog.dismiss();
			 if(onSuccessPayListener!=null)onSuccessPayListener.success();
		 }
		 Log.i("resp", ""+resp.errCode);
	}
	/**
	 * 设置成功一个购买的事件回调
	 *
	 */
	public void SetOnSuccessPayListener(OnSuccessPayListener onSuccessPayListener){
		this.onSuccessPayListener = onSuccessPayListener;
	}
}
