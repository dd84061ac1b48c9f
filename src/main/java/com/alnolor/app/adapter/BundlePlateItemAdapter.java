/*
 * Shows each string of a list as a text row inflated from view_boundle_plate_item, reusing
 * recycled rows. SelectPosition stores an index in which and asks the list to redraw.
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
import com.alnolor.app.utils.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BundlePlateItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> list = new ArrayList<String>();
	private int which = 0;

	public void SelectPosition(int which) {
		this.which = which;
		notifyDataSetChanged();
	}

	public BundlePlateItemAdapter(Context context, List<String> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public int getPostion(int postion) {
		return postion;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position as a boxed Integer, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_boundle_plate_item, parent, false);
		}

		String itemData = list.get(position);
		// An empty or null string hides the row with INVISIBLE, which keeps its space in the
		// layout, so a gap stays where a blank entry sits; the next non-empty string makes a
		// recycled row visible again.
		if (TextUtils.isEmpty(itemData)) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			TextView tv = BaseViewHolder.get(convertView, R.id.text);
			tv.setText(itemData);
		}

		return convertView;
	}
}
