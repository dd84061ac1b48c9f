/*
 * Change-mobile screen with a phone field, an SMS code button, a code field and a commit button.
 * onCreate binds the views and registers both buttons with this activity as the listener. A tap on
 * the code button disables it, asks SmsButton to request a code, and starts its countdown straight
 * away without waiting for any server reply.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.widget.SmsButton;

public class UserUpdateMobileActivity extends AppActivity implements View.OnClickListener {
	@InjectView(R.id.etUsername) EditText etUsername;
	@InjectView(R.id.btnCode) SmsButton btnCode;
	@InjectView(R.id.etCode) EditText etCode;
	@InjectView(R.id.btnCommit) Button btnCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_mobile);
		ButterKnife.inject(this);

		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle(getString(R.string.update_mobile), true);

		btnCommit.setOnClickListener(this);
		btnCode.setOnClickListener(this);
	}

	private void InitDate() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCode:
			btnCode.setEnabled(false);
			btnCode.requestCode();
			btnCode.startCountDown();
			break;
		default:
			break;
		}
	}
}
