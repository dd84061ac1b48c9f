/*
 * Lists a user's coupons from item_user_coupon, showing amount, name, end date and an optional
 * coupon code, then styling the row by status. getView binds the texts and hands the row's views
 * to setStatueTextView, which picks the background image, stamp image and text colours for status
 * "1", "2" or "3". Rows are reused through a ViewHoder tag, so every property one status changes
 * has to be set again by the others.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.CouponsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter{

	private List<CouponsBean> data = new ArrayList<CouponsBean>();
	private Context context;
	private LayoutInflater layoutInflater;
	
	public CouponListAdapter(Context context,List<CouponsBean> data){
		super();
		this.context = context;
		this.data = data;
		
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
		View view  = convertView;
		
		if(view != null){
			hoder = (ViewHoder)view.getTag();
		}else{
			
			view = layoutInflater.inflate(R.layout.item_user_coupon, null);

			hoder = new ViewHoder();
			hoder.priceText = (TextView)view.findViewById(R.id.priceText);
			hoder.typeText = (TextView)view.findViewById(R.id.typeText);
			hoder.dateText = (TextView)view.findViewById(R.id.dateText);
			hoder.statusText = (ImageView)view.findViewById(R.id.statusText);
			hoder.bg_img = (ImageView)view.findViewById(R.id.bg_img);
			hoder.icon_money = (TextView)view.findViewById(R.id.icon_money);
			hoder.yuan_text = (TextView)view.findViewById(R.id.yuan_text);
			hoder.code = (TextView)view.findViewById(R.id.code);
			view.setTag(hoder);
		}
		
		CouponsBean couponsBean = data.get(position);
		
		hoder.priceText.setText(couponsBean.getAmt());
		hoder.typeText.setText(couponsBean.getName());

		hoder.dateText.setText("有效期至：" + couponsBean.getEndTime());
		
		// The stamp is made visible first; status "1" hides it again in setStatueTextView, while
		// "2" and "3" keep it and set its image.
		hoder.statusText.setVisibility(View.VISIBLE);
		// An empty or null code hides the code line with GONE, removing its space; otherwise it is
		// shown with a prefix, which also restores a row recycled from a coupon that had no code.
		if(TextUtils.isEmpty(couponsBean.getCouponsCode())){
			hoder.code.setVisibility(View.GONE);
		}else{
			hoder.code.setVisibility(View.VISIBLE);
			hoder.code.setText("停车券码："+couponsBean.getCouponsCode());
		}
		 
		// Runs after the code text is set because it also recolours the code view's text and
		// background.
		setStatueTextView(hoder.priceText, couponsBean.getStatus(), hoder.statusText,hoder.bg_img,hoder.icon_money,hoder.yuan_text,hoder.code);
		
		
		return view;
	}
	
	
	/**
	 * 1：可用   2：已使用  3：已过期
	 * @param status
	 * @param img
	 */
	private void setStatueTextView(TextView priceText, String status, ImageView img,ImageView bg_img,TextView icon_money,TextView yuan_text,TextView code){
		if("1".equals(status)){
			//可用
			bg_img.setImageResource(R.drawable.bg_discount_unused);
			img.setVisibility(View.INVISIBLE);
			icon_money.setTextColor(context.getResources().getColor(R.color.common_yellow_color));
			yuan_text.setTextColor(context.getResources().getColor(R.color.common_yellow_color));
			code.setTextColor(context.getResources().getColor(R.color.common_green_color));
			code.setBackgroundColor(context.getResources().getColor(R.color.common_yellow_color));
			
			

		}else if("2".equals(status)){
			//已使用
			bg_img.setImageResource(R.drawable.bg_discount_used);
			// Used and expired coupons share the grey colours and the used background, differing
			// only in the stamp image: coupon_used here and coupon_expired below.
			img.setVisibility(View.VISIBLE);
			icon_money.setTextColor(context.getResources().getColor(R.color.text_color_9));
			yuan_text.setTextColor(context.getResources().getColor(R.color.text_color_9));
			img.setImageResource(R.drawable.coupon_used);
			code.setTextColor(context.getResources().getColor(R.color.white));
			code.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else if("3".equals(status)){
			//已过期
			bg_img.setImageResource(R.drawable.bg_discount_used);
			img.setVisibility(View.VISIBLE);
			icon_money.setTextColor(context.getResources().getColor(R.color.text_color_9));
			yuan_text.setTextColor(context.getResources().getColor(R.color.text_color_9));
			img.setImageResource(R.drawable.coupon_expired);
			code.setTextColor(context.getResources().getColor(R.color.white));
			code.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
	}
	
	class ViewHoder{
		
		TextView priceText;
		TextView typeText;
		TextView dateText;
		ImageView statusText;
		ImageView bg_img;
		TextView icon_money;
		TextView yuan_text;
		TextView code;
		
	} 

}
