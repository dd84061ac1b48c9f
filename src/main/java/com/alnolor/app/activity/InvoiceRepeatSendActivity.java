/*
 * Resends an electronic invoice to an email address. It reads a receipt id from the launching
 * intent. When the confirm view is tapped with a non-empty email, it posts the email, receipt id
 * and user token to /receipt/send. The screen closes with a toast only when the reply is non-empty
 * and its resCode is "000000"; any other reply leaves the screen open without feedback.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;

public class InvoiceRepeatSendActivity extends AppActivity {

	@InjectView(R.id.email) EditText email;
	@InjectView(R.id.sureBtn) TextView sureBtn;
	private HttpControll httpControll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_repeat_send);
		ButterKnife.inject(this);
		initView();
		
	}

	private void initView() {
		setTitle("重发电子发票", true);
		// The receipt id is read once as a String extra under invoice_history_info and is reused
		// for every tap.
		final String receiptId = getIntent().getStringExtra("invoice_history_info");
		
		httpControll = new HttpControll(InvoiceRepeatSendActivity.this);
		
		sureBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View view) {
				// An empty email field sends nothing and shows nothing.
				if(!TextUtils.isEmpty(email.getText().toString())){
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("email", email.getText().toString());
					map.put("receiptId", receiptId);
					map.put("token", ToolUtils.getUserToken(InvoiceRepeatSendActivity.this));
					httpControll.doPost("/receipt/send", new HttpControll.HttpCallListener() {
						
						@Override
						public void reslut(int requestType, String jsonString, String resCode, String resMsg)
								throws Exception {
							if (!TextUtils.isEmpty(jsonString)) {
								if(resCode.equals("000000")){
									Toast.makeText(InvoiceRepeatSendActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
									finish();
								}
							}
						}
					}, 1, map);
				}
			}
		});
	}
	
}
