/*
 * Shows the logged-in user's account screen: avatar, username, balance, and rows that open wallet,
 * plates, parking history, bills and details, plus a hotline call and feedback. onCreate sends a
 * user who is not logged in to MsgLoginActivity; otherwise InitView wires listeners and creates
 * the HttpControll, and InitDate requests the user info. The reply arrives in reslut, which fills
 * userBean and calls Setdate to fill the views and cache the portrait and first plate in shared
 * preferences. onResume and onActivityResult request the info again under a flag or result code,
 * and onResume swaps in a newer avatar URL cached under "head_pic_url".
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.fb.FeedbackAgent;

public class UserCenterActivity extends AppActivity implements
		View.OnClickListener, HttpControll.HttpCallListener {

	@InjectView(R.id.ivUser)
	ImageView ivUser;
	@InjectView(R.id.tvPhone)
	TextView tvPhone;
	@InjectView(R.id.qr_code)
	ImageView qrCode;
	@InjectView(R.id.layoutUserPhoto)
	LinearLayout layoutUserPhoto;
	@InjectView(R.id.count)
	TextView count;
	@InjectView(R.id.layoutWallet)
	LinearLayout layoutWallet;
	@InjectView(R.id.layoutCarNumber)
	LinearLayout layoutCarNumber;
	@InjectView(R.id.layoutParkingHistory)
	LinearLayout layoutParkingHistory;
	@InjectView(R.id.bespeak_order)
	LinearLayout bespeakOrder;
	@InjectView(R.id.my_park)
	LinearLayout myPark;
	@InjectView(R.id.layoutHotline)
	LinearLayout layoutHotline;
	@InjectView(R.id.layoutShare)
	LinearLayout layoutShare;
	@InjectView(R.id.tvFeedback)
	LinearLayout tvFeedback;
	@InjectView(R.id.scrollview)
	LinearLayout scrollview;
	private UserBean userBean;
	private boolean isRLogin = false;

	private HttpControll httpControll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		ButterKnife.inject(this);
		// The early return skips InitView and InitDate, so no listeners are attached and no
		// request is sent for a screen that finish() is already closing.
		if (!ToolUtils.isLogin(this)) {
			toActivity(MsgLoginActivity.class, null);
			finish();
			return;
		}
		InitView();
		InitDate();

	}

	private void InitView() {
		setTitle(getString(R.string.user_center), true);
		TextView view = new TextView(this);
		view.setTextColor(getResources().getColorStateList(
				R.color.white_gray_select));
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		view.setText(getString(R.string.bills));
		view.setId(R.id.btnFinance);
		view.setOnClickListener(this);
		addRightView(view);
		layoutCarNumber.setOnClickListener(this);
		layoutWallet.setOnClickListener(this);
		layoutParkingHistory.setOnClickListener(this);
		ivUser.setOnClickListener(this);
		layoutHotline.setOnClickListener(this);
		tvFeedback.setOnClickListener(this);
		// httpControll is created here, after the login check, so InitDate must not run before
		// InitView or doGet would be called on null.
		httpControll = new HttpControll(this);

	}

	private void InitDate() {
		isRLogin = false;
		String token = ToolUtils.getUserToken(this);
		String url = HttpUrlFactory.getUserInfo(token);
		httpControll.doGet(url, this, 1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isRLogin)
			InitDate();
		// Before the first reply userBean is null and the cached URL is ignored. Afterwards, a
		// non-empty cached URL replaces the avatar when the bean has no portrait or a different
		// one. With portrait "a" and cache "b", the image reloads from "b" and the bean now holds
		// "b", so the next resume does nothing.
		if (userBean != null) {
			String url = SharedPreferencesUtil.getString(this,
					"head_pic_url");
			Log.i("url1", url);
			if (!TextUtils.isEmpty(url)) {
				if (!TextUtils.isEmpty(userBean.getPortrait())) {
					if (!userBean.getPortrait().equals(url)) {
						ImageUtil.displayCirlceImageByDefautWay(url, ivUser);
						userBean.setPortrait(url);
					}
				} else {
					ImageUtil.displayCirlceImageByDefautWay(url, ivUser);
					userBean.setPortrait(url);
				}
			}

		}

	}

	private void Setdate() {

		if (!TextUtils.isEmpty(userBean.getPortrait())) {
			ImageUtil.displayCirlceImageByDefautWay(userBean.getPortrait(),
					ivUser);
		}
		// Saved without the emptiness check above it, so onResume later compares against this
		// stored value.
		SharedPreferencesUtil.saveString(this, "head_pic_url",
				userBean.getPortrait());
		tvPhone.setText(userBean.getUsername());
		// Only the first plate is cached; a null or empty array leaves any earlier
		// "local_plate_num" in place.
		if (userBean.getCarNums() != null && userBean.getCarNums().length != 0) {
			SharedPreferencesUtil.saveString(this, "local_plate_num",
					userBean.getCarNums()[0]);
		}
		if (!TextUtils.isEmpty(userBean.getAccountBal()))
			count.setText(userBean.getAccountBal());

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btnFinance:
			toActivity(UserParkBillsActivity.class, null);
			break;
		case R.id.layoutWallet:
			toResultActivity(UserWalletRechargeActivity.class, null, 3);
			break;

		case R.id.ivUser:
			bundle.putSerializable("user_info", userBean);
			// Request code 1 lets a result code of 1 from UserDetailActivity close this screen as
			// well.
			toResultActivity(UserDetailActivity.class, bundle, 1);
			break;
		case R.id.layoutCarNumber:
			// Without loaded user info the tap does nothing; with it, the plate screen opens even
			// when no plate is attached, just without "plate_num".
			if (userBean != null) {
				if (userBean.getCarNums() != null
						&& userBean.getCarNums().length != 0)
					bundle.putString("plate_num", userBean.getCarNums()[0]);
				toResultActivity(PlateListActivity.class, bundle, 2);
			}
			break;
		case R.id.layoutParkingHistory:
			toActivity(UserParkHistoryActivity.class, null);
			break;
		case R.id.layoutHotline:
			ToolUtils.makePhone(this);
			break;
		case R.id.tvFeedback:
			new FeedbackAgent(this).startFeedbackActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) {
		if (!TextUtils.isEmpty(jsonString)) {
			if (resCode.equals("000000")) {
				// Only the "data" object of the reply is mapped to UserBean; a reply without it
				// leaves the previous bean and views in place.
				JSONObject json = JSON.parseObject(jsonString).getJSONObject(
						"data");
				if (json != null) {
					userBean = JSON.toJavaObject(json, UserBean.class);
					if (userBean != null)
						Setdate();
				}

			} else if (resCode.equals("200008")) {
				// user info is requested again on the next resume
				isRLogin = true;

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 has a different effect per request: it closes this screen after the detail
		// screen, and it reloads the user info after the wallet screen.
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				finish();
			}
			break;
		case 3:
			if (resultCode == 1) {
				InitDate();
			}
			break;
		default:
			break;
		}
	}
}
