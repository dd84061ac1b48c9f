/*
 * Lets the user top up a wallet balance by choosing or typing an amount and paying through Alipay
 * or WeChat. onCreate inflates the layout, binds the views, wires the listeners and shows the
 * balance passed in the intent. The amount lives in rechargeAmont, which the grid click handler
 * and the text watcher keep in step, and payType holds the chosen channel. Pressing pay checks the
 * amount and posts an encrypted request tagged with the channel. reslut then hands the returned
 * payment data to PayUtil for that channel. Leaving by the title back button or the Back key sets
 * result 1 once a non-empty reply has arrived.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.alnolor.app.adapter.GridMoneytemAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.bean.WXPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.PayUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.MyGridView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UserWalletRechargeActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {
	private GridMoneytemAdapter moneytemAdapter;

	/**
	 * Channel codes serve three roles: payType values, the payWay sent to the server, and the
	 * request tag that reslut switches on.
	 */
	public static final int PAY_CHANNEL_CODE_ALIPAY_APP = 1;  //支付宝
	public static final int PAY_CHANNEL_CODE_WEIXIN_APP = 2;  //微信支付

	@InjectView(R.id.etAmount)
	EditText etAmount;//输入充值金额

	@InjectView(R.id.money_choose)
	MyGridView moneyChoose;//选择金额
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
	@InjectView(R.id.btnPay)
	Button btnPay;
	/**
	 * Defaults to WeChat; InitDate applies it to the selected state of the two buttons.
	 */
	private int payType = PAY_CHANNEL_CODE_WEIXIN_APP;
	@InjectView(R.id.money)
	TextView money;

	private HttpControll httpControll;
	/**
	 * The current amount as text; null or empty means nothing chosen. The grid handler, the text
	 * watcher and the pay button all write it.
	 */
	private String rechargeAmont;//充值金额
	private PayUtil payUtil;
	/**
	 * Set by any non-empty server reply, whatever its code; it makes leaving the screen report
	 * result 1.
	 */
	private boolean IsRecharge = false;
	/**
	 * Preset amounts shown in the grid; a clicked position indexes straight into this array.
	 */
	private String[] moneys = new String[]{"50", "100", "200", "500"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_wallet_recharge);
		// Binding must follow setContentView and come before InitView, which uses the injected
		// fields at once.
		ButterKnife.inject(this);

		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle("余额充值", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same exit steps as the Back key in onKeyDown: result 1 only after a reply, and
				// MainActivity is started when getTaskSize() returns 1.
				if (IsRecharge) {
					setResult(1);
				}
				if (AlnoLorApplication.getInstance().getTaskSize() == 1) {
					Intent intent = new Intent();
					intent.setClass(UserWalletRechargeActivity.this, MainActivity.class);
					startActivity(intent);
				}

				finish();
				overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			}
		});
		// The bills link is built in code and given the btnFinance id, so the shared onClick can
		// route it.
		TextView btnFinance = new TextView(this);
		btnFinance.setTextColor(getResources().getColorStateList(R.color.color6_color9_select));
		btnFinance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btnFinance.setText(getString(R.string.bills));
		btnFinance.setId(R.id.btnFinance);
		btnFinance.setOnClickListener(this);

		addRightView(btnFinance);

		btnPay.setOnClickListener(this);
		btnAlipay.setOnClickListener(this);
		btnWeixin.setOnClickListener(this);
		layoutAlipay.setOnClickListener(this);
		layoutWeixin.setOnClickListener(this);

		httpControll = new HttpControll(this);
		payUtil = new PayUtil(this);

		moneytemAdapter = new GridMoneytemAdapter(UserWalletRechargeActivity.this, moneys);
		moneyChoose.setAdapter(moneytemAdapter);
		moneyChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// setSelection comes first because the branch reads getSelect afterwards. When the
				// adapter then reports -1, the amount is cleared instead of taken from moneys.
				// Setting etAmount also fires the text watcher, which writes the same value to
				// rechargeAmont.
				moneytemAdapter.setSelection(position);
				Log.i("select", "" + moneytemAdapter.getSelect());
				if (moneytemAdapter.getSelect() != -1) {
					rechargeAmont = moneys[position];
					etAmount.setText(rechargeAmont);
				} else {
					rechargeAmont = "";
					etAmount.setText("");
				}
			}
		});

		etAmount.addTextChangedListener(textWatcher);
	}

	private void InitDate() {

		//设置余额
		UserBean userBean = (UserBean) getIntent().getSerializableExtra("user_info");
		if (userBean != null) {
			money.setText(userBean.getAccountBal());
		}

		switchPayWay(payType);

	}

	/**
	 * Stores the channel, then marks only its button as selected. Any type other than the two
	 * codes leaves both buttons unselected but is still stored, and Submit then sends nothing.
	 */
	private void switchPayWay(int type) {
		payType = type;
		btnAlipay.setSelected(false);
		btnWeixin.setSelected(false);
		switch (type) {
			case PAY_CHANNEL_CODE_ALIPAY_APP:
				btnAlipay.setSelected(true);
				btnWeixin.setSelected(false);
				break;
			case PAY_CHANNEL_CODE_WEIXIN_APP:
				btnAlipay.setSelected(false);
				btnWeixin.setSelected(true);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnWeixin:
			case R.id.layoutWeixin: {
				switchPayWay(PAY_CHANNEL_CODE_WEIXIN_APP);
				break;
			}
			case R.id.btnAlipay:
			case R.id.layoutAlipay: {
				switchPayWay(PAY_CHANNEL_CODE_ALIPAY_APP);
				break;
			}
			case R.id.btnPay: {//去支付
				MobclickAgent.onEvent(this, "btn_wallet_recharge", ToolUtils.getUMmap(this));

				Log.i("rechargeAmont", "" + rechargeAmont);
				// Non-empty field text takes priority; when the field is empty, the earlier
				// rechargeAmont is used.
				if (!TextUtils.isEmpty(etAmount.getText().toString())) {
					rechargeAmont = etAmount.getText().toString();
				}
				Log.i("rechargeAmont1", "" + rechargeAmont);
				if (TextUtils.isEmpty(rechargeAmont)) {
					Toast.makeText(this, getString(R.string.recharge_amount), Toast.LENGTH_LONG).show();
					break;
				}
				// Parsing only checks the text. "50" gives 50 and passes; "12.5", or text too
				// large for an int, throws and shows the toast; "0" is rejected below. The request
				// still sends the string, not this int.
				int amount;
				try {
					amount = Integer.valueOf(rechargeAmont);
				} catch (NumberFormatException e) {
					Toast.makeText(this, getString(R.string.recharge_amount), Toast.LENGTH_LONG).show();
					break;
				}
				if (amount == 0) {
					Toast.makeText(this, getString(R.string.recharge_amount), Toast.LENGTH_LONG).show();
					break;
				}

				Submit();

				break;
			}
			case R.id.btnFinance:
				MobclickAgent.onEvent(this, "btn_wallet_bill", ToolUtils.getUMmap(this));

				toActivity(UserParkBillsActivity.class, null);
				break;
		}
	}

	private void Submit() {
		switch (payType) {
			case PAY_CHANNEL_CODE_ALIPAY_APP:

				HttpGetPayInfo(PAY_CHANNEL_CODE_ALIPAY_APP);
				break;
			case PAY_CHANNEL_CODE_WEIXIN_APP: {
				// WeChat payment is requested only when the WeChat app is installed; otherwise a
				// toast is shown and no request is made.
				final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
				if(api.isWXAppInstalled()){
					HttpGetPayInfo(PAY_CHANNEL_CODE_WEIXIN_APP);
				}else{
					Toast.makeText(this, "您没有安装微信，请安装微信", Toast.LENGTH_SHORT).show();
				}
				break;
			}


		}
	}

	/**
	 * 透传获取充值信息
	 */
	private void HttpGetPayInfo(int tag) {
		// The channel code goes in the body as payWay and also as the request tag, so reslut knows
		// which payment client to open. rechargeAmont is sent exactly as typed.
		String url = "/user/recharge/handle";

		HashMap<String, Object> map = new HashMap<>();
		map.put("amount", rechargeAmont);
		map.put("payWay", tag);
		map.put("token", ToolUtils.getUserToken(this));

		httpControll.doPostEncrypt(url, UserWalletRechargeActivity.this, tag, map);
	}

	@Override
	public void reslut(int tag, String jsonString, String jsonCode, String message) {
		// Empty replies are ignored. Only code 000000 goes on to payment, but other codes still
		// set IsRecharge.
		if (!TextUtils.isEmpty(jsonString)) {
			IsRecharge = true;

			if (jsonCode.equals("000000")) {
				switch (tag) {
					case PAY_CHANNEL_CODE_ALIPAY_APP:
						// Alipay takes a ready string from data.payInfo, while WeChat below gets
						// the whole data object mapped onto WXPayInfoBean.
						String payInfo = JSON.parseObject(jsonString).getJSONObject("data").getString("payInfo");
						Log.i("payInfo", payInfo);
						payUtil.gotoAliPay(payInfo);
						break;
					case PAY_CHANNEL_CODE_WEIXIN_APP: {

						JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
						WXPayInfoBean wxPayInfoBean = JSON.toJavaObject(json, WXPayInfoBean.class);
						payUtil.goWXPay(wxPayInfoBean);
						break;
					}

				}

			}
		}
	}


	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Keeps rechargeAmont equal to the field. Clearing the field also clears the grid
			// highlight by selecting -1.
			String amont = etAmount.getText().toString();
			if (!TextUtils.isEmpty(amont)) {
				rechargeAmont = etAmount.getText().toString();
			} else {
				rechargeAmont = "";
				moneytemAdapter.setSelection(-1);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the same way as the title back button. Other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (IsRecharge) {
				setResult(1);
			}
			if (AlnoLorApplication.getInstance().getTaskSize() == 1) {
				Intent intent = new Intent();
				intent.setClass(UserWalletRechargeActivity.this, MainActivity.class);
				startActivity(intent);
			}

			finish();
			overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			// Consuming the key keeps the default Back handling from running as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
