/*
 * Lists place-search results (PoiInfo) as a name line and an address line. Rows are recycled
 * through a tagged ViewHolder. The address line is shown or removed per row, depending on whether
 * the result has an address.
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
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 地点搜索结果：每行显示POI名称和地址。
 */
public class ListAdressInfoAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list of search results. A null list shows no rows.
	 */
	private List<PoiInfo> mList;

	public ListAdressInfoAdapter(Context context, List<PoiInfo> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public PoiInfo getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_info, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tvParkName);
			holder.address = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PoiInfo info = getItem(position);
		// The name is set on every row with no empty check.
		holder.name.setText(info.name);
		// 没有地址时隐藏地址行
		if (TextUtils.isEmpty(info.address)) {
			// GONE takes the line out of the layout, so a row without an address shrinks to the
			// name alone.
			holder.address.setVisibility(View.GONE);
		} else {
			// Visibility is reset here because a recycled row may have been hidden for an earlier
			// result.
			holder.address.setVisibility(View.VISIBLE);
			holder.address.setText(info.address);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView address;
	}
}
