/*
 * Shows one past invoice application. The history entry passed in the intent supplies the id,
 * initDate requests the detail, and an inline callback fills the header text views and the first
 * parking record. initView must run before initDate because it creates httpControll.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.InvoiceHistoryBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ToolUtils;

public class InvoicingDetailActivity extends AppActivity {
	private HttpControll httpControll;
	@InjectView(R.id.applyTime)
	TextView applyTime;
	@InjectView(R.id.email)
	TextView email;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.content)
	TextView content;
	@InjectView(R.id.btnBalance)
	ImageView btnBalance;
	@InjectView(R.id.tvParkName)
	TextView tvParkName;
	@InjectView(R.id.park_type)
	TextView parkType;
	@InjectView(R.id.tvEntranceTime)
	TextView tvEntranceTime;
	@InjectView(R.id.tvExitTime)
	TextView tvExitTime;
	@InjectView(R.id.tvParkAmount)
	TextView tvParkAmount;
	@InjectView(R.id.price_line)
	LinearLayout priceLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoicing_detail);
		ButterKnife.inject(this);
		initView();
		initDate();
	}

	private void initView() {
		setTitle("开票详情", true);
		httpControll = new HttpControll(this);
	}

	private void initDate() {
		// "invoice_history_info" must be present; without it, bean.getId() throws a
		// NullPointerException.
		InvoiceHistoryBean bean = (InvoiceHistoryBean) getIntent().getSerializableExtra("invoice_history_info");
		String url = HttpUrlFactory.getInvoiceDetailInfo(ToolUtils.getUserToken(this), bean.getId());
		// The final 1 is the request type. This anonymous listener serves only this call, so it
		// never checks that value.
		httpControll.doGet(url, new HttpControll.HttpCallListener() {
			@Override
			public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
				if (!TextUtils.isEmpty(jsonString)) {
					// An empty body or any other code leaves every view showing its layout
					// default.
					if (resCode.equals("000000")) {
						JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
						applyTime.setText(json.getString("applyTime"));
						content.setText(json.getString("content"));
						// Only the email gets a fixed label prefix; the other fields show the
						// server strings as they are.
						email.setText("电子邮箱：" + json.getString("email"));
						title.setText(json.getString("title"));
						// Only the entry at index 0 of parkingLogList is shown, so the array must
						// hold at least one record.
						JSONObject info = json.getJSONArray("parkingLogList").getJSONObject(0);
						tvParkName.setText(info.getString("parkName"));
						tvEntranceTime.setText(info.getString("arriveTime"));
						tvExitTime.setText(info.getString("leaveTime"));
						tvParkAmount.setText(info.getString("amount"));
					}
				}
			}
		}, 1);
	}
}
