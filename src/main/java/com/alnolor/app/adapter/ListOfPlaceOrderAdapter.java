/*
 * Lists monthly-pass duration options from MonthlyTypesBean items. Each row shows the month count,
 * the validity range and the total price. Rows are recycled through a tagged ViewHolder, and the
 * adapter sets no click handling itself.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.MonthlyTypesBean;

import java.util.List;

/**
 * 包月下单/续费的时长选项：每行显示月数、有效期和总价，点击行由调用方处理。
 */
public class ListOfPlaceOrderAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list of options. A null list shows no rows.
	 */
	private List<MonthlyTypesBean> mList;

	public ListOfPlaceOrderAdapter(Context context, List<MonthlyTypesBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public MonthlyTypesBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_place_order, parent, false);
			holder = new ViewHolder();
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.validTime = (TextView) convertView.findViewById(R.id.valid_time);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MonthlyTypesBean bean = getItem(position);
		// A month count of 3 shows as "3个月".
		holder.count.setText(bean.getMonthCount() + "个月");
		// Begin and end dates are joined with " - " exactly as the bean gives them, with no
		// formatting.
		holder.validTime.setText(bean.getBeginDate() + " - " + bean.getEndDate());
		// A total price of "300" shows as "￥300".
		holder.price.setText("￥" + bean.getTotalPrice());
		return convertView;
	}

	class ViewHolder {
		TextView count;
		TextView validTime;
		TextView price;
	}
}
