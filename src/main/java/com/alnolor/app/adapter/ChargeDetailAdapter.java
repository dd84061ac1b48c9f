/*
 * Shows charge details as label/value rows by pairing two string lists by index. The row count
 * comes from keys alone, so keys decide how many rows exist and values only fill in what they
 * have. Rows are recycled through a tagged ViewHolder.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.app.R;

import java.util.List;

/**
 * 充电详情：key和value两个列表按下标成对显示，一行一对。
 */
public class ChargeDetailAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> keys;
	private List<String> values;

	public ChargeDetailAdapter(Context context, List<String> keys, List<String> values) {
		this.mContext = context;
		this.keys = keys;
		this.values = values;
	}

	@Override
	public int getCount() {
		// A null keys list gives an empty list even if values holds entries.
		return keys != null ? keys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only the key is returned as the item; getView reads the value separately.
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_charge_detail, parent, false);
			holder = new ViewHolder();
			holder.key = (TextView) convertView.findViewById(R.id.text1);
			holder.value = (TextView) convertView.findViewById(R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For keys [a, b, c] and values [x, y], row 2 shows c, and the check below gives it an
		// empty value.
		holder.key.setText(keys.get(position));
		// value比key短时，缺的一项显示为空
		holder.value.setText(values != null && position < values.size() ? values.get(position) : "");
		return convertView;
	}

	class ViewHolder {
		TextView key;
		TextView value;
	}
}
