/*
 * Fills a list view with invoice records, one row per InvoiceRecordInfo. getView inflates
 * item_record_invoice only when no recycled row is offered, and keeps that row's views in a
 * ViewHolder stored as its tag. On every call it then writes park name, arrival and leave times,
 * amount and selection state from the record at that position. The isShowSelect flag given at
 * construction decides whether the selection image and the invoice area are hidden.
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
import com.alnolor.app.bean.InvoiceRecordInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class RecordInvoiceAdapter extends BaseAdapter {
	

	   /**
	    * The constructor replaces this empty list with the caller's list, which may be null;
	    * getCount then reports zero rows and getItem returns null.
	    */
	   private List<InvoiceRecordInfo> datas=new ArrayList<InvoiceRecordInfo>();
	   private LayoutInflater inflater;
	   DisplayImageOptions options;
	   private Context context;
	   /**
	    * Shared across getView calls, and each call reassigns it before use, either to a new
	    * holder or to the one tagged on the recycled row.
	    */
	   ViewHolder holder = null;
	   private Boolean isShowSelect;

	   public RecordInvoiceAdapter(Context context, List<InvoiceRecordInfo> datas,Boolean isShowSelect) {
	        inflater = LayoutInflater.from(context);
	        this.datas = datas;
	        this.context=context;
	        this.isShowSelect=isShowSelect;
	    }

	    @Override
	    public int getCount()
	    {
	        return datas != null ? datas.size():0;
	    }

	    @Override
	    public InvoiceRecordInfo getItem(int position)
	    {
	        return datas!=null ? datas.get(position):null;
	    }

	    @Override
	    public long getItemId(int position) {
	        // The position doubles as the id, so an id follows the slot in the list and not the
	        // record.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	        if (convertView == null)
	        {
	        	convertView = inflater.inflate(R.layout.item_record_invoice, null);
				holder = new ViewHolder(convertView);
				// Storing the holder as the tag is what lets the else branch get it back when the
				// list hands this row in again for reuse.
				convertView.setTag(holder);
	        }
	        else
	        {
	        	holder = (ViewHolder) convertView.getTag();
	        }
	        InvoiceRecordInfo data = datas.get(position);
	        if(data !=null)
	        {
	        	holder.tvParkName.setText(data.getParkName());
	        	holder.arrow.setVisibility(View.VISIBLE);
	        	// Every row gets the same fixed type label and green badge, whatever the record
	        	// holds.
	        	holder.parkType.setText("临停");
				holder.parkType.setBackgroundResource(R.drawable.bg_green_solid_circle_small_padding);
				// Both branches write a value, so a recycled row never keeps the previous record's
				// arrival time; the same holds for leave time and amount below.
				if(!TextUtils.isEmpty(data.getArriveTime())){
					holder.tvEntranceTime.setText(data.getArriveTime());
				}else{
					holder.tvEntranceTime.setText("");
				}
				// A leave time of "0" is treated like a missing one, so the exit field is left empty.
				if((!TextUtils.isEmpty(data.getLeaveTime()))&&(!data.getLeaveTime().equals("0"))){
					holder.tvExitTime.setText(data.getLeaveTime());
				}else{
					holder.tvExitTime.setText("");
				}
				if (!TextUtils.isEmpty(data.getAmount())) {
					holder.tvParkAmount.setText(data.getAmount());	
				}else{
					holder.tvParkAmount.setText("");
				}
				// Runs on every bind, so the image's selected state always matches this record's
				// isChoose flag and not that of the row's earlier record.
				holder.btnBalance.setSelected(data.isChoose());
                // With isShowSelect false, the selection image and the invoice area are removed
                // from the layout. No line here sets them visible again, and the private flag has
                // no setter in this class, so every row of one adapter behaves the same.
                if(!isShowSelect){
                	holder.btnBalance.setVisibility(View.GONE);
                	holder.kaiPiao.setVisibility(View.GONE);
                }
	        }
	        return convertView;
	    }

		/**
		 * ButterKnife.inject in the constructor fills these fields from the annotated ids, which
		 * needs the fields to be non-private.
		 */
		static class ViewHolder {
			@InjectView(R.id.btnBalance)
			ImageView btnBalance;
			@InjectView(R.id.tvParkName)
			TextView tvParkName;
			@InjectView(R.id.park_type) 
			TextView parkType;
			@InjectView(R.id.tvEntranceTime)
			TextView tvEntranceTime;
			@InjectView(R.id.tvExitTime)
			TextView tvExitTime;
			@InjectView(R.id.arrow)
			ImageView arrow;
			@InjectView(R.id.tvParkAmount)
			TextView tvParkAmount;
			@InjectView(R.id.price_line)
			LinearLayout priceLine;
			@InjectView(R.id.linear_kaipiao)
			LinearLayout kaiPiao;
			
			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
}
