/*
 * Flattens sections into one list where each section gives a header row followed by its items.
 * Each BaseAdapter method converts a flat position to (section, position-in-section) by walking
 * sections from the start, then calls the subclass's abstract methods. Position-in-section -1
 * marks a header row, which has no item and id -1.
 */
package com.alnolor.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器基类。平铺位置上每组先是一行组头，再是该组的各行：
 * 例如A组3行、B组2行，则A组头在0，B组头在4。子类只按(组, 组内位置)提供数据和视图。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// The +1 counts each section's header row; the class comment's example gives 4 + 3 =
			// 7.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (isSectionHeader(position)) {
			return null;
		}
		return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public long getItemId(int position) {
		if (isSectionHeader(position)) {
			return -1;
		}
		return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
		}
		return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position),
				convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		// Two types keep recycled header and item views apart, matching getViewTypeCount.
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/** 平铺位置所在的组；超出范围时返回最后一组 */
	public int getSectionForPosition(int position) {
		// Example (A 3 rows, B 2 rows): position 5 is not below A's end at 4 but is below B's end
		// at 7, so section 1.
		int sectionStart = 0;
		int sections = getSectionCount();
		for (int i = 0; i < sections; i++) {
			sectionStart += getCountForSection(i) + 1;
			if (position < sectionStart) {
				return i;
			}
		}
		// An adapter with no sections gives 0 rather than -1.
		return Math.max(sections - 1, 0);
	}

	/** 组内位置；组头行返回-1 */
	public int getPositionInSectionForPosition(int position) {
		int sectionStart = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int sectionEnd = sectionStart + getCountForSection(i) + 1;
			if (position < sectionEnd) {
				// In the example, position 5 gives 5 - 4 - 1 = 0, B's first item; position 4 gives
				// -1, its header.
				return position - sectionStart - 1;
			}
			sectionStart = sectionEnd;
		}
		// Positions past the end also give -1, so isSectionHeader reports them as headers.
		return -1;
	}

	public boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);
}
