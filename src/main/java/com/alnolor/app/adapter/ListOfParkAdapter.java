/*
 * Lists park search results with name, payment support, price, distance and a navigation button.
 * update swaps in a new list, using an empty one for null, and redraws. Each row's ViewHolder is
 * filled by ButterKnife.inject from the @InjectView ids when the row is first inflated, then
 * reused through the view tag. Tapping navigation builds a LatLng from the park's coordinates and
 * passes it, with name and address, to ToolUtils.navigation.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.alnolor.app.R;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOfParkAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<ParkInfo> mList = new ArrayList<ParkInfo>();
	
	public ListOfParkAdapter(Context context,List<ParkInfo> list){
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {

		return mList != null ? mList.size() : 0;
	}
	
	public void update(List<ParkInfo> list){
		mList = list != null ? list : new ArrayList<ParkInfo>();
		notifyDataSetChanged();
	}

	@Override
	public ParkInfo getItem(int position) {

		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_search_park, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
		}else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
		final ParkInfo info = mList.get(position);
		
		// A null entry leaves the recycled row showing whatever it held before.
		if(info != null){
			if(!TextUtils.isEmpty(info.getName())){
				viewHolder.parkName.setText(info.getName());
			}else{
				viewHolder.parkName.setText("");
			}
			
			// Only the exact string "1" counts as supporting payment; empty, null or any other
			// value shows the unsupported text, and the selected state is set in every branch so a
			// recycled row is reset.
			if(!TextUtils.isEmpty(info.getIsSupportPay())){
				if(info.getIsSupportPay().equals("1")){
					viewHolder.iconPay.setSelected(true);
					viewHolder.textPay.setSelected(true);
					viewHolder.textPay.setText("支持电子支付");
				}else{
					viewHolder.iconPay.setSelected(false);
					viewHolder.textPay.setSelected(false);
					viewHolder.textPay.setText("不支持电子支付");
				}
				
			}else{
				viewHolder.iconPay.setSelected(false);
				viewHolder.textPay.setSelected(false);
				viewHolder.textPay.setText("不支持电子支付");
			}

			if(!TextUtils.isEmpty(info.getPrice())){
				viewHolder.money.setText(info.getPrice());
			}else{
				viewHolder.money.setText("");
			}
			
			// The listener is replaced on every bind and captures this row's final info, so a
			// recycled row navigates to the park it now shows; with no distance, the text and the
			// listener are both cleared and the button does nothing.
			if(!TextUtils.isEmpty(info.getOrderDistance())){
				ToolUtils.setMapDistance(mContext, viewHolder.tvDistance, info.getOrderDistance());
				viewHolder.navigation.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LatLng mLatLng=new LatLng(info.getLat(), info.getLng());
						ToolUtils.navigation(mContext, info.getName(), info.getAddress(), mLatLng);
					}
				});
			}else{
				viewHolder.tvDistance.setText("");
				viewHolder.navigation.setOnClickListener(null);
			}
		}
		
		return convertView;
	}

    static class ViewHolder {
        @InjectView(R.id.park_name)
        TextView parkName;
        @InjectView(R.id.icon_pay)
        ImageView iconPay;
        @InjectView(R.id.text_pay)
        TextView textPay;
        @InjectView(R.id.money)
        TextView money;
        @InjectView(R.id.tvDistance)
        TextView tvDistance;
        
        @InjectView(R.id.navigation)
        TextView navigation;
        /**
         * Binding happens once per inflated row, in the constructor, so every field is set before
         * the holder is stored as the tag.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
