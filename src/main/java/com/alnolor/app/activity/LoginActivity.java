/*
 * Signs a user in with a mobile number and password. onCreate binds the views. InitView wires the
 * clicks and restores the last login name. InitDate creates httpControll and starts the Umeng push
 * agent. A login tap posts an encrypted request whose reply reaches reslut, which stores the
 * token, plate number and login state, registers a push alias and closes the screen. The boolean
 * intent extra "login_flag" decides whether leaving (by title back, the Back key or a successful
 * login) opens MainActivity first.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.service.AddAliasTask;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

public class LoginActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {

	@InjectView(R.id.etUsername)
	EditText etUsername;
	@InjectView(R.id.etPassword)
	EditText etPassword;
	@InjectView(R.id.btnLogin)
	Button btnLogin;
	@InjectView(R.id.tvForgetPassword)
	TextView tvForgetPassword;
	@InjectView(R.id.tvregist)
	TextView tvregist;
	@InjectView(R.id.icon_phone)
	ImageView iconPhone;
	@InjectView(R.id.clear)
	ImageView clearImg;

	private HttpControll httpControll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}

	private void InitView() {
		// Does the same as the Back key branch of onKeyDown, including the slide-out animation.
		setTitle(getString(R.string.login), true, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (getIntent().getBooleanExtra("login_flag", false))
					toActivity(MainActivity.class, null);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		setHeaderViewBgColor(getResources().getColor(R.color.white));
		hideBottomLine();
		// ORs the underline flag into the paint's existing flags, so flags already set stay on.
		tvForgetPassword.getPaint().setFlags(tvForgetPassword.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		tvForgetPassword.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		tvregist.setOnClickListener(this);
		clearImg.setOnClickListener(this);
		// The watcher is attached before the saved name is filled in, so that setText already runs
		// it and sets the clear icon's visibility.
		etUsername.addTextChangedListener(textWatcher);
		etUsername.setText(SharedPreferencesUtil.getString(this,"login_name"));
		// Puts the cursor at the end of a restored name so that typing appends to it.
		if(!TextUtils.isEmpty(etUsername.getText().toString()))
			etUsername.setSelection(etUsername.getText().toString().length());
	}

	/**
	 * Only afterTextChanged acts: the clear icon is visible while the username field has text and
	 * gone when it is empty.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = etUsername.getText().toString();
			if(TextUtils.isEmpty(text)){
				clearImg.setVisibility(View.GONE);
			}else {
				clearImg.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * httpControll is created here. This runs after InitView, which is fine because a login click
	 * can only come later.
	 */
	private void InitDate() {
		httpControll = new HttpControll(this);
		// 开启推送
		PushAgent.getInstance(this).enable();

		// 应用程序启动统计
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			etUsername.setText("");
			break;
		case R.id.btnLogin:
			// Only emptiness is checked, and the password is not trimmed. The first empty field
			// shows a dialog and no request is sent.
			if (TextUtils.isEmpty(etUsername.getText().toString())) {
				DialogFactory.showSingleSureDialog(LoginActivity.this, getString(R.string.input_phone), null, true);
			} else if (TextUtils.isEmpty(etPassword.getText().toString())) {
				DialogFactory.showSingleSureDialog(LoginActivity.this, getString(R.string.input_pwd), null, true);
			} else {
				MobclickAgent.onEvent(this, "btn_sign_in", ToolUtils.getUMmap(this));
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("mobile", etUsername.getText().toString());
				map.put("pwd", etPassword.getText().toString());
				// Request type 1. reslut does not check it, because this screen sends only this
				// one request.
				httpControll.doPostEncrypt("/user/login", LoginActivity.this, 1, map);
			}
			break;
		case R.id.tvForgetPassword:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdatePassword", false);
			toActivity(UserUpdatePasswordActivity.class, bundle);
			break;

		case R.id.tvregist:
			// Started with request code 1. onActivityResult closes the login screen when
			// registration returns result code 1.
			toResultActivity(RegistActivity.class, null, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Any other result code keeps the login screen open.
			if (resultCode == 1)
				finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
		// An empty body or a code other than "000000" does nothing and shows no message.
		if (!TextUtils.isEmpty(jsonString)) {
			if (resCode.equals("000000")) {
				MobclickAgent.onEvent(this, "event_sign_in", ToolUtils.getUMmap(this));
				JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
				// The token is saved under "login_token" and is also used as the push alias, with
				// alias type "SINA_WEIBO".
				SharedPreferencesUtil.saveString(this, "login_token", json.getString("token"));
				SharedPreferencesUtil.saveString(this, "local_plate_num",
						json.getString("carNum"));

				new AddAliasTask(json.getString("token"), "SINA_WEIBO", this).execute();
				// This saves the string "true" in shared preferences; it is separate from the
				// boolean intent extra of the same name.
				SharedPreferencesUtil.saveString(this, "login_flag",
						"true");
				// This is the name InitView restores into the username field next time.
				SharedPreferencesUtil.saveString(this, "login_name",
						etUsername.getText().toString());
				Toast.makeText(this,"登录成功", Toast.LENGTH_SHORT).show();
				if (getIntent().getBooleanExtra("login_flag", false))
					toActivity(MainActivity.class, null);
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (getIntent().getBooleanExtra("login_flag", false))
				toActivity(MainActivity.class, null);
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}
}
