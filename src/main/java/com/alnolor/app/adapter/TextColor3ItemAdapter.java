/*
 * Shows an array of strings as single-text rows using the item_text_color3 layout. getCount
 * returns zero for a null array. Each row's TextView is stored directly as the view tag, so
 * recycled rows skip findViewById.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.app.R;

/**
 * 深色(#333333)文字列表，一行一条，用于邀请好友的活动说明。
 */
public class TextColor3ItemAdapter extends BaseAdapter {

	private Context mContext;
	private String[] items;

	public TextColor3ItemAdapter(Context context, String[] items) {
		this.mContext = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text_color3, parent, false);
			text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}
		// The text is overwritten on every call, so a recycled row never shows its earlier string.
		text.setText(items[position]);
		return convertView;
	}
}
