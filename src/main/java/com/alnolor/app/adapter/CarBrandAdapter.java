/*
 * Feeds a sectioned list of car brands. mSections gives the order and titles of the sections, and
 * mSectionMap maps each title to its BrandBean list. Counts, items and row views all first look up
 * the title by index and then the list by title, so both collections must agree. Header views are
 * built once per section index and kept in headMap, and each row shows the brand name in
 * item_white_bg_text.
 */
package com.alnolor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.BrandBean;
import com.alnolor.app.widget.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandAdapter extends SectionedBaseAdapter{

	private Context mContext;
	private Map<String, List<BrandBean>> mSectionMap;
	private List<String> mSections = new ArrayList<String>();
	private Map<Integer, View> headMap = new HashMap<Integer, View>();
	private LayoutInflater mInflater;

	public CarBrandAdapter(Context context, Map<String, List<BrandBean>> sectionMap,List<String> sections){
		this.mContext = context;
		this.mSectionMap = sectionMap;
		this.mSections = sections;
		this.mInflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public Object getItem(int section, int position) {
		if(mSectionMap != null && mSectionMap.size() > 0
				&& mSections != null && section >= 0 && section < mSections.size()){
			// the map is keyed by section name, not by section index
			List<BrandBean> list = mSectionMap.get(mSections.get(section));
			if(list != null && list.size() > 0){
				// The section index is range-checked above but position is not, so it must be
				// below the size of that section's list.
				return list.get(position);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return position;

	}

	@Override
	public int getSectionCount() {
		return mSections != null ? mSections.size() : 0;
	}

	@Override
	public int getCountForSection(int section) {
		// A missing or empty title, an absent key or a null list all count as zero rows for the
		// section.
		if(mSections != null && mSections.size() > 0){
			String key = mSections.get(section);
			if(!TextUtils.isEmpty(key) 
					&& mSectionMap != null 
					&& mSectionMap.containsKey(key)){
				List<BrandBean> list = mSectionMap.get(key);
				if(list != null){
					return list.size();
				}
			}
		}
		return 0;
	}
	

	class ViewHolder {
		TextView text;
	}

	@Override
	public View getItemView(int section, int position, View convertView,ViewGroup parent) {
		ViewHolder viewHolder;

		String key = mSections.get(section);
		List<BrandBean> beanList = mSectionMap.get(key);
		// With no brands in the section, no row is built and null is returned.
		if(beanList == null || beanList.size() == 0){
			return null;
		}

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_white_bg_text, null);
			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BrandBean bean = beanList.get(position);
		String brandName = bean.getbrandName();
		viewHolder.text.setText(brandName);

		return convertView;
	}

	class HeadViewHolder {
		TextView header_text;
	}

	@SuppressLint("InflateParams") @Override
	public View getSectionHeaderView(int section, View convertView,ViewGroup parent) {

		HeadViewHolder holder;
		LinearLayout view;
		// Headers are cached per section index in headMap and convertView is ignored, so each
		// section keeps its own header view; the title is set again from mSections on every call,
		// so the header always shows the current title for that index.
		if (headMap.get(section) == null) {

			holder = new HeadViewHolder();
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (LinearLayout) inflater.inflate(R.layout.item_text_section, null);

			holder.header_text = (TextView) view.findViewById(R.id.header_text);

			headMap.put(section, view);
			view.setTag(holder);
		} else {
			view = (LinearLayout) headMap.get(section);
			holder = (HeadViewHolder) view.getTag();
		}

		holder.header_text.setText(mSections.get(section));
		return view;


	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
