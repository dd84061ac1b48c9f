/*
 * Lets the user redeem a coupon code: the exchange button is enabled only while the code field has
 * text, and a tap posts the code with the user's token to "/coupons/exchange". The reply comes
 * back through reslut tagged with HTTP_TYPE_EXCHANGE_CODE. A toast appears only for a non-empty
 * body with result code "000000".
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;

public class UserExchangeCouponActivity extends AppActivity implements
		HttpControll.HttpCallListener {
	
	private static final int HTTP_TYPE_EXCHANGE_CODE = 1;

	@InjectView(R.id.coupon_code)
	EditText couponCode;

	@InjectView(R.id.btnExchange)
	Button btnExchange;

	private HttpControll httpControll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_coupon);
		ButterKnife.inject(this);
		InitView();
	}

	private void InitView() {
		setTitle("兑换优惠码", true);
		httpControll = new HttpControll(this);
		btnExchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked again on click, so an empty field sends nothing even if the button is
				// enabled.
				if (!TextUtils.isEmpty(couponCode.getText().toString())) {
					String url = "/coupons/exchange";
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("exchangeCode", couponCode.getText().toString());
					params.put("token",
							ToolUtils.getUserToken(UserExchangeCouponActivity.this));
					httpControll.doPost(url, UserExchangeCouponActivity.this, HTTP_TYPE_EXCHANGE_CODE, params);
				}
			}
		});
		// The button starts disabled, and the watcher is added after this line. Text already in
		// the field therefore does not enable the button until the field is edited.
		btnExchange.setEnabled(false);
		couponCode.addTextChangedListener(couponCodeWatcher);
	}

	private TextWatcher couponCodeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String code = couponCode.getText().toString();
			if (TextUtils.isEmpty(code)) {
				btnExchange.setEnabled(false);
			} else {
				btnExchange.setEnabled(true);
			}
		}

	};

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		// Any other reply, including one with a different result code, shows nothing.
		if (requestType == HTTP_TYPE_EXCHANGE_CODE && !TextUtils.isEmpty(jsonString)) {
			if ("000000".equals(resCode)) {
				Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
