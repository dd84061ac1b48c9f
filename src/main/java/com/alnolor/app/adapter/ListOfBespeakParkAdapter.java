/*
 * Lists parks for booking, each row showing name, price, address and distance, and highlights one
 * row as selected. mSelection starts at 0, so the first row is highlighted until setSelection
 * moves it; setSelection and update both call notifyDataSetChanged so the list redraws.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOfBespeakParkAdapter extends BaseAdapter {

	private Context mContext;
	private List<ParkInfo> mList = new ArrayList<ParkInfo>();
	
	private int mSelection;

	public ListOfBespeakParkAdapter(Context context, List<ParkInfo> list) {
		this.mContext = context;
		this.mList = list;
		mSelection = 0;
	}

	@Override
	public int getCount() {

		return mList != null ? mList.size() : 0;
	}

	public void update(List<ParkInfo> list) {
		// A null list is replaced by an empty one, so getCount and later calls see zero rows
		// rather than null.
		mList = list != null ? list : new ArrayList<ParkInfo>();
		notifyDataSetChanged();
	}

	@Override
	public ParkInfo getItem(int position) {

		// The list is read directly, so position must be below getCount().
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vH;
		if (convertView == null) {
			vH = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_bespeak_park, null);
			
			vH.linearlayout = convertView.findViewById(R.id.linearlayout);
			vH.tvParkingName = (TextView) convertView.findViewById(R.id.tvParkingName);
			vH.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			vH.tvRemainingParking = (TextView) convertView.findViewById(R.id.tvRemainingParking);
			vH.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
			
			convertView.setTag(vH);
		} else {
			vH = (ViewHolder) convertView.getTag();
		}
		
		// Selected state is set in both branches, so a recycled row never keeps the highlight of
		// the row it showed before; for example after setSelection(2) only the view at position 2
		// is selected.
		if(mSelection==position){
			vH.linearlayout.setSelected(true);
	    }else{
	    	vH.linearlayout.setSelected(false);
	    }
		
		ParkInfo info = getItem(position);
		
		if (info != null) {
			vH.tvParkingName.setText(info.getName());
			
			// An empty price is cleared explicitly, so a recycled row does not show the price of another park.
			if(!TextUtils.isEmpty(info.getPrice())){
				vH.tvPrice.setText(info.getPrice());
			}else{
				vH.tvPrice.setText("");
			}
			
			// The address goes into tvRemainingParking and is cleared when empty, for the same
			// reason as the price.
			if(!TextUtils.isEmpty(info.getAddress())){
				vH.tvRemainingParking.setText(info.getAddress());
			}else{
				vH.tvRemainingParking.setText("");
			}
			
			// Showing the distance is left to ToolUtils.setDistance, given the context, the view
			// and the raw order distance.
			ToolUtils.setDistance(mContext, vH.tvDistance, info.getOrderDistance());
		}
		
		return convertView;
	}

	public void setSelection(int position) {
		mSelection = position;
		notifyDataSetChanged();
	}
	
	public int getSelection() {
		return mSelection;
	}

	private class ViewHolder {

		private View linearlayout;
		/**
		 * 停车场名称
		 */
		private TextView tvParkingName;
		/**
		 * 价格，显示信息
		 */
		private TextView tvPrice;
		/**
		 * 停车场地址
		 */
		private TextView tvRemainingParking;
		/**
		 * 停车场距离
		 */
		private TextView tvDistance;
		
	}
}
