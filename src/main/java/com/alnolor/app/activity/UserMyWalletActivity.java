/*
 * Shows the wallet screen: the account balance, the coupon count, and four rows that open the
 * redeem-code, coupon, recharge and invoice-title screens. onCreate binds the views and first
 * fills the two numbers from a UserBean passed in the intent under "user_info". onResume then
 * fetches the user info again by token and overwrites both userBean and the two numbers. The click
 * handler drops fast repeated taps, and the recharge row passes on whichever userBean is current.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的钱包页面
 */
public class UserMyWalletActivity extends AppActivity implements
		View.OnClickListener {

	@InjectView(R.id.exchangeLayout)
	LinearLayout exchangeLayout;// 兑换码
	@InjectView(R.id.coupon_count)
	TextView couponCount;// 优惠券数目
	@InjectView(R.id.couponLayout)
	LinearLayout couponLayout;// 优惠券
	@InjectView(R.id.money)
	TextView money;// 账户余额
	@InjectView(R.id.balanceLayout)
	LinearLayout balanceLayout;// 余额充值
	@InjectView(R.id.InvoiceLayout)
	LinearLayout InvoiceLayout;// 发票抬头

	/**
	 * Starts as the intent's copy and is replaced by each successful fetch in InitDate; it is what
	 * the recharge row hands on, and it stays null if neither source supplied one.
	 */
	private UserBean userBean;// 用户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_wallet);
		// Must run after setContentView so the ids resolve, and before IntiView, which uses the
		// bound fields at once.
		ButterKnife.inject(this);
		IntiView();
	}

	private void IntiView() {
		setTitle(getString(R.string.my_wallet), true);
		exchangeLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		InvoiceLayout.setOnClickListener(this);
		userBean = (UserBean) getIntent().getSerializableExtra("user_info");
		if (userBean != null) {
			money.setText(userBean.getAccountBal());
			couponCount.setText(userBean.getCouponsCount());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the balance and coupon count are fetched again
		// after any screen opened from here closes.
		InitDate();
	}

	@Override
	public void onClick(View v) {
		// Only the recharge row fills this bundle; the redeem-code row is started with it empty.
		Bundle bundle = new Bundle();
		// 防止重复点击按钮
		if (ToolUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.exchangeLayout:// 兑换码
			// Started for a result with request code 3, the same code the recharge row uses.
			toResultActivity(UserExchangeCouponActivity.class, bundle,
					3);
			break;
		case R.id.couponLayout:// 我的优惠券
			MobclickAgent.onEvent(this, "btn_user_coupon",
					ToolUtils.getUMmap(UserMyWalletActivity.this));
			toActivity(CouponActivity.class, null);
			break;
		case R.id.balanceLayout:// 余额充值
			bundle.putSerializable("user_info", userBean);
			MobclickAgent.onEvent(this, "btn_user_wallet",
					ToolUtils.getUMmap(UserMyWalletActivity.this));
			toResultActivity(UserWalletRechargeActivity.class, bundle,
					3);
			break;
		case R.id.InvoiceLayout: // 发票抬头
			toActivity(InvoiceRecordListActivity.class, null);
			break;

		default:
			break;
		}
	}

	private void InitDate() {
		String token = ToolUtils.getUserToken(this);
		String url = HttpUrlFactory.getUserInfo(token);
		HttpControll controll = new HttpControll(this);
		controll.doGet(url, new HttpControll.HttpCallListener() {
			@Override
			public void reslut(int requestType, String jsonString, String resCode, String resMsg)
					throws Exception {
				if (!TextUtils.isEmpty(jsonString)) {
					// Only the success code "000000" updates the screen; any other code, or an
					// empty body, leaves the numbers shown before unchanged.
					if (resCode.equals("000000")) {
						JSONObject json = JSON.parseObject(jsonString);
						JSONObject jsonObject = json.getJSONObject("data");
						if (jsonObject != null) {
							userBean = JSON.toJavaObject(jsonObject,
									UserBean.class);
							if (userBean != null) {
								money.setText(userBean.getAccountBal());
								couponCount.setText(userBean.getCouponsCount());
							}
						}

					}
				}
			}
		}, 1, false, true);
	}
}
