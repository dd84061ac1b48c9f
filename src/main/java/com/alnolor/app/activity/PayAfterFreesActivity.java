/*
 * Shows the outstanding parking fee carried in the launching intent. InitView reads the UnPayBean
 * extra, and InitDate fills the plate number, car park name, icon and amount from it. Nothing is
 * fetched; the screen shows only what the intent carries.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UnPayBean;

public class PayAfterFreesActivity extends AppActivity{

    private View localView;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.detail_title)
    TextView detailTitle;
    @InjectView(R.id.show_view)
    TextView showView;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.layoutUserPhoto)
    LinearLayout layoutUserPhoto;
    @InjectView(R.id.plate_num)
    TextView plateNum;
    @InjectView(R.id.plate_line)
    LinearLayout plateLine;
    @InjectView(R.id.time_view)
    View timeView;
    @InjectView(R.id.park_name)
    TextView parkName;
    @InjectView(R.id.payed_money)
    TextView payedMoney;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;

    private UnPayBean unPayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and kept in localView before it becomes the
        // content view. ButterKnife.inject must follow setContentView so its lookups find the
        // views.
        localView = getLayoutInflater().inflate(R.layout.activity_pay_after_frees, null);
        setContentView(localView);
        ButterKnife.inject(this);
        InitView();
        // InitView must run first, because InitDate reads unPayBean, which is null when the intent
        // has no unpay_frees_info extra.
        InitDate();
    }

    private void InitView(){
        setTitle("待缴费用", true);
        unPayBean = (UnPayBean)getIntent().getSerializableExtra("unpay_frees_info");
    }

    private void InitDate(){
        plateNum.setText(unPayBean.getCarNum());
        parkName.setText(unPayBean.getParkName());
        img.setImageResource(R.drawable.icon_money);
        // The amount with the currency string appended is shown twice, in showView and in
        // payedMoney.
        showView.setText(unPayBean.getAmount() + getString(R.string.yuan));
        payedMoney.setText(unPayBean.getAmount() + getString(R.string.yuan));
    }
}
