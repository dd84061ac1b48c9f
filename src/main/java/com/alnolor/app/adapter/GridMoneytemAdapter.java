/*
 * Renders amount options as grid cells and tracks one selected index in select. setSelection
 * toggles that index and refreshes the grid. getView paints each cell by comparing its position
 * with select, so the highlight follows the index rather than any cell view.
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
 * 充值金额格子（50/100/200/500元）。选中的格子绿底白字，select为-1表示未选中。
 */
public class GridMoneytemAdapter extends BaseAdapter {

	private Context mContext;
	private String[] moneys;
	/**
	 * Index into moneys of the highlighted cell, or -1 for none. It is not range-checked against
	 * moneys.
	 */
	private int select = -1;

	public GridMoneytemAdapter(Context context, String[] moneys) {
		this.mContext = context;
		this.moneys = moneys;
	}

	/**
	 * 再次点击已选中的格子取消选中；传-1清除选中。
	 */
	public void setSelection(int position) {
		// With select at 2, setSelection(2) gives -1 and setSelection(0) gives 0. setSelection(-1)
		// gives -1 from any state.
		select = (position == select) ? -1 : position;
		notifyDataSetChanged();
	}

	/**
	 * Callers read the chosen index here; it is -1 when nothing is chosen.
	 */
	public int getSelect() {
		return select;
	}

	@Override
	public int getCount() {
		return moneys != null ? moneys.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return moneys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView money;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_money, parent, false);
			money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(money);
		} else {
			money = (TextView) convertView.getTag();
		}
		// The amount gets the yuan suffix from string resources, so "50" is shown with that suffix
		// appended.
		money.setText(moneys[position] + mContext.getString(R.string.yuan));
		boolean selected = position == select;
		money.setSelected(selected);
		// Background and text colours swap between selected and unselected. Both are set on every
		// call, so a recycled cell never keeps an old highlight.
		money.setBackgroundColor(mContext.getResources().getColor(
				selected ? R.color.common_green_color : R.color.white));
		money.setTextColor(mContext.getResources().getColor(
				selected ? R.color.white : R.color.common_green_color));
		return convertView;
	}
}
