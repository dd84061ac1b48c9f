/*
 * Lists account transactions, one row per UserBillBean, in item_user_recharge rows. getView finds
 * the four views by hand once per new row and keeps them in a Holder set as the row's tag. It then
 * writes a signed amount, a name and a formatted trade time for the record at that position.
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
import com.alnolor.app.bean.UserBillBean;
import com.alnolor.app.utils.ToolUtils;

import java.text.DecimalFormat;
import java.util.List;

public class UserBillListAdapter extends BaseAdapter {

	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<UserBillBean> userBillBeanList;
	private LayoutInflater inflater;
	private Context context;

	public UserBillListAdapter(Context context, List<UserBillBean> userBillBeanList) {
		inflater = LayoutInflater.from(context);
		this.userBillBeanList = userBillBeanList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return userBillBeanList != null ? userBillBeanList.size() : 0;
	}

	@Override
	public UserBillBean getItem(int position) {
		return userBillBeanList != null ? userBillBeanList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_user_recharge, null);
			holder.layoutItem = convertView.findViewById(R.id.layoutItem);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.tvFinanceName = (TextView) convertView.findViewById(R.id.tvFinanceName);

			// The tag lets the else branch recover the same Holder without repeating the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		UserBillBean bean = userBillBeanList.get(position);

		// "#.##" keeps at most two decimals and drops trailing zeros. For example, 12.5 prints as
		// 12.5, 12.0 as 12 and 3.456 as 3.46.
		DecimalFormat df = new DecimalFormat("#.##");

		// Money income
		if (bean.getIncomeAmount() > 0) {
			// Income is checked first, so a record with both amounts positive shows only the
			// income. Income 10 and expense 5 gives "+10" followed by the yuan string.
			holder.tvAmount.setText("+" + df.format(bean.getIncomeAmount()) + context.getString(R.string.yuan));
		} else if (bean.getExpendAmount() > 0) {// Money expense
			holder.tvAmount.setText("-" + df.format(bean.getExpendAmount()) + context.getString(R.string.yuan));
		} else {
			// With neither amount above zero the text is cleared, which also removes a recycled
			// row's old amount.
			holder.tvAmount.setText("");
		}

		if (TextUtils.isEmpty(bean.getName())) {
			// An empty name falls back to a fixed label.
			holder.tvFinanceName.setText("收支");
		} else {
			holder.tvFinanceName.setText(bean.getName());
		}

		// Starts empty, so a missing trade time clears the recycled row's time text instead of
		// leaving the old one.
		String tradeTime = "";
		if (!TextUtils.isEmpty(bean.getTradeTime())) {
			tradeTime = ToolUtils.getFormatDate(bean.getTradeTime());
		}
		holder.tvTime.setText(tradeTime);

		return convertView;
	}
	
	/**
	 * Plain holder for the four looked-up views, with no binding library involved.
	 */
	class Holder{
		View layoutItem;
		TextView tvTime;
		TextView tvAmount;
		TextView tvFinanceName;
	}
}
