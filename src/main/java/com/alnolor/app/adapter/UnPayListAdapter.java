/*
 * Shows unpaid parking records, one row per UnPayBean, with park name, a charge type badge, start
 * and end times and an amount. getView reuses rows through a ViewHolder kept in the row's tag and
 * blanks the times and amount first. It then fills them by parking type: type 2 formats both times
 * with ToolUtils.getFormatYMDHMDate, while types 1 and 0 show them as given.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.bean.UnPayBean;
import com.alnolor.app.utils.ToolUtils;

import java.util.List;

public class UnPayListAdapter extends BaseAdapter {

	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<UnPayBean> unPayListBeanList;
	private LayoutInflater inflater;

	public UnPayListAdapter(Context context, List<UnPayBean> unPayListBeanList) {
		inflater = LayoutInflater.from(context);
		this.unPayListBeanList = unPayListBeanList;
	}

	@Override
	public int getCount() {
		return unPayListBeanList != null ? unPayListBeanList.size() : 0;
	}

	@Override
	public UnPayBean getItem(int position) {
		return unPayListBeanList != null ? unPayListBeanList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_unpay, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem returns null when the list is null, and a null entry likewise skips all binding,
		// so the row is returned as it was.
		UnPayBean data = getItem(position);
		if (data != null) {
			holder.parkName.setText(data.getParkName());
			// Clearing first matters for recycled rows. Each later setText runs only when a value
			// is present, so without this step an empty field would show the previous record's
			// text.
			holder.startTime.setText("");
			holder.endTime.setText("");
			holder.amout.setText("");
			if (data.getParkingType() == 2) { // 包月
				holder.chargeType.setText("包月");
				holder.chargeType
						.setBackgroundResource(R.drawable.bg_orange_solid_circle_small_padding);

				if (!TextUtils.isEmpty(data.getArriveTime())) {
					holder.startTime.setText(ToolUtils
							.getFormatYMDHMDate(data.getArriveTime()));
				}
				if (!TextUtils.isEmpty(data.getLeaveTime())) {
					holder.endTime.setText(ToolUtils
							.getFormatYMDHMDate(data.getLeaveTime()));
				}
			} else if (data.getParkingType() == 1) { // 临停
				holder.chargeType.setText("临停");
				holder.chargeType
						.setBackgroundResource(R.drawable.bg_green_solid_circle_small_padding);

				if (!TextUtils.isEmpty(data.getArriveTime())) {
					holder.startTime.setText(data.getArriveTime());
				}
				if (!TextUtils.isEmpty(data.getLeaveTime())) {
					holder.endTime.setText(data.getLeaveTime());
				}
			}else if (data.getParkingType() == 0) {
				holder.chargeType.setText("临停");
				holder.chargeType
						.setBackgroundResource(R.drawable.bg_green_solid_circle_small_padding);

				if (!TextUtils.isEmpty(data.getArriveTime())) {
					holder.startTime.setText(data.getArriveTime());
				}
				if (!TextUtils.isEmpty(data.getLeaveTime())) {
					holder.endTime.setText(data.getLeaveTime());
				}
			}

			// An empty amount leaves the amount text blank.
			if (!TextUtils.isEmpty(data.getAmount())) {
				holder.amout.setText(data.getAmount());
			}
		}
		return convertView;
	}

	/**
	 * ButterKnife.inject fills these fields from the ids in their annotations when the holder is
	 * built.
	 */
	static class ViewHolder {
		@InjectView(R.id.park_name)
		TextView parkName;
		@InjectView(R.id.charge_type)
		TextView chargeType;
		@InjectView(R.id.startTime)
		TextView startTime;
		@InjectView(R.id.endTime)
		TextView endTime;
		@InjectView(R.id.dai_txt)
		TextView daiTxt;
		@InjectView(R.id.amout)
		TextView amout;
		@InjectView(R.id.arrow)
		ImageView arrow;
		@InjectView(R.id.detail_layout)
		RelativeLayout detailLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
