/*
 * Lets the user report a problem with one parking record and moves on to the success screen once
 * the server accepts the report. initView fills the labels from the ParkingPayInfoBean in the
 * "parkingInfo" extra and wires the four option rows. Each tap posts a feedback request through
 * HttpControll. The reply arrives in reslut, which reads the flag stored by the last postRequest.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkingPayInfoBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;

/**
 * 有问题的反馈界面
 */

public class BackQuestionActivity extends AppActivity implements View.OnClickListener ,HttpControll.HttpCallListener{

    /**
     * Feedback type of the latest request, "1" to "4", passed on to the success screen as
     * "commit_flag".
     */
    private String flag = "1";
    @InjectView(R.id.icon_status)
        ImageView iconStatus;
    @InjectView(R.id.tvCarNumber)
        TextView tvCarNumber;
    @InjectView(R.id.status)
        TextView status;
    @InjectView(R.id.tvParkName)
        TextView tvParkName;
    @InjectView(R.id.tvArriveTime)
        TextView tvArriveTime;
    @InjectView(R.id.layoutItem)
        LinearLayout layoutItem;
    @InjectView(R.id.drive_out)
        LinearLayout driveOut;
    @InjectView(R.id.drive_not)
        LinearLayout driveNot;
    @InjectView(R.id.price_error)
        LinearLayout priceError;
    @InjectView(R.id.price_double)
        LinearLayout priceDouble;

    private ParkingPayInfoBean bean;


    private HttpControll httpControll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_question);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        setTitle("问题反馈", true);
        // The activity needs this extra to be present, because the label lines and postRequest
        // read from the bean directly.
        bean = (ParkingPayInfoBean) getIntent().getSerializableExtra("parkingInfo");

        tvCarNumber.setText(bean.getCarNum());
        tvParkName.setText(bean.getParkName());
        tvArriveTime.setText(bean.getArriveTime());

        driveOut.setOnClickListener(this);
        driveNot.setOnClickListener(this);
        priceError.setOnClickListener(this);
        priceDouble.setOnClickListener(this);

        httpControll = new HttpControll(this);
    }

    @Override
    public void onClick(View view) {
        // Each row maps to a feedback type: drive_out is 1, drive_not 2, price_error 3 and
        // price_double 4.
        switch (view.getId()) {
            case R.id.drive_out:
                postRequest("1");
                break;
            case R.id.drive_not:
                postRequest("2");
                break;
            case R.id.price_error:
                postRequest("3");
                break;
            case R.id.price_double:
                postRequest("4");
                break;
        }
    }

    private void postRequest(String index) {
        this.flag = index;
        HashMap<String, Object> map = new HashMap<>();
        map.put("feedbackType", index);
        map.put("parkingLogId", bean.getParkingLogId());
        map.put("token",ToolUtils.getUserToken(this));
        String url = "/parking/user/feedback";
        // Sends request type 1 with this object as listener, so the response comes back through
        // reslut.
        httpControll.doPost(url,this,1,map);
    }

    @Override
    public void reslut(final int requestType, String jsonString, final String resCode ,final String resMsg) throws Exception {
        // Only a non-empty body with code "000000" counts as success; any other reply leaves the
        // user on this screen with no message.
        if(!TextUtils.isEmpty(jsonString)){
            if(resCode.equals("000000")){
                Bundle bundle = new Bundle();
                bundle.putString("commit_flag", flag);
                toActivity(BackQuestionSuccessActivity.class, bundle);
                finish();
            }
        }
    }



}
