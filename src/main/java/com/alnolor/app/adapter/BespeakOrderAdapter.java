/*
 * Supplies rows of UserBillBean items to a list view, treating a null list as empty. Rows are
 * inflated from item_list_bespeak_order once and then recycled, with a Holder stored as the view
 * tag so a later call can fetch it back; getView fills no row fields from the bill.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnolor.app.R;
import com.alnolor.app.bean.UserBillBean;

import java.util.List;

public class BespeakOrderAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<UserBillBean> userBillBeanList;
	
	public BespeakOrderAdapter(Context context,List<UserBillBean> userBillBeanList){
		inflater = LayoutInflater.from(context);
		this.userBillBeanList = userBillBeanList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view draws nothing instead of failing.
		return userBillBeanList != null ? userBillBeanList.size() : 0;
	}

	@Override
	public UserBillBean getItem(int position) {
		return userBillBeanList != null ? userBillBeanList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();

			convertView = inflater.inflate(R.layout.item_list_bespeak_order, null);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		
		return convertView;
	}

	class Holder {
		
	}

}
