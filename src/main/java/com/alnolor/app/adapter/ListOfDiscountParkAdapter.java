/*
 * Lists ParkInfo entries that take part in a discount activity, with name, price, address and
 * distance per row. Rows are recycled through a private ViewHolder. Name and address are set
 * directly, while price and distance go to ToolUtils helpers together with the context and the
 * target view.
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

import java.util.List;

/**
 * 参与优惠活动的停车场列表：名称、价格、地址、距离。
 */
public class ListOfDiscountParkAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list. A null list shows no rows.
	 */
	private List<ParkInfo> mList;

	public ListOfDiscountParkAdapter(Context context, List<ParkInfo> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public ParkInfo getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_bespeak_park, null);
			vH = new ViewHolder();
			vH.tvParkingName = (TextView) convertView.findViewById(R.id.tvParkingName);
			vH.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			// tvAddress is bound to the view with id tvRemainingParking in this layout, and that
			// view shows the address here.
			vH.tvAddress = (TextView) convertView.findViewById(R.id.tvRemainingParking);
			vH.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
			convertView.setTag(vH);
		} else {
			vH = (ViewHolder) convertView.getTag();
		}
		ParkInfo info = getItem(position);
		// A null entry in the list is skipped, and no field of its row is written.
		if (info != null) {
			vH.tvParkingName.setText(info.getName());
			// Price formatting is left to ToolUtils.setPrice, which receives the raw value and
			// writes into tvPrice.
			ToolUtils.setPrice(mContext, vH.tvPrice, info.getPrice());
			// 复用的行要清空，避免显示上一个停车场的地址
			vH.tvAddress.setText(TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());
			// Distance likewise goes through ToolUtils.setDistance with the raw value from the
			// bean.
			ToolUtils.setDistance(mContext, vH.tvDistance, info.getDistance());
		}
		return convertView;
	}

	/**
	 * Private holder whose four fields are reached only from getView.
	 */
	private class ViewHolder {
		private TextView tvParkingName;
		private TextView tvPrice;
		private TextView tvAddress;
		private TextView tvDistance;
	}
}
