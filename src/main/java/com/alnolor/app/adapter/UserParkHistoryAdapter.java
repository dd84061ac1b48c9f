/*
 * Shows a user's parking history, one row per ParkHistoryInfo, in item_park_history rows reused
 * through a ViewHolder stored as the row's tag. Each bind sets car number and park name and picks
 * a monthly or temporary badge from the parking type. It then branches on the leave time. A real
 * leave time marks the stay finished and may show an arrears line; an empty or "0" leave time
 * marks it ongoing and hides that line.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.bean.ParkHistoryInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class UserParkHistoryAdapter extends BaseAdapter {
	

	   /**
	    * Replaced by the constructor's argument, which may be null; getCount then reports zero
	    * rows.
	    */
	   private List<ParkHistoryInfo> datas=new ArrayList<ParkHistoryInfo>();
	   private LayoutInflater inflater;
	   DisplayImageOptions options;
	   private Context context;

	   public UserParkHistoryAdapter(Context context, List<ParkHistoryInfo> datas) {
	        inflater = LayoutInflater.from(context);
	        this.datas = datas;
	        this.context=context;
	    }

	    @Override
	    public int getCount()
	    {
	        return datas != null ? datas.size():0;
	    }

	    @Override
	    public ParkHistoryInfo getItem(int position)
	    {
	        return datas!=null ? datas.get(position):null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	        ViewHolder holder=null;
	        if (convertView == null)
	        {
	        	convertView = inflater.inflate(R.layout.item_park_history, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
	        }
	        else
	        {
	        	holder = (ViewHolder) convertView.getTag();
	        }
	        ParkHistoryInfo data = datas.get(position);
	        if(data !=null)
	        {
				holder.tvCarNum.setText(data.getCarNum());
	        	holder.tvParkName.setText(data.getParkName());
	        	// Set visible on every bind so a recycled row that last showed a monthly record
	        	// gets its arrow back. The monthly branch below hides it again.
	        	holder.arrow.setVisibility(View.VISIBLE);
	        	// "2" marks a monthly parking record
	        	if (data.getParkingType().equals("2")) {
	        		// INVISIBLE keeps the arrow's space, unlike GONE, so monthly rows keep the
	        		// same layout width as the others.
	        		holder.arrow.setVisibility(View.INVISIBLE);
					holder.parkType.setText("包月");
					holder.parkType.setBackgroundResource(R.drawable.bg_orange_solid_circle_small_padding);
				}else {
					holder.parkType.setText("临停");
					holder.parkType.setBackgroundResource(R.drawable.bg_green_solid_circle_small_padding);
				}
				
				if(!TextUtils.isEmpty(data.getArriveTimeStr())){
					holder.tvEntranceTime.setText(data.getArriveTimeStr());
				}else {
					holder.tvEntranceTime.setText("");
				}
				// A leave time of "0" counts as not yet left, the same as an empty one.
				if((!TextUtils.isEmpty(data.getLeaveTimeStr()))&&(!data.getLeaveTimeStr().equals("0"))){
					holder.tvExitTime.setText(data.getLeaveTimeStr());
					holder.status.setText("已出场");
					holder.status.setTextColor(context.getResources().getColor(R.color.text_color_6));
					// Shown first, then hidden again below when the arrears are empty or zero, so
					// only a nonzero amount reaches tvParkAmount. For example, "5" shows 5, while
					// "0.00" hides the line.
					holder.priceLine.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(data.getArrearsAmt())) {
						holder.priceLine.setVisibility(View.GONE);
					}else {
						// Double.valueOf turns "0", "0.0" and "0.00" all into 0.0, so each of them
						// counts as no arrears.
						if (Double.valueOf(data.getArrearsAmt())==0) {
							holder.priceLine.setVisibility(View.GONE);
						}else {
							holder.tvParkAmount.setText(data.getArrearsAmt());
						}
					}
					
				}else {
					// The exit field gets a fixed text instead of being blanked, and the status
					// switches to green text.
					holder.tvExitTime.setText("未出场");
					holder.status.setText("进行中");
					holder.status.setTextColor(context.getResources().getColor(R.color.common_green_color));
					holder.priceLine.setVisibility(View.GONE);
				}
	        }
	        return convertView;
	    }

		/**
		 * ButterKnife.inject binds each field by the id in its annotation, so the order of the
		 * fields has no effect.
		 */
		static class ViewHolder {
			@InjectView(R.id.tvParkName)
			TextView tvParkName;
			@InjectView(R.id.park_type) 
			TextView parkType;
			@InjectView(R.id.tvEntranceTime)
			TextView tvEntranceTime;
			@InjectView(R.id.tvExitTime)
			TextView tvExitTime;
			@InjectView(R.id.status)
			TextView status;
			@InjectView(R.id.arrow)
			ImageView arrow;
			@InjectView(R.id.tvParkAmount)
			TextView tvParkAmount;
			@InjectView(R.id.price_line)
			LinearLayout priceLine;
			@InjectView(R.id.text_car_num)
			TextView tvCarNum;
			
			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
}
