/*
 * Lists parking coupons, showing for each CouponsBean its amount after a currency sign, its name,
 * and its end date after a validity prefix. Rows come from coupon_itme and are reused through a
 * ViewHoder tag; the green colour is read from resources once, in the constructor.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.CouponsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter{

	private List<CouponsBean> data = new ArrayList<CouponsBean>();
	private Context context;
	private LayoutInflater layoutInflater;
	private int greenColor;
	
	public CouponAdapter(Context context, List<CouponsBean> data){
		super();
		this.context = context;
		this.data = data;
		
		greenColor = context.getResources().getColor(R.color.common_green_color);
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHoder hoder = null;
		View view = null;
		
		// A recycled row already carries its ViewHoder, so the findViewById lookups run only when
		// a new row is inflated.
		if(convertView != null){
			view = convertView;
			hoder = (ViewHoder)view.getTag();
		}else{
			view = layoutInflater.inflate(R.layout.coupon_itme, null);
			hoder = new ViewHoder();
			hoder.priceText = (TextView)view.findViewById(R.id.priceText);
			hoder.typeText = (TextView)view.findViewById(R.id.typeText);
			hoder.dateText = (TextView)view.findViewById(R.id.dateText);
			hoder.bgLayout = (LinearLayout)view.findViewById(R.id.bg_line);
			view.setTag(hoder);
		}
		
		// data must be non-null and position within its size; all three text fields are rewritten
		// on every call, so a recycled row never keeps another coupon's values.
		CouponsBean couponsBean = data.get(position);
		
		// 停车券的面额
		hoder.priceText.setText("￥" + couponsBean.getAmt());
		// 停车券的类型和名称
		hoder.typeText.setText(couponsBean.getName());
		// 有效期的文本
		hoder.dateText.setText("有效期至：" + couponsBean.getEndTime());
		
		return view;
	}
	
	class ViewHoder{
		
		TextView priceText;
		TextView typeText;
		TextView dateText;
		LinearLayout  bgLayout;
		
	} 

}
