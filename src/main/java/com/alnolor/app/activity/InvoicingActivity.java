/*
 * Collects buyer details for an invoice covering the parking records passed in the intent, and
 * submits the application. onCreate binds the views. initView then sums the record amounts, builds
 * the order key string and wires the buttons. initDate prefills the title, mobile and email fields
 * from the server. Both requests answer through reslut, which tells them apart by the request-type
 * constant. initView must run before initDate because it creates httpControll.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.InvoiceRecordInfoList;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;

public class InvoicingActivity extends AppActivity implements HttpControll.HttpCallListener {
	/**
	 * These request-type tags are passed to HttpControll and come back in reslut, so one callback
	 * can serve both calls.
	 */
	private static final int HTTP_TYPE_GET = 1;
	private static final int HTTP_TYPE_SURE = 2;
	private HttpControll httpControll;
	@InjectView(R.id.invoice_note)
	TextView invoiceNote;
	@InjectView(R.id.invoice_amt)
	TextView invoiceAmt;
	@InjectView(R.id.invoice_title)
	EditText invoiceTitle;
	@InjectView(R.id.telephone_num)
	EditText telephoneNum;
	@InjectView(R.id.email)
	EditText email;
	@InjectView(R.id.taxpayer_num)
	EditText taxpayerNum;
	@InjectView(R.id.phone_num)
	EditText phoneNum;
	@InjectView(R.id.card_num)
	EditText cardNum;
	@InjectView(R.id.address)
	EditText address;
	@InjectView(R.id.bank_name)
	EditText bankName;
	@InjectView(R.id.bottom_layout)
	LinearLayout bottomLayout;
	@InjectView(R.id.switch_info)
	ToggleButton switchInfo;
	@InjectView(R.id.sureBtn)
	TextView sureBtn;
	/**
	 * Built once in initView as parkingLogId + "_2" for each record, joined by "|". For example,
	 * ids 11 and 12 give "11_2|12_2". It starts as "" so the += concatenation works.
	 */
	String orderNoAndOrderType = "";
	private InvoiceRecordInfoList bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoicing);
		ButterKnife.inject(this);
		initView();
		initDate();
	}

	private void initView() {
		setTitle(getString(R.string.invoicing), true);
		invoiceNote.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		invoiceNote.getPaint().setAntiAlias(true);
		invoiceNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i("1", "1");
				toActivity(InvoiceNoteActivity.class, null);
			}
		});
		switchInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					bottomLayout.setVisibility(View.VISIBLE);
				} else {
					bottomLayout.setVisibility(View.GONE);
				}
			}
		});
		// The extra is required: without "invoice_record_info" the loop below throws a
		// NullPointerException. An empty list leaves the amount at 0 and the order key as "".
		bean = (InvoiceRecordInfoList) getIntent().getSerializableExtra("invoice_record_info");
		double amount = 0;
		for (int i = 0; i < bean.getInvoiceRecordInfoList().size(); i++) {
			// Each amount string is parsed with Double.valueOf, so a non-numeric amount throws
			// NumberFormatException. For example, "5.5" and "3" sum to 8.5, which is then passed
			// to ToolUtils.getFormat2Num for display.
			amount += Double.valueOf(bean.getInvoiceRecordInfoList().get(i).getAmount());
			// Only the last record is written without the trailing "|" separator.
			if (i == bean.getInvoiceRecordInfoList().size() - 1) {
				orderNoAndOrderType += bean.getInvoiceRecordInfoList().get(i).getParkingLogId() + "_2";
			} else {
				orderNoAndOrderType += bean.getInvoiceRecordInfoList().get(i).getParkingLogId() + "_2|";
			}
		}
		invoiceAmt.setText(ToolUtils.getFormat2Num(amount));
		// Created here because initDate runs right after initView and uses it at once.
		httpControll = new HttpControll(this);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the title is trimmed, so a title of spaces counts as empty, but a mobile,
				// email or taxpayer number of spaces does not. The first empty field found gets a
				// toast and nothing is sent. Phone, address, bank and account are optional and are
				// sent as typed, even when empty or hidden by the toggle.
				if (TextUtils.isEmpty(invoiceTitle.getText().toString().trim())) {
					Toast.makeText(InvoicingActivity.this, "发票抬头不能为空", Toast.LENGTH_LONG).show();
				} else if (TextUtils.isEmpty(telephoneNum.getText().toString())) {
					Toast.makeText(InvoicingActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
				} else if (TextUtils.isEmpty(email.getText().toString())) {
					Toast.makeText(InvoicingActivity.this, "邮箱不能为空", Toast.LENGTH_LONG).show();
				} else if (TextUtils.isEmpty(taxpayerNum.getText().toString())) {
					Toast.makeText(InvoicingActivity.this, "纳税人识别号不能为空", Toast.LENGTH_LONG).show();
				} else {
					// The keys are the server's buyer-field names. The title is sent untrimmed,
					// and the user token goes along with the order key.
					HashMap<String, Object> map = new HashMap<>();
					map.put("gmfMc", invoiceTitle.getText().toString());
					map.put("gmfSjh", telephoneNum.getText().toString());
					map.put("gmfDzyx", email.getText().toString());
					map.put("gmfDh", phoneNum.getText().toString());
					map.put("gmfDz", address.getText().toString());
					map.put("gmfKhh", bankName.getText().toString());
					map.put("gmfNsrsbh", taxpayerNum.getText().toString());
					map.put("gmfYhzh", cardNum.getText().toString());
					map.put("orderNoAndOrderType", orderNoAndOrderType);
					map.put("token", ToolUtils.getUserToken(InvoicingActivity.this));
					httpControll.doPost("/receipt/apply", InvoicingActivity.this, HTTP_TYPE_SURE, map);
				}
			}
		});
	}

	private void initDate() {
		String url = HttpUrlFactory.getInvoiceUserInfo(ToolUtils.getUserToken(this));
		httpControll.doGet(url, this, HTTP_TYPE_GET, true, false);
	}

	/**
	 * An empty body or any resCode other than "000000" is ignored without a message, so a failed
	 * submit leaves the form unchanged.
	 */
	@Override
	public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
		if (!TextUtils.isEmpty(jsonString)) {
			if (requestType == HTTP_TYPE_GET) {
				if (resCode.equals("000000")) {
					// Only the title, mobile and email are prefilled, and the user can still edit
					// them before submitting.
					JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
					invoiceTitle.setText(json.getString("title"));
					telephoneNum.setText(json.getString("mobile"));
					email.setText(json.getString("email"));
				}
			} else if (requestType == HTTP_TYPE_SURE) {
				if (resCode.equals("000000")) {
					// On success the history screen starts and the "invoiceApplySucc" broadcast
					// goes out before this activity finishes.
					toActivity(InvoiceHistoryActivity.class, null);
					sendApplySuccessBroadcast();
					finish();
				}
			}
		}

	}

	private void sendApplySuccessBroadcast() {
		Intent intent = new Intent("invoiceApplySucc");
		sendBroadcast(intent);
	}
}
