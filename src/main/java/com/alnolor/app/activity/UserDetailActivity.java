/*
 * Shows the portrait and username passed in from the account screen and offers three actions:
 * changing the portrait through HeadPhotoDialog, showing a QR code built from the stored username,
 * and opening the password screen. Results with RESULT_OK go to the dialog that started them. A
 * result code of 1 from the password screen is passed back up with setResult(1), and then this
 * screen closes.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.WriterException;
import com.alnolor.app.R;
import com.alnolor.app.base.AppNoSwipeBackActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.dialog.HeadPhotoDialog;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.EncodingHandler;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.ToolUtils;

public class UserDetailActivity extends AppNoSwipeBackActivity implements
		View.OnClickListener, HttpControll.HttpCallListener {

	@InjectView(R.id.tvUpload)
	TextView tvUpload;
	@InjectView(R.id.ivUser)
	ImageView ivUser;
	@InjectView(R.id.layoutUserPhoto)
	LinearLayout layoutUserPhoto;
	@InjectView(R.id.tvPhone)
	TextView tvPhone;
	@InjectView(R.id.tvModifyPhone)
	TextView tvModifyPhone;
	@InjectView(R.id.layoutModifyPhone)
	LinearLayout layoutModifyPhone;
	@InjectView(R.id.tvModifyPassword)
	TextView tvModifyPassword;
	@InjectView(R.id.layoutModifyPassword)
	LinearLayout layoutModifyPassword;
	@InjectView(R.id.scrollview)
	LinearLayout scrollview;
	@InjectView(R.id.qrcode)
	LinearLayout qrcode;

	private UserBean userBean;
	private HttpControll httpControll;
	/**
	 * Kept so onActivityResult can hand RESULT_OK results back to it; it is null until the
	 * portrait row is first tapped, and a new dialog replaces it on each tap.
	 */
	private HeadPhotoDialog phoneDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_detail);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle(getString(R.string.user_info), true);
		layoutUserPhoto.setOnClickListener(this);
		layoutModifyPassword.setOnClickListener(this);
		qrcode.setOnClickListener(this);
		// The bean arrives as the "user_info" extra and may be null; in that case InitDate leaves
		// the portrait and username unset.
		userBean = (UserBean) getIntent().getSerializableExtra("user_info");
	}

	private void InitDate() {
		httpControll = new HttpControll(this);
		if (userBean != null) {
			ImageUtil.displayCirlceImageByDefautWay(userBean.getPortrait(),
					ivUser);
			tvPhone.setText(userBean.getUsername());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		// RESULT_OK goes to the dialog along with its request code. Result code 1 closes this
		// screen with the same code, so UserCenterActivity closes as well, and any other code is
		// ignored.
		if (resultCode == RESULT_OK) {
			if (phoneDialog != null)
				phoneDialog.doPhoto(requestCode, result, ivUser);
		} else if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutUserPhoto:
			phoneDialog = new HeadPhotoDialog(this, "头像修改", "/pic/user", Constants.PicType.HEAD_PIC);
			phoneDialog.show();
			break;
		case R.id.qrcode:
			try {
				// The QR content is "mobile=" followed by the stored username, sized at 250 dp
				// converted to pixels. An encoding failure only prints the stack trace and shows
				// no dialog.
				Bitmap bitmap = EncodingHandler.createQRCode(
						"mobile=" + ToolUtils.getUserName(UserDetailActivity.this), ToolUtils.dip2px(this, 250));
				if (bitmap != null)
					DialogFactory.ShowQrcode(this, bitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			break;
		case R.id.layoutModifyPassword:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdatePassword", true);
			toResultActivity(UserUpdatePasswordActivity.class, bundle, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) {
		if (!TextUtils.isEmpty(jsonString)) {
			if (requestType == 1) {
			}
		}
	}
}
