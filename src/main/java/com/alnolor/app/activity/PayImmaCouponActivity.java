/*
 * Shows a coupon list handed in by the caller and returns the chosen coupon without any server
 * request. A tap returns the tapped CouponsBean as unpay_choose_coupon_info with result 1. The
 * title bar's right view returns result 2 with no data.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.adapter.CouponListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.http.HttpControll;

import java.util.ArrayList;
import java.util.List;

public class PayImmaCouponActivity extends AppActivity {
	private List<CouponsBean> list = new ArrayList<CouponsBean>();
	@InjectView(R.id.ntextview) TextView ntextview;
	@InjectView(R.id.list_coupon) ListView listCoupon;
	@InjectView(R.id.use_rule) TextView useRule;
	private HttpControll httpControll;
	private CouponListAdapter adapter;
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
		right.setTextColor(getResources().getColorStateList(R.color.color6_color9_select));
		right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Result 2 with no intent tells the caller that no coupon was chosen; the back
				// animation is applied after finish.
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
		// Replaces the empty initial list with the caller's list under pay_immd_coupon_info, so
		// tap positions index into the caller's list.
		list=(List<CouponsBean>) getIntent().getSerializableExtra("pay_immd_coupon_info");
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
				// The CouponsBean itself is returned, whereas PayFreesCouponActivity returns a
				// ChooseCouponBean under the same key.
				CouponsBean couponsBean = list.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("unpay_choose_coupon_info",couponsBean);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
			}
		});
	}
}
