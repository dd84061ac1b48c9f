/*
 * Shows monthly-pass payment records in a list view, one row per OrderPayDetailListBean. getView
 * takes a recycled row's ViewHolder from its tag, or inflates a new row and binds its views
 * through ButterKnife. It then writes the record's type label, amount, month count, trade time and
 * validity range.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.bean.OrderPayDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderPayDeatilAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced by the constructor's list, so a null list makes getCount throw.
     */
    private List<OrderPayDetailListBean> data = new ArrayList<OrderPayDetailListBean>();

    public OrderPayDeatilAdapter(Context context,List<OrderPayDetailListBean> orderListInfo) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = orderListInfo;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder hoder;
        if (convertView != null) {
            hoder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_list_order_pay_detail, null);
            hoder = new ViewHolder(convertView);
            convertView.setTag(hoder);
        }
        OrderPayDetailListBean bean = data.get(i);
        // A null entry skips binding, so a recycled row keeps the values of the record it showed
        // before.
        if(bean!=null){
            // Only type "1" gets the purchase label. Every other value, empty included, is
            // labelled as a renewal, and a null type throws NullPointerException.
            if(bean.getPayOrderType().equals("1")){
                //购买
                hoder.statusText.setText("包月订单");
            }else{
                //续费
                hoder.statusText.setText("包月续费");
            }
            hoder.chargeAmout.setText(bean.getPayAmt());
            // The month count is followed by the months unit, so 3 shows as "3个月".
            hoder.orderTime.setText(bean.getMonthCount()+"个月");
            hoder.tradeTime.setText(bean.getTradeTime());
            hoder.validTime.setText(bean.getValidBeginTime()+"-"+bean.getValidEndTime());
        }
        return convertView;
    }

    /**
     * Field ids must exist in item_list_order_pay_detail. iconStatus is bound, but getView never
     * changes it.
     */
    static class ViewHolder {
        @InjectView(R.id.icon_status)
        ImageView iconStatus;
        @InjectView(R.id.statusText)
        TextView statusText;
        @InjectView(R.id.charge_amout)
        TextView chargeAmout;
        @InjectView(R.id.order_time)
        TextView orderTime;
        @InjectView(R.id.trade_time)
        TextView tradeTime;
        @InjectView(R.id.valid_time)
        TextView validTime;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
