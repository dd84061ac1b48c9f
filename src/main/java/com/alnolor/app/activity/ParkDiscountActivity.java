/*
 * Shows a parking discount event for one parking log and lets the user claim it. InitView sends a
 * GET for the discount detail. reslut turns the answer into a DiscountDetailBean plus rule
 * strings, and InitDate then paints the status text, the button and the banner image. A button tap
 * either confirms and POSTs the claim through PostInfo, whose answer reslut shows in the same
 * views, or, once the discount is claimed, opens HistoryNotLeaveActivity and closes this screen.
 */
package com.alnolor.app.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.DiscountAgreementAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.DiscountDetailBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkDiscountActivity extends AppActivity implements
		HttpControll.HttpCallListener, View.OnClickListener {
	private static final int HTTP_GET_INFO = 0x01;
	private static final int HTTP_POST_INFO = 0x02;
	private HttpControll httpControll;
	@InjectView(R.id.ad_view)
	ImageView adView;
	@InjectView(R.id.show_text)
	TextView showText;
	@InjectView(R.id.discount_parks)
	TextView discountParks;
	@InjectView(R.id.list)
	MyListView list;
	@InjectView(R.id.rob_discount)
	Button robDiscount;

	@InjectView(R.id.bg_line)
	LinearLayout bgLine;

	/**
	 * The adapter holds this same list, so rule strings added here appear after
	 * notifyDataSetChanged.
	 */
	private List<String> listString = new ArrayList<String>();

	private DiscountAgreementAdapter adapter;

	private boolean isDiscount = true;
	private DiscountDetailBean bean;
	/**
	 * Set by status "2" in the detail or by a successful claim; it switches the button's tap
	 * between claiming and paying.
	 */
	private boolean isRobbed = false;
	/**
	 * Used in the detail request; it stays "0" when the launching intent has no parking_log_id
	 * extra.
	 */
	private String parkingLogId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkding_discount);
		ButterKnife.inject(this);
		InitView();
		// Only the request has been sent so far, so bean is still null and this call draws
		// nothing; the real repaint comes from reslut.
		InitDate();
	}

	private void InitView() {
		setTitle("优惠停车", true);
		adapter = new DiscountAgreementAdapter(this, listString);
		list.setAdapter(adapter);
		httpControll = new HttpControll(this);
		discountParks.setOnClickListener(this);
		robDiscount.setOnClickListener(this);
		// setFlags replaces the paint's flags, so the existing ones are kept alongside underline.
		discountParks.getPaint().setFlags(
				discountParks.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		if (getIntent().hasExtra("parking_log_id")) {
			parkingLogId = getIntent().getStringExtra("parking_log_id");
		}
		Request();
	}

	/**
	 * Does nothing until bean is filled. isRobbed is cleared first, and only status "2" sets it
	 * again. Any status other than "1", "2" or "3" leaves the text and button as they were, but
	 * the image and rule list still refresh.
	 */
	private void InitDate() {
		if (bean != null) {
			isRobbed = false;
			if (bean.getStatus().equals("1")) {
				robDiscount.setEnabled(false);
				showText.setTextColor(getResources().getColor(
						R.color.text_color_6));
				showText.setText("您未驶入活动停车场，无法参与本次活动");
				robDiscount.setText("抢");
			} else if (bean.getStatus().equals("2")) {
				isRobbed = true;
				showText.setTextColor(getResources().getColor(
						R.color.common_orange_color));
				showText.setText("恭喜您，已获得停车优惠");
				robDiscount.setBackgroundResource(R.drawable.btn_orange_solid_corner_selecter);
				robDiscount.setEnabled(true);
				robDiscount.setText("立即支付");
			} else if (bean.getStatus().equals("3")) {
				robDiscount.setEnabled(true);
				showText.setTextColor(getResources().getColor(
						R.color.common_green_color));
				showText.setText("您已驶入活动停车场，立抢优惠停车机会");
				robDiscount.setText("抢");
			}
			ImageUtil.displayImageByDefautWay(bean.getActivityImgUrl(), adView);
			adapter.notifyDataSetChanged();
			ToolUtils.fixListViewHeight(list);
		}

	}

	private void Request() {
		String mUrl = HttpUrlFactory.getDiscountDetail(
				ToolUtils.getUserToken(this), parkingLogId);
		httpControll.doGet(mUrl, this, HTTP_GET_INFO);
	}

	private void PostInfo() {
		if (bean == null) {
			return;
		}
		String url = "/parking/activity/robBerth";
		HashMap<String, String> map = new HashMap<>();
		// The claim uses the log id from the loaded detail rather than the parkingLogId field, so
		// it needs a detail response first.
		map.put("parkingLogId", bean.getParkingLogId());
		map.put("token", ToolUtils.getUserToken(this));
		httpControll.doPost(url, this, HTTP_POST_INFO, true, false, map);
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		if (requestType == HTTP_GET_INFO) {
			ErrorInfoUtil.closeErrorMsg(bgLine);
			// An empty body opens the error view with a retry that sends the detail request again.
			// A body whose code is not "000000" changes nothing.
			if (!TextUtils.isEmpty(jsonString)) {
				if (resCode.equals("000000")) {
					JSONObject json = JSON.parseObject(jsonString).getJSONObject(
							"data");
					bean = JSON.toJavaObject(
							json,
							DiscountDetailBean.class);
					for (int i = 0; i < json.getJSONArray("activityRules")
							.size(); i++) {
						listString.add(json.getJSONArray("activityRules")
								.getString(i));
					}
					InitDate();
				}
			} else {
				ErrorInfoUtil.openErrorMsg(this, bgLine,
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Request();
							}
						}, "加载失败，请检查网络状态", null);
			}
		} else if (requestType == HTTP_POST_INFO) {
			if (!TextUtils.isEmpty(jsonString)) {
				// A successful claim gives the same look as status "2", so the next tap pays. A
				// refused claim disables the button and shows the server's message, and an empty
				// body leaves the screen unchanged.
				if (resCode.equals("000000")) {
					isRobbed = true;
					showText.setTextColor(getResources().getColor(
							R.color.common_orange_color));
					showText.setText("恭喜您，已获得停车优惠");
					robDiscount
							.setBackgroundResource(R.drawable.btn_orange_solid_corner_selecter);
					robDiscount.setEnabled(true);
					robDiscount.setText("立即支付");
				} else {
					isRobbed = false;
					robDiscount.setEnabled(false);
					showText.setTextColor(getResources().getColor(
							R.color.text_color_6));
					showText.setText(resMsg);
					robDiscount.setText("抢");
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rob_discount:
			// When claimed, the screen sets result code 3 and passes the log id on before
			// finishing. Otherwise the claim is posted only after the user confirms the half-hour
			// hold dialog.
			if (isRobbed) {
				Bundle bundle = new Bundle();
				bundle.putString("parking_log_id", bean.getParkingLogId());
				setResult(3);
				toActivity(HistoryNotLeaveActivity.class, bundle);
				finish();
			} else {
				DialogFactory.showSureDialog(this, "抢到的优惠将为您保留半小时",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
								PostInfo();
							}
						}, null);
			}
			break;
		case R.id.discount_parks:
			toActivity(ParkListDiscountActivity.class, null);
			break;
		}
	}
}
