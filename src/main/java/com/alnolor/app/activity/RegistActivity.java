/*
 * Registration screen. The user types a phone number and asks for an SMS code, then enters the
 * code and a password and picks a plate number from a popup, and the form is posted to
 * "/user/registration". onCreate binds the views and wires the listeners; InitDate builds the
 * plate popup, whose callback writes into plateNum. Both network replies come back through reslut,
 * which tells them apart by the request type constants. The "regist_flag" intent extra decides
 * whether leaving the screen also opens MainActivity.
 */
package com.alnolor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.service.AddAliasTask;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.BoundlePlatePoP;
import com.alnolor.app.widget.SmsButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 注册
 */
public class RegistActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {

	/**
	 * Tag passed to doGet for the SMS code request; reslut reads it back to route the reply.
	 */
	private static final int HTTP_TYPE_SYSCODE = 1;

	/**
	 * Tag passed to doPostEncrypt for the registration form, routed the same way in reslut.
	 */
	private static final int HTTP_TYPE_REGIST = 2;

	@InjectView(R.id.etUsername)
	EditText etUsername;

	@InjectView(R.id.btnCode)
	SmsButton btnCode;

	@InjectView(R.id.etCode)
	EditText etCode;

	@InjectView(R.id.etPassword)
	EditText etPassword;

	@InjectView(R.id.btnNext)
	Button btnNext;

	@InjectView(R.id.city_shorthand)
	RelativeLayout cityShorthand;

	@InjectView(R.id.plate_num)
	TextView plateNum;

	@InjectView(R.id.city_text)
	TextView cityText;

	@InjectView(R.id.prompt)
	TextView prompt;

	@InjectView(R.id.icon_phone)
	ImageView iconPhone;

	@InjectView(R.id.clear)
	ImageView clearImg;

	@InjectView(R.id.icon_code)
	ImageView iconCode;

	@InjectView(R.id.imageView)
	ImageView imageView;

	/**
	 * Inflated root, kept so InitDate can hand it to getBoundlePlatePoP.
	 */
	private View view;

	/**
	 * Built once in InitDate and shown again on every tap of the plate number.
	 */
	private PopupWindow popupWindow;

	private HttpControll httpControll;

