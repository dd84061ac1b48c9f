/*
 * Loads one parking lot's monthly-parking offers from the server, shows them, and forwards the
 * chosen plan to BespeakPlaceOrder. onCreate binds views and wires the four plan buttons before
 * InitDate builds a request URL from the intent extras and sends a GET through HttpControll. The
 * response comes back in reslut, which maps the "data" object into parkInfo, its photo urls, plan
 * list and agreement lines, then calls SetDate to fill the screen. The IsHttp flag lets onResume
 * retry the load for a logged-in user until one response succeeds.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.MonthAgreementAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.BespeakParkInfo;
import com.alnolor.app.bean.MonthlyTypesBean;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.AdRightView;
import com.alnolor.app.widget.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包月停车场详情页面
 */
public class ParkDetailActivity extends AppActivity implements View.OnClickListener,
		AdView.OnChildClickListener, HttpControll.HttpCallListener {
	@InjectView(R.id.photo)
	AdRightView photo;
	@InjectView(R.id.tvParkName)
	TextView tvParkName;
	@InjectView(R.id.tvAddress)
	TextView tvAddress;
	@InjectView(R.id.distance)
	TextView distance;
	@InjectView(R.id.month_all)
	Button monthAll;
	@InjectView(R.id.all_price)
	TextView allPrice;
	
	@InjectView(R.id.month_all_line)
	LinearLayout monthAllLine;
	@InjectView(R.id.month_part_1)
	Button monthPart1;
	@InjectView(R.id.month_part_all_time)
	TextView monthPartAllTime;
	@InjectView(R.id.month_all_part_price)
	TextView monthAllPartPrice;
	@InjectView(R.id.month_part_all_line)
	LinearLayout monthPartAllLine;
	@InjectView(R.id.month_part2)
	Button monthPart2;
	@InjectView(R.id.holiday_time)
	TextView holidayTime;
	@InjectView(R.id.holiday_price)
	TextView holidayPrice;
	@InjectView(R.id.holiday_part_line)
	LinearLayout holidayPartLine;
	@InjectView(R.id.month_part3)
	Button monthPart3;
	@InjectView(R.id.work_time)
	TextView workTime;
	@InjectView(R.id.work_price)
	TextView workPrice;
	@InjectView(R.id.month_work_line)
	LinearLayout monthWorkLine;
	@InjectView(R.id.scrollview)
	ScrollView scrollview;
	@InjectView(R.id.outTime_note1)
	TextView outTimeNote1;
	@InjectView(R.id.outTime_note2)
	TextView outTimeNote2;
	@InjectView(R.id.outTime_note3)
	TextView outTimeNote3;
	@InjectView(R.id.aggrement)
	ListView aggrement;

	/**
	 * Filled by InitDate from either intent path and logged by onResume after a retried load.
	 */
	private String parkId;

	/**
	 * Set to true only when reslut gets a non-empty body with code "000000"; while false, onResume
	 * repeats the request for a logged-in user.
	 */
	private boolean IsHttp = false;
	private HttpControll httpControll;

	/**
	 * Assigned only in InitDate's search branch; when park_detail_flag is true they keep their
	 * default 0.0 and the request carries those values.
	 */
	private double lat;
	private double lon;

	/**
	 * Stays null until the first successful response, and SetDate does nothing while it is null.
	 */
	private BespeakParkInfo parkInfo;
	/**
	 * This list instance is passed to the adapter in InitView and refilled in place by reslut, so
	 * notifyDataSetChanged in SetDate can pick up new agreement lines.
	 */
	private List<String> listString = new ArrayList<String>();
	private MonthAgreementAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_detail);
		ButterKnife.inject(this);
		InitView();
		InitDate();

	}

	/**
	 * Must run before InitDate, because InitDate sends its request through the httpControll
	 * created here.
	 */
	private void InitView() {
		setTitle("包月车位", true);
		photo.setFocusable(true);
		photo.setFocusableInTouchMode(true);
		photo.requestFocus();
		httpControll = new HttpControll(ParkDetailActivity.this);
		monthAll.setOnClickListener(ParkDetailActivity.this);
		monthPart1.setOnClickListener(ParkDetailActivity.this);
		monthPart2.setOnClickListener(ParkDetailActivity.this);
		monthPart3.setOnClickListener(ParkDetailActivity.this);

		adapter = new MonthAgreementAdapter(ParkDetailActivity.this, listString);
		aggrement.setAdapter(adapter);
	}

	/**
	 * Chooses one of two launch paths. With park_detail_flag true, parkId comes straight from the
	 * extras. Otherwise it reads a two-element search_point_latlng array and a serialized
	 * ParkInfo. Both paths build the same URL with the user token and send it as request type 1.
	 */
	private void InitDate() {
		String url = null;
		Bundle bundle = getIntent().getExtras();
		if (bundle.getBoolean("park_detail_flag")) {
			parkId = bundle.getString("parkId");
			url = HttpUrlFactory.GetBespeakParkInfo(parkId,
					ToolUtils.getUserToken(ParkDetailActivity.this), lat, lon);
		} else {
			// Element 0 is read as the latitude and element 1 as the longitude.
			lat = getIntent().getDoubleArrayExtra("search_point_latlng")[0];
			lon = getIntent().getDoubleArrayExtra("search_point_latlng")[1];
			ParkInfo par = (ParkInfo) getIntent()
					.getSerializableExtra("parkingInfo");
			parkId = par.getId();
			url = HttpUrlFactory.GetBespeakParkInfo(parkId,
					ToolUtils.getUserToken(ParkDetailActivity.this), lat, lon);
		}
		// Passing this as the listener routes the response to reslut, which does not check the
		// request type.
		httpControll.doGet(url, this, 1);
	}

	/**
	 * Copies parkInfo into the views; reslut calls it after it has attached the photo list and
	 * plan list.
	 */
	private void SetDate() {
		if (parkInfo != null) {
			// With no photo list, the carousel is cleared and updated with null. Autoplay and
			// child clicks are then switched off, so an empty carousel neither cycles nor responds
			// to taps.
			if (parkInfo.getPhotos() != null) {
				photo.updateView(parkInfo.getPhotos(), true);
			} else {
				// 清除原数据
				photo.clearView();
				// 更新新数据
				photo.updateView(parkInfo.getPhotos(), true);
				photo.stopAutoPlayer();
				photo.setOnChildClickListener(null);
			}

			tvParkName.setText(parkInfo.getName());
			tvAddress.setText(parkInfo.getAddress());
			if (!TextUtils.isEmpty(parkInfo.getDistance())) {
				ToolUtils.setParkDetailDistance(
						ParkDetailActivity.this,
						distance, parkInfo.getDistance());
			} else {
				distance.setVisibility(View.GONE);
			}

			// Each plan code shows one row: "2" whole month, "3" part-time, "1" holiday, "4"
			// workday. If a code appears twice, the later entry overwrites the row's text.
			for (int i = 0; i < parkInfo.getMonthType().size(); i++) {
				MonthlyTypesBean bean = parkInfo.getMonthType().get(i);
				if (bean.getMonthlyType().equals("2")) {
					monthAllLine.setVisibility(View.VISIBLE);
					allPrice.setText(bean.getMonthlyPrice());
				}
				if (bean.getMonthlyType().equals("3")) {
					monthPartAllLine.setVisibility(View.VISIBLE);
					monthAllPartPrice.setText(bean.getMonthlyPrice());
					// startTime and endTime are read as HHmm strings of at least four characters;
					// "0830" and "1800" give "08:30-18:00".
					monthPartAllTime.setText(bean.getStartTime().substring(0,2)+":"+bean.getStartTime().substring(2,4)+"-"+bean.getEndTime().substring(0,2)+":"+bean.getEndTime().substring(2,4));
					// Timeout-fee type "1" tells the user to pay any overtime arrears on the home
					// page. Any other value tells them to settle overtime with the parking lot.
					if(bean.getTimeoutFeeType().equals("1")){
						outTimeNote1.setText("注：如产生超时费用，请到首页缴纳欠费");
					}else{
						outTimeNote1.setText("注：如超时停车，请自行与停车场沟通");
					}
				}
				if (bean.getMonthlyType().equals("1")) {//节假日
					holidayPartLine.setVisibility(View.VISIBLE);
					holidayPrice.setText(bean.getMonthlyPrice());
					holidayTime.setText(bean.getStartTime().substring(0,2)+":"+bean.getStartTime().substring(2,4)+"-"+bean.getEndTime().substring(0,2)+":"+bean.getEndTime().substring(2,4));
					if(bean.getTimeoutFeeType().equals("1")){
						outTimeNote2.setText("注：如产生超时费用，请到首页缴纳欠费");
					}else{
						outTimeNote2.setText("注：如超时停车，请自行与停车场沟通");
					}
				}
				if (bean.getMonthlyType().equals("4")) {//工作
					monthWorkLine.setVisibility(View.VISIBLE);
					workPrice.setText(bean.getMonthlyPrice());
					workTime.setText(bean.getStartTime().substring(0,2)+":"+bean.getStartTime().substring(2,4)+"-"+bean.getEndTime().substring(0,2)+":"+bean.getEndTime().substring(2,4));
					if(bean.getTimeoutFeeType().equals("1")){
						outTimeNote3.setText("注：如产生超时费用，请到首页缴纳欠费");
					}else{
						outTimeNote3.setText("注：如超时停车，请自行与停车场沟通");
					}
				}
			}
			
			// The refresh comes before fixListViewHeight, so the height is measured from the new
			// agreement rows.
			adapter.notifyDataSetChanged();
			ToolUtils.fixListViewHeight(aggrement);

		}
	}

	@Override
	public void onclick(int position) {

	}

	/**
	 * The error overlay is closed first, so a successful retry hides it. An empty body shows a
	 * "load failed" overlay whose click reruns InitDate. A non-empty body with any code other than
	 * "000000" changes nothing else.
	 */
	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		ErrorInfoUtil.closeErrorMsg(scrollview);
		if (!TextUtils.isEmpty(jsonString)) {
			if (resCode.equals("000000")) {
				IsHttp = true;
				JSONObject json = JSON.parseObject(jsonString).getJSONObject(
						"data");
				parkInfo = JSON.toJavaObject(json, BespeakParkInfo.class);
				// The photo list is rebuilt from "urls" with each element converted by toString(),
				// replacing whatever toJavaObject mapped into photos.
				if (json.getJSONArray("urls") != null) {
					ArrayList<String> listUrl = new ArrayList<String>();
					for (int i = 0; i < json.getJSONArray("urls").size(); i++) {
						listUrl.add(json.getJSONArray("urls").get(i).toString());
					}
					parkInfo.setPhotos(listUrl);
				}
				if(json.getJSONArray("monthlyTypes") !=null){
					ArrayList<MonthlyTypesBean> list =  new ArrayList<MonthlyTypesBean>();
					for (int i = 0; i < json.getJSONArray("monthlyTypes").size(); i++) {
						// Each plan object is mapped on its own and stored through setMonthType,
						// which SetDate and onClick both read.
						MonthlyTypesBean bean = JSON.toJavaObject(json.getJSONArray("monthlyTypes").getJSONObject(i), MonthlyTypesBean.class);
						list.add(bean);
					}
					parkInfo.setMonthType(list);
				}
				if (json.getJSONArray("monthlyAgreements") != null) {
					// The list is cleared only when "monthlyAgreements" is present, so a response
					// without it keeps the earlier lines.
					listString.clear();
					for (int i = 0; i < json.getJSONArray("monthlyAgreements").size(); i++) {
						listString.add(json.getJSONArray("monthlyAgreements").getString(i));
					}
				}
				SetDate();
			}
		} else {
			ErrorInfoUtil.openErrorMsg(this, scrollview,
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							InitDate();
						}
					}, "加载失败，请检查网络状态", null);
		}
	}

	/**
	 * Autoplay restarts on every resume. The data reloads only if no load has succeeded yet and
	 * the user is now logged in, for example after returning from the login screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		photo.startAutoPlayer();
		if (!IsHttp) {
			if (ToolUtils.isLogin(ParkDetailActivity.this)) {
				InitDate();
				Log.i("parkId", parkId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the carousel's automatic cycling, which onResume started.
		photo.stopAutoPlayer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started for a result returns code 1, that code is passed to this screen's
		// caller and this screen closes.
		if(resultCode==1){
			setResult(1);
			finish();
		}
	}

	/**
	 * The bundle always carries parkInfo. Each button maps to one plan code: month_all "2",
	 * month_part_1 "3", month_part2 "1", month_part3 "4". The first matching plan's id is added as
	 * monthly_type_id; if none matches, the key is absent. A logged-out user is sent to the login
	 * screen and this screen stays open.
	 */
	@Override
	public void onClick(View v) {
		Bundle bandle=new Bundle();
		bandle.putSerializable("parkingInfo", parkInfo);
		switch (v.getId()) {
		case R.id.month_all:
			if(ToolUtils.isLogin(this)){
				for (int i = 0; i < parkInfo.getMonthType().size(); i++) {
					MonthlyTypesBean bean = parkInfo.getMonthType().get(i);
					if(bean.getMonthlyType().equals("2")){
						bandle.putString("monthly_type_id", bean.getMonthlyTypeId());
						break;
					}
				}
				toResultActivity(BespeakPlaceOrder.class,bandle,1);
				// The screen closes right after the order screen starts with request code 1.
				finish();
			}else{
				toActivity(MsgLoginActivity.class, null);
			}
			break;
		case R.id.month_part_1:
			if(ToolUtils.isLogin(this)){
				for (int i = 0; i < parkInfo.getMonthType().size(); i++) {
					MonthlyTypesBean bean = parkInfo.getMonthType().get(i);
					if(bean.getMonthlyType().equals("3")){
						bandle.putString("monthly_type_id", bean.getMonthlyTypeId());
						break;
					}
				}
				toResultActivity(BespeakPlaceOrder.class,bandle,1);
				finish();
			}else{
				toActivity(MsgLoginActivity.class, null);
			}
			break;
		case R.id.month_part2:
			if(ToolUtils.isLogin(this)){
				for (int i = 0; i < parkInfo.getMonthType().size(); i++) {
					MonthlyTypesBean bean = parkInfo.getMonthType().get(i);
					if(bean.getMonthlyType().equals("1")){
						bandle.putString("monthly_type_id", bean.getMonthlyTypeId());
						break;
					}
				}
				toResultActivity(BespeakPlaceOrder.class,bandle,1);
				finish();
			}else{
				toActivity(MsgLoginActivity.class, null);
			}
			break;
		case R.id.month_part3:
			if(ToolUtils.isLogin(this)){
				for (int i = 0; i < parkInfo.getMonthType().size(); i++) {
					MonthlyTypesBean bean = parkInfo.getMonthType().get(i);
					if(bean.getMonthlyType().equals("4")){
						bandle.putString("monthly_type_id", bean.getMonthlyTypeId());
						break;
					}
				}
				toResultActivity(BespeakPlaceOrder.class,bandle,1);
				finish();
			}else{
				toActivity(MsgLoginActivity.class, null);
			}
			break;
		}
	}
}
