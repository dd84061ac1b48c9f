/*
 * Settings screen with a wallet-pay toggle, an SMS-reminder toggle, a feedback entry and logout.
 * onCreate binds the views, and InitView seeds both toggles from the optional "user_info" extra. A
 * tap on a toggle flips its local flag and selected state at once, posts the new value to
 * /user/set, and locks the toggle. reslut then unlocks it and flips it back when the reply is
 * empty or its code is not "000000". Logout asks for confirmation, fires /user/logout, then clears
 * the local login and opens MsgLoginActivity without waiting for the reply.
 */
package com.alnolor.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.HashMap;

public class UserSettingActivity extends AppActivity implements View.OnClickListener,HttpControll.HttpCallListener {
	/**
	 * These fields are assigned directly by UserSettingActivity$$ViewInjector in the same package,
	 * so they cannot be private.
	 */
	@InjectView(R.id.pay_switch) ImageView paySwitch;
	@InjectView(R.id.msg_switch) ImageView msgSwitch;
	@InjectView(R.id.tvFeedback) LinearLayout tvFeedback;
	@InjectView(R.id.btnLogout) Button btnLogout;

	/**
	 * Each constant is both the setType value sent to /user/set and the requestType that reslut
	 * uses to route the reply.
	 */
	private static final int HTTP_TYPE_PAY = 1;
	private static final int HTTP_TYPE_MSG = 2;
	private static final int HTTP_TYPE_LOGOUT = 3;
	/**
	 * Both switches start on when no "user_info" extra is passed.
	 */
	private boolean isPay = true;
	private boolean isMsg = true;
	private HttpControll httpControll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		// Must follow setContentView so that the views exist to bind; InitView uses them straight
		// away.
		ButterKnife.inject(this);

		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle(getString(R.string.user_setting),true);

		paySwitch.setOnClickListener(this);
		msgSwitch.setOnClickListener(this);
		tvFeedback.setOnClickListener(this);
		btnLogout.setOnClickListener(this);

		httpControll=new HttpControll(this);

		UserBean userBean = (UserBean) getIntent().getSerializableExtra("user_info");
		if (userBean != null) {
			// Only the string "1" turns a switch on; any other value leaves it off.
			isMsg = userBean.getSmsRemindFlag().equals("1") ? true : false;
			isPay = userBean.getWalletPayFlag().equals("1") ? true : false;
		}

		paySwitch.setSelected(isPay);
		msgSwitch.setSelected(isMsg);
	}

	private void InitDate() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_switch:
			MobclickAgent.onEvent(this, "btn_set_amtAuto", ToolUtils.getUMmap(this));
			// The flip is optimistic: the UI changes before the server confirms, and reslut undoes
			// it on failure.
			isPay = !isPay;
			paySwitch.setSelected(isPay);

			String url = "/user/set";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("setType", HTTP_TYPE_PAY);
			if (isPay) map.put("switchFlag", 1);
			else map.put("switchFlag", 0);
			map.put("token", ToolUtils.getUserToken(this));
			httpControll.doPost(url, this, HTTP_TYPE_PAY, map);

			// Blocks further taps until reslut re-enables the toggle, so each switch has at most
			// one request in flight.
			paySwitch.setClickable(false);
			break;
		case R.id.msg_switch:
			MobclickAgent.onEvent(this, "btn_set_msgSend", ToolUtils.getUMmap(this));
			isMsg = !isMsg;
			msgSwitch.setSelected(isMsg);

			url = "/user/set";
			map = new HashMap<String, Object>();
			map.put("setType", HTTP_TYPE_MSG);
			if (isMsg) map.put("switchFlag", 1);
			else map.put("switchFlag", 0);
			map.put("token", ToolUtils.getUserToken(this));
			httpControll.doPost(url, this, HTTP_TYPE_MSG, map);
			msgSwitch.setClickable(false);
			break;
		case R.id.tvFeedback:
			MobclickAgent.onEvent(this, "btn_home_feedback",ToolUtils.getUMmap(this));
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.btnLogout:
			// LogOut runs only from the confirm button; the cancel action is null.
			DialogFactory.showSureDialog(this, "确定退出登录吗？",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							LogOut();
						}
					}, null);
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登录
	 */
	private void LogOut() {
		String url = "/user/logout";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", ToolUtils.getUserToken(this));
		// reslut has no branch for HTTP_TYPE_LOGOUT, so the server's reply to this request is
		// ignored.
		httpControll.doPostEncrypt(url, this, HTTP_TYPE_LOGOUT, false, false, map);

		// Local logout and navigation happen immediately, whatever the server replies.
		ToolUtils.logOut(this);
		toActivity(MsgLoginActivity.class, null);
		finish();
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
		// Example: isPay is true, a tap sends switchFlag 0, and the reply code is "100001", so
		// isPay is flipped back to true and the switch shows on again.
		if (requestType == HTTP_TYPE_PAY){
			paySwitch.setClickable(true);
			if (!TextUtils.isEmpty(jsonString)) {
				if (!resCode.equals("000000")){
					isPay = isPay ? false : true;
					paySwitch.setSelected(isPay);
				}
			}else {
				isPay = isPay ? false : true;
				paySwitch.setSelected(isPay);
			}
		}else if (requestType == HTTP_TYPE_MSG){
			msgSwitch.setClickable(true);
			if (!TextUtils.isEmpty(jsonString)) {
				if (!resCode.equals("000000")){
					isMsg = isMsg ? false : true;
					msgSwitch.setSelected(isMsg);
				}
			}else {
				isMsg = isMsg ? false : true;
				msgSwitch.setSelected(isMsg);
			}
		}
	}

}