	private BoundlePlatePoP boundlePlatePoP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand rather than by id so the root can be stored in view.
		// ButterKnife.inject must come before InitView, which reads the bound fields.
		view = LayoutInflater.from(this).inflate(R.layout.activity_registe, null);
		setContentView(view);
		ButterKnife.inject(this);
		InitView();
		InitDate();

	}

	private void InitView() {

		// The header back button behaves the same way as the back key in onKeyDown.
		setTitle(getString(R.string.rigist), true, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getIntent().getBooleanExtra("regist_flag", false)) {
					toActivity(MainActivity.class, null);
				}
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		setHeaderViewBgColor(getResources().getColor(R.color.white));

		hideBottomLine();
		// Plate text is meant to come only from the popup, not from typing.
		plateNum.setInputType(InputType.TYPE_NULL);
		plateNum.setOnClickListener(this);
		btnCode.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		prompt.setOnClickListener(this);
		clearImg.setOnClickListener(this);

		// Shows or hides the clear icon as the phone field changes.
		etUsername.addTextChangedListener(textWatcher);

		httpControll = new HttpControll(this);

	}

	private void InitDate() {
		boundlePlatePoP = new BoundlePlatePoP();
		popupWindow = boundlePlatePoP.getBoundlePlatePoP(this, view, true, "", 8);
		boundlePlatePoP.setOnButtonsClickListener(new BoundlePlatePoP.BoundlePlateOnclickListener() {
			@Override
			public void Onclick(String text) {
				// The chosen plate lands here and is later checked by carnumRegex in RegistDo.
				plateNum.setText(text);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.plate_num:
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard so it does not sit over the popup.
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btnCode:
			// The button is disabled before the request goes out. reslut later either starts the
			// countdown or resets the button, and every early return also resets it.
			btnCode.setEnabled(false);
			btnCode.requestCode();
			getVerificationCode();
			break;
		case R.id.clear:
			etUsername.setText("");
			break;
		case R.id.btnNext:
			// Logged on every tap before any validation, so it counts attempts, not successful
			// registrations.
			MobclickAgent.onEvent(RegistActivity.this, "btn_register",
					ToolUtils.getUMmap(RegistActivity.this));
			RegistDo();
			break;
		case R.id.prompt:
			// 注册协议
			toActivity(UserProtocol.class, null);
			break;
		default:
			break;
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
			// Reads the field rather than s; it is the same text, because this watcher is attached
			// only to etUsername.
			String username = etUsername.getText().toString();
			if (TextUtils.isEmpty(username)) {
				clearImg.setVisibility(View.GONE);
			} else {
				clearImg.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 向用户发送验证码
	 */
	public void getVerificationCode() {
		// The regex removes all whitespace, not just the ends: "138 0000 0000" becomes
		// "13800000000". Input made only of spaces therefore counts as empty.
		String phoneNumber = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phoneNumber)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_phone), null, true);
			btnCode.reset();
			return;
		}
		String url = HttpUrlFactory.getResginMsgCode(phoneNumber, Constants.SMSCode.SMSCode_REGIST);
		// The reply arrives in reslut tagged HTTP_TYPE_SYSCODE.
		httpControll.doGet(url, this, HTTP_TYPE_SYSCODE, false, true);
	}

	/**
	 * 注册
	 */
	private void RegistDo() {
		// 输入验证
		String phoneNumber = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		// Checks run in a fixed order: phone, password, SMS code, plate. The first failure shows
		// one message and stops.
		if (TextUtils.isEmpty(phoneNumber)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_phone), null, true);
			btnCode.reset();
			return;
		}

		String password = etPassword.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(password)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_pwd), null, true);
			return;
		}

		String smsCode = etCode.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(smsCode)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_smscode), null, true);
			return;
		}

		// Unlike the other fields, the plate is not stripped of whitespace; it is checked as the
		// popup set it.
		String plate_Num = plateNum.getText().toString();
		if (!ToolUtils.carnumRegex(plate_Num)) {
			Toast.makeText(this, getString(R.string.plate_num_error), Toast.LENGTH_SHORT).show();
			return;
		}

		// The keys are the field names the registration request sends.
		HashMap<String, Object> map = new HashMap<>();
		map.put("mobile", phoneNumber);
		map.put("pwd", password);
		map.put("smsCode", smsCode);
		map.put("carNum", plate_Num);
		// The reply arrives in reslut tagged HTTP_TYPE_REGIST.
		httpControll.doPostEncrypt("/user/registration", this, HTTP_TYPE_REGIST, map);
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
		// With an empty body, only the code request shows an error and frees the button; a failed
		// registration returns silently.
		if (TextUtils.isEmpty(jsonString)) {
			if (requestType == HTTP_TYPE_SYSCODE) {
				Toast.makeText(RegistActivity.this, getString(R.string.error_smscode), Toast.LENGTH_SHORT).show();
				btnCode.reset();
			}
			return;
		}
		switch (requestType) {
		case HTTP_TYPE_SYSCODE:
			// Only "000000" counts as success; any other code re-enables the button without a
			// message.
			if (resCode.equals("000000")) {
				btnCode.startCountDown();
				Toast.makeText(RegistActivity.this, getString(R.string.send_smscode), Toast.LENGTH_SHORT).show();
			} else {
				btnCode.reset();
			}
			break;
		case HTTP_TYPE_REGIST:
			// A registration reply with any other code shows nothing to the user.
			if (resCode.equals("000000")) {
				MobclickAgent.onEvent(RegistActivity.this, "event_register_success",
						ToolUtils.getUMmap(RegistActivity.this));
				JSONObject jsonObject = JSON.parseObject(jsonString);
				JSONObject data = jsonObject.getJSONObject("data");
				// The returned token is stored and also passed to AddAliasTask with "SINA_WEIBO".
				SharedPreferencesUtil.saveString(this, "login_token", data.getString("token"));
				SharedPreferencesUtil.saveString(this, "local_plate_num",
						data.getString("carNum"));
				new AddAliasTask(data.getString("token"), "SINA_WEIBO", RegistActivity.this).execute();
				SharedPreferencesUtil.saveString(this, "login_flag", "true");
				// Saves the raw field text, so " 138 0000" keeps its spaces even though the server
				// was sent the stripped number.
				SharedPreferencesUtil.saveString(this, "login_name", etUsername.getText().toString());
				if (getIntent().getBooleanExtra("regist_flag", false)) {
					toActivity(MainActivity.class, null);
				}
				// The caller receives result code 1 on successful registration.
				setResult(1);
				finish();
				Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so super.onKeyDown is not called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getBooleanExtra("regist_flag", false)) {
				toActivity(MainActivity.class, null);
			}
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return true;
		}
		// Other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
