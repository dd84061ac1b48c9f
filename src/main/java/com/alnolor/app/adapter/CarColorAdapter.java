/*
 * Feeds car-colour rows from a string array. getCount gives the array length, or zero when the
 * array is null, and getView fills each row from the matching entry. Rows are recycled through a
 * ViewHolder stored in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.utils.ColorEnum;

/**
 * 车身颜色列表：每行显示颜色图标和颜色名称，行顺序与传入数组一致。
 */
public class CarColorAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Colour names. Each entry is both the row text and the key passed to ColorEnum.getColorId.
	 */
	private String[] colors;

	public CarColorAdapter(Context context, String[] colors) {
		this.mContext = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors != null ? colors.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_color, parent, false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String color = colors[position];
		holder.text.setText(color);
		// 未知颜色返回0，此时不显示图标
		int drawable = ColorEnum.getColorId(color);
		if (drawable != 0) {
			holder.img.setImageResource(drawable);
			// A recycled row may have had its icon hidden for an unknown colour, so visibility is
			// restored on every call.
			holder.img.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			holder.img.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView text;
	}
}
