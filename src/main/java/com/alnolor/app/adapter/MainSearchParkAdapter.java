/*
 * Supplies park rows to a list view, one row per ParkInfo, showing name, remaining stock, distance
 * and price. getView reuses a recycled row through the ViewHolder kept in the view's tag, then
 * binds the item's fields. Stock is coloured here, while distance and price formatting go to
 * ToolUtils. update swaps the whole list and triggers a redraw.
 */
package com.alnolor.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.utils.ToolUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页-搜索-停车列表-适配器
 */
public class MainSearchParkAdapter extends BaseAdapter {
    /**
     * Can be null when the constructor is given null. getCount copes with that, but getItem would
     * then throw.
     */
    private List<ParkInfo> mList = new ArrayList<ParkInfo>();
    private Context mContext;

    public MainSearchParkAdapter(Context context, List<ParkInfo> datas) {
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Replacing null with an empty list keeps getCount and getItem usable after any update.
     * notifyDataSetChanged makes the list view call getView again.
     */
    public void update(List<ParkInfo> datas) {
        this.mList = datas != null ? datas : new ArrayList<ParkInfo>();
        notifyDataSetChanged();
    }

    @Override
    public ParkInfo getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null convertView means no row can be recycled, so the layout is inflated once and its
        // four text views are cached in the tag. Later calls reuse them without findViewById.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_list_park,null);
            viewHolder.tvParkingName = (TextView) convertView.findViewById(R.id.tvParkingName);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvRemainingParking = (TextView) convertView.findViewById(R.id.tvRemainingParking);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ParkInfo parkInfo = getItem(i);
        viewHolder.tvParkingName.setText(parkInfo.getName());
        setStock(viewHolder.tvRemainingParking,parkInfo.getTempStock());
        ToolUtils.setDistance(mContext,viewHolder.tvDistance, parkInfo.getDistance());
        ToolUtils.setPrice(mContext,viewHolder.tvPrice, parkInfo.getPrice());

        return convertView;
    }

    private class ViewHolder{
        private TextView tvParkingName;
        private TextView tvPrice;
        private TextView tvRemainingParking;
        private TextView tvDistance;
    }

    /**
     * stock must parse as an integer, or Integer.valueOf throws NumberFormatException. The span
     * colours from index 4 up to, but not including, the last character, so in a 9-character text
     * indices 4 to 7 turn green. The formatted text must be at least five characters long, or
     * setSpan rejects the range.
     */
    private void setStock(TextView tvRemainingParking, String stock){
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.stock_templet, Integer.valueOf(stock)));
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_green_color)),4,spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemainingParking.setText(spannableString);
    }

    /**
     * "###.#" keeps at most one decimal and drops a trailing zero, so 12.34 becomes "12.3" and
     * 12.0 becomes "12". The colour covers all but the last four characters of the formatted text.
     */
    private void setPrice(TextView tvPrice, double price){
        DecimalFormat df = new DecimalFormat("###.#");
        String priceString = String.format(mContext.getString(R.string.price_templet), df.format(price));
        SpannableString spannableString = new SpannableString(priceString);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_price)),0,priceString.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
    }
}
