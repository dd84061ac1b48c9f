/*
 * Logs a user in with a phone number and an SMS code. The code button asks the server for a code
 * and the next button posts the number and code. Both answers return through reslut, told apart by
 * request type. A successful login stores the token, a login flag and the name, registers a push
 * alias, then opens either the main screen or plate binding depending on optType. The regist_flag
 * intent extra decides whether leaving this screen also opens MainActivity.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.alnolor.app.constant.Constants;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.service.AddAliasTask;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.SmsButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MsgLoginActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {

	@InjectView(R.id.icon_phone)    ImageView iconPhone;
	@InjectView(R.id.etUsername)    EditText  etUsername;
	@InjectView(R.id.clear)         ImageView clearImg;
	@InjectView(R.id.icon_code)     ImageView iconCode;
	@InjectView(R.id.etCode)        EditText  etCode;
	@InjectView(R.id.btnCode)       SmsButton btnCode;
	@InjectView(R.id.city_text)     TextView  cityText;
	@InjectView(R.id.btnNext)       Button    btnNext;
	@InjectView(R.id.prompt)        TextView  prompt;

	private HttpControll httpControll;

	private View view;

	/**
	 * Tags sent with each HTTP call and handed back to reslut to pick the branch that handles the
	 * answer.
	 */
	private static final int HTTP_TYPE_SYSCODE = 1;
	private static final int HTTP_TYPE_LOGIN   = 2;

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear icon is visible only while the phone field holds text. The field is read
			// directly, and its text is the same as the Editable passed in.
			String str = etUsername.getText().toString();
			if (TextUtils.isEmpty(str)) {
				clearImg.setVisibility(View.GONE);
			} else {
				clearImg.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.activity_msg_login, null);
		setContentView(view);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle("手机验证", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the screen was reached from registration, going back opens the main screen
				// before this one finishes.
				if (getIntent().getBooleanExtra("regist_flag", false)) {
					toActivity(MainActivity.class, null);
				}
				MsgLoginActivity.this.finish();
				MsgLoginActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		setHeaderViewBgColor(getResources().getColor(R.color.white));
		hideBottomLine();
		btnCode.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		prompt.setOnClickListener(this);

		clearImg.setOnClickListener(this);
		etUsername.addTextChangedListener(textWatcher);

		httpControll = new HttpControll(this);
	}

	private void InitDate() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCode:
			// The button is disabled and put into its requesting state before the request goes
			// out. Every failure path in this class calls reset to bring it back.
			btnCode.setEnabled(false);
			btnCode.requestCode();
			getVerificationCode();
			break;
		case R.id.clear:
			etUsername.setText("");
			break;
		case R.id.btnNext:
			MobclickAgent.onEvent(this, "btn_register", ToolUtils.getUMmap(this));
			RegistDo();
			break;
		case R.id.prompt:
			toActivity(UserProtocol.class, null);
			break;
		default:
			break;
		}
	}

	public void getVerificationCode() {
		// The pattern removes all whitespace, so "138 0013 8000" becomes "13800138000". An empty
		// result stops before any request is made.
		String phone = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phone)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_phone), null, true);
			btnCode.reset();
		} else {
			String url = HttpUrlFactory.getResginMsgCode(phone, Constants.SMSCode.SMSCode_LOGIN);
			httpControll.doGet(url, this, HTTP_TYPE_SYSCODE, false, true);
		}
	}

	private void RegistDo() {
		String userName = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		// An empty number shows a dialog and also resets the code button.
		if (TextUtils.isEmpty(userName)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_phone), null, true);
			btnCode.reset();
			return;
		}
		String smsCode = etCode.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(smsCode)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_smscode), null, true);
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", userName);
		map.put("smsCode", smsCode);
		// Login goes through the encrypting POST helper to a path. The code request instead uses a
		// full URL from HttpUrlFactory and a plain GET.
		httpControll.doPostEncrypt("/user/mobileLogin", this, HTTP_TYPE_LOGIN, map);
	}

	@Override
	public void reslut(int reqType, String reqData, String code, String msg) {
		// An empty body is handled as a failure. Only the code request reports it, with a toast
		// and a button reset; a failed login shows nothing.
		if (!TextUtils.isEmpty(reqData)) {
			JSONObject json;
			switch (reqType) {
			case HTTP_TYPE_SYSCODE:

				// "000000" is the success code for both requests. On success the code button
				// starts its countdown, and on any other code it is re-enabled at once.
				if (code.equals("000000")) {
					btnCode.startCountDown();
					Toast.makeText(MsgLoginActivity.this, getString(R.string.send_smscode), Toast.LENGTH_SHORT).show();
				} else {
					btnCode.reset();
				}
				break;
			case HTTP_TYPE_LOGIN:
				if (code.equals("000000")) {
					MobclickAgent.onEvent(this, "event_register_success", ToolUtils.getUMmap(this));
					// The response's data object must hold token and optType. The token is saved
					// and used for the push alias, and login_flag is stored as the string "true".
					json = JSON.parseObject(reqData);
					JSONObject data = json.getJSONObject("data");
					SharedPreferencesUtil.saveString(MsgLoginActivity.this, "login_token", data.getString("token"));
					new AddAliasTask(data.getString("token"), "SINA_WEIBO", MsgLoginActivity.this).execute();
					SharedPreferencesUtil.saveString(this, "login_flag", "true");
					SharedPreferencesUtil.saveString(this, "login_name", etUsername.getText().toString());
					// optType "1" opens the main screen only when regist_flag is set. Any other
					// value goes to plate binding, with regist_flag passed on in the bundle.
					if (data.getString("optType").equals("1")) {
						if (getIntent().getBooleanExtra("regist_flag", false)) {
							toActivity(MainActivity.class, null);
						}
					} else {
						Bundle bundle = new Bundle();
						bundle.putBoolean("regist_flag", getIntent().getBooleanExtra("regist_flag", false));
						toActivity(EdBoundPlateActivity.class, bundle);
					}
					// Result code 1 is set on every successful login, before finish, so a caller
					// that started this screen for a result receives it.
					setResult(1);
					finish();
					Toast.makeText(MsgLoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
		} else {
			if (reqType == HTTP_TYPE_SYSCODE) {
				Toast.makeText(this, getString(R.string.error_smscode), Toast.LENGTH_SHORT).show();
				btnCode.reset();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; other keys go to default handling. Back repeats the
		// title-bar back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getBooleanExtra("regist_flag", false)) {
				toActivity(MainActivity.class, null);
			}
			MsgLoginActivity.this.finish();
			MsgLoginActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
