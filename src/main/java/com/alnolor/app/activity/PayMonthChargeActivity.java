/*
 * Lets the user pay a monthly charge passed in through the intent, optionally reduced by a coupon,
 * either from the account balance or through one of two app payment channels. InitDate reads the
 * price, dates, balance and coupons, computes the amount due and decides whether balance payment
 * is offered; switchPayWay keeps payType and the three selection icons in step. Pressing pay posts
 * an encrypted request whose request type is the channel code. reslut then either finishes a
 * balance payment at once or hands the returned payload to PayUtil. For the app channels,
 * completion arrives later through success or onGetWxsp, which open the order detail screen with
 * orderNo and close this one.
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
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.WXPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.wxapi.OnreWxspListener;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayMonthChargeActivity extends AppActivity implements
		View.OnClickListener, HttpControll.HttpCallListener, PayUtil.OnSuccessPayListener,
		OnreWxspListener.OnMethodCallback {
	
    /** 支付状态-余额支付 **/
    public static final int PAY_CHANNEL_CODE_CASH = 1;
    /** 支付状态-支付宝支付 **/
    public static final int PAY_CHANNEL_CODE_ALIPAY_APP = 2;
    /** 支付状态-微信支付 **/
    public static final int PAY_CHANNEL_CODE_WEIXIN_APP = 3;

	@InjectView(R.id.layoutBottom)
    RelativeLayout layoutBottom;
	@InjectView(R.id.park_amout)
    TextView parkAmout;
	@InjectView(R.id.arrow)
    ImageView arrow;
	@InjectView(R.id.coupon_text)
    TextView couponText;
	@InjectView(R.id.coupon_line)
    RelativeLayout couponLine;
	@InjectView(R.id.pay_amout)
    TextView payAmout;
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
	@InjectView(R.id.ivAlipayIcon)
    ImageView ivAlipayIcon;
	@InjectView(R.id.tvAlipayName)
    TextView tvAlipayName;
	@InjectView(R.id.btnAlipay)
    ImageView btnAlipay;
	@InjectView(R.id.layoutAlipay)
    RelativeLayout layoutAlipay;
	@InjectView(R.id.ivWeixinIcon)
    ImageView ivWeixinIcon;
	@InjectView(R.id.tvWeixinName)
    TextView tvWeixinName;
	@InjectView(R.id.btnWeixin)
    ImageView btnWeixin;
	@InjectView(R.id.layoutWeixin)
    RelativeLayout layoutWeixin;
	@InjectView(R.id.layoutPay)
    LinearLayout layoutPay;
	@InjectView(R.id.btnPay)
    Button btnPay;
	@InjectView(R.id.charge_name)
    TextView chargeName;
	@InjectView(R.id.park_content)
    TextView parkContent;
	
	private HttpControll httpControll;
	/**
	 * Selected channel, one of the three PAY_CHANNEL_CODE values. It starts at WEIXIN and is
	 * replaced by CASH when InitDate finds the balance covers the amount due.
	 */
	private int payType = PAY_CHANNEL_CODE_WEIXIN_APP;
    private String payMonth;

    private String monthlyTypeId;
	/**
	 * Coupon applied to this payment, or null for none; set from the best-coupon extras or from
	 * the picker, and sent as couponsId by HttpGetPayInfo.
	 */
	private CouponsBean couponsBean;
	private List<CouponsBean> couponsBeanList = new ArrayList<CouponsBean>();
	private PayUtil payUtil;
	
	private String startTime;
	private String endTime;
	/**
	 * Order number from the intent if present, overwritten by the one the server returns, and
	 * passed to the order detail screen on success.
	 */
	private String orderNo;
	/**
	 * Kept as the raw intent string: it is parsed with Double.valueOf at each comparison, and its
	 * length sets the highlighted span.
	 */
	private String userBalance;
	private String carNum;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_month_charge);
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
		// Registers this activity on the shared OnreWxspListener instance so results reach
		// onGetWxsp; onDestroy clears the registration.
		OnreWxspListener wxspListener = OnreWxspListener.getInstance();
		wxspListener.setOnMethodCallback(this);
	}
	
	private void InitDate() {
		carNum = getIntent().getStringExtra("parking_pay_car_num");
		monthlyTypeId = getIntent().getStringExtra("monthly_type_id");
		chargeName.setText(getIntent().getStringExtra("month_count"));
		parkAmout.setText(getIntent().getStringExtra("month_price"));
		if (getIntent().hasExtra("month_start_time")) {
			startTime = getIntent().getStringExtra("month_start_time");
			endTime = getIntent().getStringExtra("month_end_time");
			parkContent.setText("有效期："+startTime+" - "+endTime);
		}
		if (getIntent().hasExtra("monthly_order_id")) {
			orderNo = getIntent().getStringExtra("monthly_order_id");
		}
		payMonth = getIntent().getStringExtra("month_price");
		payAmout.setText(payMonth);
		userBalance = getIntent().getStringExtra("user_balance");
		couponsBeanList = (List<CouponsBean>) getIntent().getSerializableExtra("pay_immd_coupon_info");
		// With no coupons the arrow is hidden and couponLine gets no click listener, so the coupon
		// picker cannot be opened.
		if (couponsBeanList.size()==0) {
			arrow.setVisibility(View.GONE);
		} else {
			arrow.setVisibility(View.VISIBLE);
			couponLine.setOnClickListener(this);
		}
		//最优惠的优惠券信息（初始显示优惠券）
		if (getIntent().hasExtra("max_coupons_amt")) {
			// When the caller supplied a best coupon, it is applied up front, before any choice by
			// the user.
			couponsBean = new CouponsBean();
			couponsBean.setAmt(getIntent().getStringExtra("max_coupons_amt"));
			couponsBean.setId(getIntent().getStringExtra("max_coupons_id"));
			couponText.setText("已抵扣"+couponsBean.getAmt()+getString(R.string.yuan));
			// Index 3 is the length of the prefix 已抵扣, so the highlighted span covers exactly the
			// coupon amount.
			ToolUtils.setTextRedColor(this, couponText, 3, 3+couponsBean.getAmt().length());
			// For example, price 100 and coupon 20 give 80.0, shown as 80.00, while coupon 120
			// gives -20, which becomes 0. Both strings must parse as doubles, or Double.valueOf
			// throws NumberFormatException.
			Double amout = Double.valueOf(payMonth) - Double.valueOf(couponsBean.getAmt());
			String money;
			if (amout<=0) {
				money = "0";
			} else {
				money = String.format("%.2f", amout);
			}
			payAmout.setText(money);
			if (!TextUtils.isEmpty(userBalance)&&!TextUtils.isEmpty(money)) {
				// The balance is compared with the discounted amount, not the full price. A
				// balance of 90 against 80.00 enables balance payment; a balance of 50 marks it
				// insufficient, disables the row and selects WEIXIN.
				if (Double.valueOf(userBalance)>=Double.valueOf(money)) {
					balance.setText("(余额："+userBalance+"元)");
					// Index 4 is the length of the prefix (余额：, so only the balance figure is
					// highlighted.
					ToolUtils.setTextRedColor(this, balance, 4, 4+userBalance.length());
					layoutBalance.setOnClickListener(this);
					layoutBalance.setClickable(true);
					ivBalanceIcon.setImageResource(R.drawable.user_balance);
					btnBalance.setImageResource(R.drawable.cb_message);
					payType = PAY_CHANNEL_CODE_CASH;
				} else {
					payType = PAY_CHANNEL_CODE_WEIXIN_APP;
					btnBalance.setImageResource(R.drawable.payment_unselected);
					layoutBalance.setClickable(false);
					ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
					balance.setText("(余额不足)");
				}
			}
		} else if (!TextUtils.isEmpty(userBalance)&&!TextUtils.isEmpty(payMonth)) {
			// Without a preset coupon the check uses the full price. If either string is empty,
			// the balance row keeps its layout state and payType stays WEIXIN.
			if (Double.valueOf(userBalance)>=Double.valueOf(payMonth)) {
				balance.setText("(余额："+userBalance+"元)");
				ToolUtils.setTextRedColor(this, balance, 4, 4+userBalance.length());
				layoutBalance.setOnClickListener(this);
				layoutBalance.setClickable(true);
				ivBalanceIcon.setImageResource(R.drawable.user_balance);
				btnBalance.setImageResource(R.drawable.cb_message);
				payType = PAY_CHANNEL_CODE_CASH;
			} else {
				payType = PAY_CHANNEL_CODE_WEIXIN_APP;
				btnBalance.setImageResource(R.drawable.payment_unselected);
				layoutBalance.setClickable(false);
				ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
				balance.setText("(余额不足)");
			}
		}
		// Runs on every path, so the icons match payType even when no balance check took place.
		switchPayWay(payType);
	}
	
	/**
	 * All three selections are cleared before one is set, so at most one shows as selected; an
	 * unknown code is stored in payType but selects none.
	 */
	private void switchPayWay(int payMethod) {
        payType = payMethod;
        btnAlipay.setSelected(false);
        btnWeixin.setSelected(false);
        btnBalance.setSelected(false);

        switch (payMethod) {
            case PAY_CHANNEL_CODE_ALIPAY_APP:
                btnAlipay.setSelected(true);
                break;
            case PAY_CHANNEL_CODE_WEIXIN_APP:
                btnWeixin.setSelected(true);
                break;
            case PAY_CHANNEL_CODE_CASH:
                btnBalance.setSelected(true);
                break;
            default:
                break;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_line:
			if (couponsBeanList.size()>0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("pay_immd_coupon_info",
						(Serializable)couponsBeanList);
				// Opens the picker with request code 1; its outcome comes back by result code in
				// onActivityResult.
				toResultActivity(PayImmaCouponActivity.class, bundle, 1);
			} 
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

	private void Submit() {
		switch (payType) {
		case PAY_CHANNEL_CODE_ALIPAY_APP://支付宝支付
			HttpGetPayInfo(PAY_CHANNEL_CODE_ALIPAY_APP);
			break;
		case PAY_CHANNEL_CODE_WEIXIN_APP:
            // The WEIXIN channel checks that the app is installed before asking the server, so no
            // request is sent when the payment could not be completed.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            if(api.isWXAppInstalled()) {
                HttpGetPayInfo(PAY_CHANNEL_CODE_WEIXIN_APP);
            } else {
            	Toast.makeText(this, "您没有安装微信，请安装微信", Toast.LENGTH_SHORT).show();
            }
			break;
		case PAY_CHANNEL_CODE_CASH://余额支付
			HttpGetPayInfo(PAY_CHANNEL_CODE_CASH);
			break;
		}
	}

	/**
	 * 获取支付所需参数
	 */
	private void HttpGetPayInfo(int payType) {
		String url = "/monthlyOrder/pay";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (couponsBean == null) {
			// 0 stands for no coupon in the request.
			map.put("couponsId", 0);
		} else {
			map.put("couponsId", couponsBean.getId());
		}
		// Slashes are stripped from the start and end values before sending, so a/b/c is sent as
		// abc.
		map.put("beginDate", startTime.replaceAll("/", ""));
		map.put("endDate", endTime.replaceAll("/", ""));
		map.put("carNum",carNum);
		map.put("monthlyTypeId",monthlyTypeId);
		map.put("payWay", payType);
		map.put("orderNo",orderNo);
		map.put("token", ToolUtils.getUserToken(this));
		// The channel code doubles as the request type, so reslut can tell which channel a
		// response belongs to.
		httpControll.doPostEncrypt(url, this, payType, map);
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) {
		// Only a non-empty body with code 000000 is acted on; any other response is dropped
		// without a message.
		if (!TextUtils.isEmpty(jsonString)) {
			if (resCode.equals("000000")) {
				switch (requestType) {
				case PAY_CHANNEL_CODE_ALIPAY_APP://支付宝支付
				case PAY_CHANNEL_CODE_WEIXIN_APP://微信支付
					JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
					if (requestType == PAY_CHANNEL_CODE_ALIPAY_APP) {
						String val = json.getString("payInfo");// 调起支付宝支付所需的参数
						// orderNo is taken from the response here because completion for these
						// channels arrives later, in success or onGetWxsp, which read the field.
						orderNo = json.getString("orderNo");
						payUtil.gotoAliPay(val);
					} else if (requestType==PAY_CHANNEL_CODE_WEIXIN_APP) {
						WXPayInfoBean wxPayInfoBean = JSON.toJavaObject(json, WXPayInfoBean.class);
						orderNo = json.getString("orderNo");
						payUtil.goWXPay(wxPayInfoBean);
					}
					break;
				// Balance payment is complete once the server accepts it, so the detail screen
				// opens straight away.
				case PAY_CHANNEL_CODE_CASH://余额支付
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					setResult(1);
					orderNo = JSON.parseObject(jsonString).getJSONObject("data").getString("orderNo");
					Bundle bundle = new Bundle();
					bundle.putString("order_no", orderNo);
					toActivity(OrderDetailedActivity.class,bundle);
					finish();
					break;
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 carries the chosen coupon under unpay_choose_coupon_info and repeats the
		// InitDate arithmetic against the new amount.
		if (resultCode == 1) {
			//选中的优惠券
			couponsBean = (CouponsBean) data.getSerializableExtra("unpay_choose_coupon_info");
			couponText.setText("已抵扣"+couponsBean.getAmt()+getString(R.string.yuan));
			ToolUtils.setTextRedColor(this, couponText, 3, 3+couponsBean.getAmt().length());
			Double amout = Double.valueOf(payMonth) - Double.valueOf(couponsBean.getAmt());
			String money;
			if (amout<=0) {
				money = "0";
			} else {
				money = String.format("%.2f", amout);
			}
			payAmout.setText(money);
			if (!TextUtils.isEmpty(userBalance)&&!TextUtils.isEmpty(money)) {
				// Unlike InitDate, an affordable balance only re-enables the row and keeps the
				// user's current channel.
				if (Double.valueOf(userBalance)>=Double.valueOf(money)) {
					balance.setText("(余额："+userBalance+"元)");
					ToolUtils.setTextRedColor(this, balance, 4, 4+userBalance.length());
					layoutBalance.setOnClickListener(this);
					layoutBalance.setClickable(true);
					ivBalanceIcon.setImageResource(R.drawable.user_balance);
					btnBalance.setImageResource(R.drawable.cb_message);
				} else {
					// Only a CASH choice that is no longer affordable falls back to WEIXIN; an app
					// channel that is already chosen is kept.
					if (payType==PAY_CHANNEL_CODE_CASH) {
						payType = PAY_CHANNEL_CODE_WEIXIN_APP;
					}
					btnBalance.setImageResource(R.drawable.payment_unselected);
					layoutBalance.setClickable(false);
					ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
					balance.setText("(余额不足)");
				}
			}
			switchPayWay(payType);
		} else if (resultCode == 2) {
			couponsBean = null;
			couponText.setText("");
			payAmout.setText(payMonth);
			if (!TextUtils.isEmpty(userBalance)&&!TextUtils.isEmpty(payMonth)) {
				if (Double.valueOf(userBalance)>=Double.valueOf(payMonth)) {
					balance.setText("(余额："+userBalance+"元)");
					ToolUtils.setTextRedColor(this, balance, 4, 4+userBalance.length());
					layoutBalance.setOnClickListener(this);
					layoutBalance.setClickable(true);
					ivBalanceIcon.setImageResource(R.drawable.user_balance);
					btnBalance.setImageResource(R.drawable.cb_message);
				} else {
					if (payType==PAY_CHANNEL_CODE_CASH) {
						payType = PAY_CHANNEL_CODE_WEIXIN_APP;
					}
					btnBalance.setImageResource(R.drawable.payment_unselected);
					layoutBalance.setClickable(false);
					ivBalanceIcon.setImageResource(R.drawable.pic_payment_balance);
					balance.setText("(余额不足)");
				}
			}
			switchPayWay(payType);
		}
        // Forwarded for every result, including the ones handled above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registered with PayUtil in InitView as its success listener. It shows the same completion as
	 * a balance payment, using the orderNo stored by reslut.
	 */
	@Override
	public void success() {
		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		setResult(1);
		Bundle bundle = new Bundle();
		bundle.putString("order_no", orderNo);
		toActivity(OrderDetailedActivity.class,bundle);
		finish();
	}


	@Override
	public void onGetWxsp(BaseResp resp) {
		// Only errCode 0 counts as success; any other code leaves the screen open for another
		// attempt.
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			setResult(1);
			Bundle bundle = new Bundle();
			bundle.putString("order_no", orderNo);
			toActivity(OrderDetailedActivity.class,bundle);
			finish();
		} 
	}

	@Override
	protected void onDestroy() {
		// Unregistering before destruction stops the shared listener from calling back into this
		// activity afterwards.
		OnreWxspListener.getInstance().setOnMethodCallback(null);
		super.onDestroy();
	}
}
