/*
 * Builds invoice-history rows from InvoiceHistoryBean items. getView recycles rows through a
 * tagged ViewHolder and reads the bean through the typed getItem. It turns each field into display
 * text, with a fallback for empty values; only the status text and its colour switch between two
 * states.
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
import com.alnolor.app.bean.InvoiceHistoryBean;
import com.alnolor.app.utils.DateUtils;

import java.util.List;

/**
 * 开票历史：每行显示发票抬头、金额、申请时间和开票状态（status为1即已开具）。
 */
public class InvoiceHistoryAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list, held by reference. A null list shows no rows.
	 */
	private List<InvoiceHistoryBean> mList;

	public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public InvoiceHistoryBean getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_history, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.invoice_title);
			holder.amount = (TextView) convertView.findViewById(R.id.invoice_amt);
			holder.applyTime = (TextView) convertView.findViewById(R.id.applyTime);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InvoiceHistoryBean bean = getItem(position);
		// An empty or null title falls back to a fixed label.
		holder.title.setText(TextUtils.isEmpty(bean.getTitle()) ? "电子发票" : bean.getTitle());
		// An amount of "12.5" shows as "￥12.5". An empty or null amount shows nothing rather than
		// a bare currency sign.
		holder.amount.setText(TextUtils.isEmpty(bean.getAmount()) ? "" : "￥" + bean.getAmount());
		// The raw createTime is formatted for display by DateUtils.getTimeYMDHMS.
		holder.applyTime.setText(DateUtils.getTimeYMDHMS(bean.getCreateTime()));
		// The constant-first equals handles a null status, which lands in the pending branch like
		// any value other than "1".
		if ("1".equals(bean.getStatus())) {
			holder.status.setText("已开具");
			// Colour is set in both branches, so a recycled row does not keep the other state's
			// colour.
			holder.status.setTextColor(mContext.getResources().getColor(R.color.common_green_color));
		} else {
			holder.status.setText("开具中");
			holder.status.setTextColor(mContext.getResources().getColor(R.color.common_orange_color));
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView amount;
		TextView applyTime;
		TextView status;
	}
}
