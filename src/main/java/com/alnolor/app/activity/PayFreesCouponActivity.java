/*
 * Lets the user pick a coupon for the unpaid fees passed in under unpay_pay_all_info. InitView
 * fills the list from that bean's coupons and sends a selection request on each tap. reslut turns
 * a successful answer into a ChooseCouponBean, stamps it with the tapped coupon's id and returns
 * it with result 1. The title bar's right view, built in InitDate, returns result 2 without data.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.CouponListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ChooseCouponBean;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.bean.UnPayAllInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class PayFreesCouponActivity extends AppActivity implements HttpControll.HttpCallListener {
	/**
	 * Replaced in InitView by the coupons of the passed bean. Both tap positions and positions
	 * decoded from request types index into this list.
	 */
	private List<CouponsBean> list = new ArrayList<>();
	@InjectView(R.id.ntextview) TextView ntextview;
	@InjectView(R.id.list_coupon) ListView listCoupon;
	@InjectView(R.id.use_rule) TextView useRule;
	private HttpControll httpControll;
	private CouponListAdapter adapter;
	/**
	 * Occupies the low byte of the request type; the tapped position is shifted above it.
	 */
	private static final int HTTP_TYPE_SELECT_COUPON = 0x01;
	/**
	 * Set in reslut from the row whose request answered, and copied into the returned bean.
	 */
	private String couponsId ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_frees_coupon_view);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}
	private void InitDate() {
		TextView right = new TextView(this);
		right.setText("不使用");
		right.setTextColor(getResources().getColorStateList(R.color.white_gray_select));
		right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Result 2 without data means no coupon is used; the back animation is applied
				// after finish.
				setResult(2);
				finish();
				overridePendingTransition(R.anim.back_right_in,
						R.anim.back_right_out);
			}
		});
		addRightView(right);
	}
	private void InitView() {
		setTitle("优惠券", true);
		// The intent must carry this extra, because the activity has no other source of coupons.
		UnPayAllInfoBean unPayAllInfoBean = (UnPayAllInfoBean) getIntent().getSerializableExtra("unpay_pay_all_info");
		list = unPayAllInfoBean.getCouponsList();
		adapter=new CouponListAdapter(this,list);
		listCoupon.setAdapter(adapter);
		httpControll=new HttpControll(this);
		useRule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toActivity(CouponWebView.class, null);
				
			}
		});
		listCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every tap sends a new request. The tapped position travels in the request type,
				// so each response is paired with its own coupon.
				String userToken = ToolUtils.getUserToken(PayFreesCouponActivity.this);
				String url = HttpUrlFactory.getChoiceCoupons(userToken,list.get(position).getId());
				// Position 3 gives 0x01 | 0x300 = 0x301. reslut then recovers type 1 from 0x301 &
				// 0xFF and position 3 from 0x301 >> 8.
				httpControll.doGet(url,PayFreesCouponActivity.this,HTTP_TYPE_SELECT_COUPON | (position << 8));
			}
		});
	}
	@Override
	public void reslut(int requestType, String result, String code, String msg) throws Exception {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// Masking drops the position bits, so the switch matches the bare request type.
		switch (requestType & 0xFF){
			case HTTP_TYPE_SELECT_COUPON:{
				// An empty result, a code other than 000000 or a null bean leaves the screen open
				// with nothing returned, so the user can tap again.
				if (!TextUtils.isEmpty(result) && "000000".equals(code)){
					JSONObject json = JSON.parseObject(result).getJSONObject("data");
					ChooseCouponBean bean = JSON.toJavaObject(json,ChooseCouponBean.class);
					if ( bean != null ){
						couponsId = list.get(requestType >> 8).getId();
						bean.setCouponsId(couponsId);
						bundle.putSerializable("unpay_choose_coupon_info", bean);
						intent.putExtras(bundle);
						// Result 1 carries the bean to the caller, unlike the skip action, which
						// returns 2 without extras.
						setResult(1, intent);
						finish();
					}
				}
			}
			break;
		}
	}
}
