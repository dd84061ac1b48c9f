/*
 * Declares three view types for a park search list while reporting zero rows. Because of that, a
 * list bound to it shows nothing and never asks getView for a row.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 功能描述：搜索停车场
 * 
 */
public class SearchParkAdapter extends BaseAdapter {

	/**
	 * Returned by getViewTypeCount; the three TYPE constants below are the values 0 to 2 within
	 * that count.
	 */
	private int ViewCount = 3;
	private final int TYPE_TITLE_TEXT = 0;
	private final int TYPE_HOT_PARK = 1;
	private final int TYPE_HISTORY_PARK = 2;

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0L;
	}

	@Override
	public int getItemViewType(int postion) {
		return postion;
	}

	@Override
	public int getViewTypeCount() {
		return ViewCount;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		return null;
	}
}
