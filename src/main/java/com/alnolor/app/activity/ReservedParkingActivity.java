/*
 * Shows the booking details for one car park, passed in as a ParkInfo under the "parkingInfo"
 * extra. InitView fills in the name and address and hands the price to ToolUtils.setPrice. The car
 * number, time, duration and submit views are bound but not set here.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.utils.ToolUtils;

/**
 * @Description 预定停车
 */
public class ReservedParkingActivity extends AppActivity {

    @InjectView(R.id.tvParkName)
    TextView tvParkName;

    @InjectView(R.id.tvParkAddress)
    TextView tvParkAddress;

    @InjectView(R.id.tvMyCarNumber)
    TextView tvMyCarNumber;

    @InjectView(R.id.tvParkBookingTime)
    TextView tvParkBookingTime;

    @InjectView(R.id.tvParkBookingDuration)
    TextView tvParkBookingDuration;

    @InjectView(R.id.tvAdvanceCost)
    TextView tvAdvanceCost;

    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private ParkInfo parkInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserved_booking);
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        // The extra must be present and be a ParkInfo; the cast and the next lines depend on it.
        parkInfo = (ParkInfo) getIntent().getSerializableExtra("parkingInfo");

        tvParkName.setText(parkInfo.getName());
        tvParkAddress.setText(parkInfo.getAddress());
        // Formatting of the price is left to ToolUtils.setPrice.
        ToolUtils.setPrice(this, tvAdvanceCost, parkInfo.getPrice());
    }

    private void InitDate() {

    }

}
