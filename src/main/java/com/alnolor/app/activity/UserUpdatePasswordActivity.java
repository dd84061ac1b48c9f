/*
 * Password reset screen: the user enters a phone number, requests an SMS code, types it in with a
 * new password, and submits. InitView prefills the phone from the saved "login_name" and shows the
 * clear icon only while the phone field holds text. The code button disables itself and sends a
 * GET for a code. reslut starts the countdown on code "000000" and resets the button on any other
 * code or an empty reply. Commit checks phone, password and code in that order, then posts them
 * encrypted to /user/repwd. On success it logs out locally, sets result 1 and finishes.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.SmsButton;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UserUpdatePasswordActivity extends AppActivity implements View.OnClickListener, HttpControll.HttpCallListener {

	/**
	 * These request types are passed to httpControll and echoed back into reslut, where they
	 * select the branch.
	 */
	private static final int HTTP_TYPE_SYSCODE = 1;
	private static final int HTTP_TYPE_EDPWD = 2;

	@InjectView(R.id.etUsername) EditText etUsername;
	@InjectView(R.id.btnCode) SmsButton btnCode;
	@InjectView(R.id.etCode) EditText etCode;
	@InjectView(R.id.etPassword) EditText etPassword;
	@InjectView(R.id.btnCommit) Button btnCommit;
	@InjectView(R.id.icon_phone) ImageView iconPhone;
	@InjectView(R.id.clear) ImageView clearImg;
	@InjectView(R.id.icon_code) ImageView iconCode;

	private HttpControll httpControll;

	/**
	 * Reads etUsername directly rather than s; it is attached only to that field, so both hold the
	 * same text.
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
			String contente = etUsername.getText().toString();
			if (TextUtils.isEmpty(contente)) {
				clearImg.setVisibility(View.GONE);
			} else {
				clearImg.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		ButterKnife.inject(this);

		InitView();
		IntiDate();
	}

	private void InitView() {
		setTitle(getString(R.string.update_pwd), true);
		setHeaderViewBgColor(getResources().getColor(R.color.white));
		hideBottomLine();

		Log.i("TB", getIntent().getBooleanExtra("isUpdatePassword", true) + "");

		btnCommit.setOnClickListener(this);
		btnCode.setOnClickListener(this);
		clearImg.setOnClickListener(this);

		// The watcher is attached before setText, so the prefill below already fires it and shows
		// the clear icon when a saved name exists.
		etUsername.addTextChangedListener(textWatcher);

		etUsername.setText(SharedPreferencesUtil.getString(this, "login_name"));
		if (!TextUtils.isEmpty(etUsername.getText().toString())){
			// Moves the cursor to the end of the prefilled number.
			etUsername.setSelection(etUsername.getText().toString().length());
		}
		
		httpControll = new HttpControll(this);
	}

	private void IntiDate() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCode:
			// Disabling prevents repeat taps; every failure path below calls btnCode.reset().
			btnCode.setEnabled(false);
			btnCode.requestCode();
			getVerificationCode();
			break;
		case R.id.btnCommit:
			UpdatePassword();
			break;
		case R.id.clear:
			etUsername.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Get verification code
	 */
	public void getVerificationCode() {
		// Removes all whitespace, so "138 0013 8000" becomes "13800138000".
		final String phone = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			btnCode.reset();
			return;
		}
		// The URL combines the phone number with the SMS purpose constant for password changes.
		String url = HttpUrlFactory.getResginMsgCode(phone, Constants.SMSCode.SMSCode_EDPWD);
		httpControll.doGet(url, this, HTTP_TYPE_SYSCODE, false, true);
	}

	/**
	 * Submit data
	 */
	private void UpdatePassword() {
		final String phone = etUsername.getText().toString().trim().replaceAll("\\s*", "");
		// Fields are checked in the order phone, password, code; the first empty one shows a
		// dialog and stops the submit.
		if (TextUtils.isEmpty(phone)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_phone),null,true);
			btnCode.reset();
			return;
		}

		final String pwd = etPassword.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(pwd)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_pwd),null,true);
			return;
		}

		String smsCode = etCode.getText().toString().trim().replaceAll("\\s*", "");
		if (TextUtils.isEmpty(smsCode)) {
			DialogFactory.showSingleSureDialog(this, getString(R.string.input_smscode),null,true);
			return;
		}

		String url = "/user/repwd";
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("mobile", phone);
		data.put("pwd", pwd);
		data.put("smsCode", smsCode);
		// Sent encrypted; reslut handles the reply under HTTP_TYPE_EDPWD.
		httpControll.doPostEncrypt(url, this, HTTP_TYPE_EDPWD, data);
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
		// With an empty reply, only the code request gets an error toast and a button reset.
		if (!TextUtils.isEmpty(jsonString)) {
			switch (requestType) {
			case HTTP_TYPE_SYSCODE:
				if (resCode.equals("000000")) {
					btnCode.startCountDown();
					Toast.makeText(this, getString(R.string.send_smscode), Toast.LENGTH_SHORT).show();
				} else {
					btnCode.reset();
				}
				break;
			case HTTP_TYPE_EDPWD:
				// Any code other than "000000" leaves the screen open, with no message shown here.
				if (resCode.equals("000000")) {
					Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
					// Clears the local login and returns result code 1 to the caller, so the user
					// must sign in again with the new password.
					ToolUtils.logOut(this);
					setResult(1);
					finish();
				}
				break;
			default:
				break;
			}
		} else {
			if (requestType == HTTP_TYPE_SYSCODE) {
				Toast.makeText(this, getString(R.string.error_smscode), Toast.LENGTH_SHORT).show();
				btnCode.reset();
			}
		}
	}
}
