/*
 * Lists monthly-fee records from MonthFreesBean, showing park name, arrival and leave times, and
 * amount. Rows are recycled through a ViewHolder held in the view's tag and bound with
 * ButterKnife. getView reads its records through getItem, so the null-list guard covers both.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.bean.MonthFreesBean;

import java.util.List;

public class PayMonthFreesdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Can be null. getCount then reports zero rows and getItem returns null.
     */
    private List<MonthFreesBean> unPayListBeanList;

    public PayMonthFreesdapter(Context context, List<MonthFreesBean> beans) {
        inflater = LayoutInflater.from(context);
        unPayListBeanList = beans;
    }

    @Override
    public int getCount() {
        return unPayListBeanList != null ? unPayListBeanList.size() : 0;
    }

    @Override
    public MonthFreesBean getItem(int position) {
        // Only a null list is guarded. An index outside the list still throws.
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
            convertView = inflater.inflate(R.layout.item_list_month_unpay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MonthFreesBean bean = getItem(position);
        // A null record leaves every field as the recycled row last showed it.
        if (bean != null) {
            // The name is set without an empty check. TextView treats a null text as empty, so a
            // null name clears the field.
            holder.parkName.setText(bean.getParkName());
            // Empty times and amounts are shown blank. A recycled row therefore does not keep the
            // previous record's values in those fields.
            if(!TextUtils.isEmpty(bean.getArriveTime()))
            holder.startTime.setText(bean.getArriveTime());
            else holder.startTime.setText("");
            if(!TextUtils.isEmpty(bean.getLeaveTime()))
            holder.endTime.setText(bean.getLeaveTime());
            else holder.endTime.setText("");
            // A non-empty amount gets the yuan unit appended, so "25" shows as "25元".
            if(!TextUtils.isEmpty(bean.getAmount()))
            holder.chargeAmout.setText(bean.getAmount() + "元");
            else holder.chargeAmout.setText("");
        }
        return convertView;
    }

    /**
     * Each id must be present in item_list_month_unpay, because the injector requires every field.
     */
    static class ViewHolder {
        @InjectView(R.id.park_name)
        TextView parkName;
        @InjectView(R.id.charge_amout)
        TextView chargeAmout;
        @InjectView(R.id.startTime)
        TextView startTime;
        @InjectView(R.id.endTime)
        TextView endTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
