/*
 * Lists plate numbers, one row per PlateNumBean, each row with an edit area and a delete area.
 * getView recycles rows through a tagged ViewHolder, shows the plate, and wires both areas to one
 * shared OnViewClickListener. That listener receives the tapped view and the row position. It can
 * be set at any time, because the click handlers read the field only when a tap happens.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.bean.PlateNumBean;

import java.util.List;

public class PlateListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter keeps the caller's list reference, so a null list makes getCount and getItem
     * throw.
     */
    private List<PlateNumBean> plateNumBeanList;

    public PlateListAdapter(Context context, List<PlateNumBean> plateNumBeanList) {
        this.context = context;
        this.plateNumBeanList = plateNumBeanList;
    }

    @Override
    public int getCount() {
        return plateNumBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return plateNumBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_plate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlateNumBean bean = plateNumBeanList.get(position);
        if (bean != null) {
            // An empty plate clears the text, so a recycled row does not keep the previous plate.
            if (!TextUtils.isEmpty(bean.getCarNum())) {
                holder.plateNum.setText(bean.getCarNum());
            } else {
                holder.plateNum.setText("");
            }
            // Both handlers are replaced on each bind of a non-null entry, so position matches the
            // row now shown. The listener receives the tapped layout and must tell edit from
            // delete by that view, for example by its id.
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if(listener!=null){
                       listener.onClick(view,position);
                   }
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onClick(view,position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.plate_num)
        TextView plateNum;
        @InjectView(R.id.edit_layout)
        LinearLayout editLayout;
        @InjectView(R.id.delete_layout)
        LinearLayout deleteLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //接口，固定格式
    public interface OnViewClickListener{
        void onClick(View v, int position);
    }

    /**
     * Null until setOnViewClickListener is called. Taps are ignored while it is null.
     */
    private OnViewClickListener listener;

    //暴露方法
    public void setOnViewClickListener(OnViewClickListener listener){
        this.listener=listener;
    }

}
