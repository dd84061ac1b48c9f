/*
 * Lists monthly parking reservations, one row per OrderListBean. getView reuses the ViewHolder
 * kept in a recycled row's tag, or inflates item_list_bespeak_order and binds it with ButterKnife.
 * It then resets the status fields and styles the row by the order's status code. Statuses "1" and
 * "2" show an underlined renew link that starts BespeakRenewOrder for that order, while "4" and
 * "6" hide it and grey the amount. Park name, validity range and plate are bound for every
 * non-null entry.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.activity.BespeakRenewOrder;
import com.alnolor.app.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderlistAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced by the constructor's list, so a null list makes getCount and getItem throw.
     */
    private List<OrderListBean> data = new ArrayList<OrderListBean>();

    public OrderlistAdapter(Context context,List<OrderListBean> orderListInfo) {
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
        // A recycled row already carries its holder in the tag, so only a fresh row is inflated
        // and has its views looked up.
        if (convertView != null) {
            hoder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_list_bespeak_order, null);
            hoder = new ViewHolder(convertView);
            convertView.setTag(hoder);
        }
        // Declared final so the click listeners below can capture this row's record.
        final OrderListBean bean = data.get(i);
        // A null entry skips all binding, so a recycled row keeps the previous record's contents.
        if(bean!=null){
            // Only statuses "1", "2", "4" and "6" are styled. An empty or other status shows a
            // blank status text and amount and no renew link; the icon stays as last bound.
            hoder.statusText.setText("");
            hoder.chargeAmout.setText("");
            hoder.renewText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.getStatus())){
                // getStatus is non-null here, because TextUtils.isEmpty returns true for null.
                if(bean.getStatus().equals("1")){
                    //预约成功
                    hoder.iconStatus.setSelected(false);
                    hoder.statusText.setText("预约成功");
                    // An empty amount leaves the text blank and the colour from the previous
                    // binding.
                    if(!TextUtils.isEmpty(bean.getReserveAmt())){
                        hoder.chargeAmout.setText(bean.getReserveAmt());
                        // Statuses "1" and "2" show the amount in red. Statuses "4" and "6" use
                        // the grey text_color_9 instead.
                        hoder.chargeAmout.setTextColor(context.getResources().getColor(R.color.common_red_color));
                    }
                    hoder.renewText.setVisibility(View.VISIBLE);
                    // setFlags replaces every paint flag with the underline flag alone, so
                    // anti-aliasing must be switched on afterwards. Swapping these two lines would
                    // leave the link text without anti-aliasing.
                    hoder.renewText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    hoder.renewText.getPaint().setAntiAlias(true);//抗锯齿
                    // Each bind replaces the previous listener, so a recycled row opens the renew
                    // screen for the record it now shows, not the one it showed before.
                    hoder.renewText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The renew screen receives the row's monthly type id and order number
                            // under these two keys.
                            Intent intent = new Intent(context, BespeakRenewOrder.class);
                            intent.putExtra("monthly_type_id", bean.getMonthlyTypeId());
                            intent.putExtra("monthly_order_id", bean.getOrderNo());
                            context.startActivity(intent);
                        }
                    });

                }else if(bean.getStatus().equals("2")){
                    //订单执行中
                    hoder.iconStatus.setSelected(false);
                    // Status "2" gets the same amount styling and renew link as "1". Only the
                    // label differs.
                    hoder.statusText.setText("订单执行中");
                    if(!TextUtils.isEmpty(bean.getReserveAmt())){
                        hoder.chargeAmout.setText(bean.getReserveAmt());
                        hoder.chargeAmout.setTextColor(context.getResources().getColor(R.color.common_red_color));
                    }
                    hoder.renewText.setVisibility(View.VISIBLE);
                    hoder.renewText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    hoder.renewText.getPaint().setAntiAlias(true);//抗锯齿
                    hoder.renewText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, BespeakRenewOrder.class);
                            intent.putExtra("monthly_type_id", bean.getMonthlyTypeId());
                            intent.putExtra("monthly_order_id", bean.getOrderNo());
                            context.startActivity(intent);
                        }
                    });
                }else if(bean.getStatus().equals("4")){
                    //包月结束
                    hoder.iconStatus.setSelected(true);
                    // Status "4" marks the icon selected, greys the amount and hides the renew
                    // link. Status "6" repeats this with its own label.
                    hoder.statusText.setText("包月结束");
                    if(!TextUtils.isEmpty(bean.getReserveAmt())){
                        hoder.chargeAmout.setText(bean.getReserveAmt());
                        hoder.chargeAmout.setTextColor(context.getResources().getColor(R.color.text_color_9));
                    }
                    hoder.renewText.setVisibility(View.GONE);
                }else if(bean.getStatus().equals("6")){
                    //预约取消
                    hoder.iconStatus.setSelected(true);
                    hoder.statusText.setText("预约取消");
                    if(!TextUtils.isEmpty(bean.getReserveAmt())){
                        hoder.chargeAmout.setText(bean.getReserveAmt());
                        hoder.chargeAmout.setTextColor(context.getResources().getColor(R.color.text_color_9));
                    }
                    hoder.renewText.setVisibility(View.GONE);
                }
            }
            hoder.parkName.setText(bean.getParkName());
            // The validity range is the begin and end dates joined by a hyphen, after a duration
            // label.
            hoder.parkContent.setText("包月时长："+bean.getValidBeginDate()+"-"+bean.getValidEndDate());
            hoder.carNum.setText(bean.getCarNum());
        }
        return convertView;
    }

    /**
     * Every id must exist in item_list_bespeak_order, since the injector requires all of these
     * fields.
     */
    static class ViewHolder {
        @InjectView(R.id.icon_status)
        ImageView iconStatus;
        @InjectView(R.id.statusText)
        TextView statusText;
        @InjectView(R.id.charge_amout)
        TextView chargeAmout;
        @InjectView(R.id.renew_text)
        TextView renewText;
        @InjectView(R.id.park_name)
        TextView parkName;
        @InjectView(R.id.park_content)
        TextView parkContent;
        @InjectView(R.id.car_num)
        TextView carNum;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
