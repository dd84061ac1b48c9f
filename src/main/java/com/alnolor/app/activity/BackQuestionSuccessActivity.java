/*
 * Confirms that the feedback was sent, picks the picture by the feedback type it receives, and
 * places a call through ToolUtils when the phone number is tapped.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.utils.ToolUtils;

/**
 * 成功提交界面
 */

public class BackQuestionSuccessActivity extends AppActivity {

    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.phone_num)
    TextView phoneNum;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_question_success);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        setTitle("问题反馈", true);


        // The "commit_flag" extra must be set. Types "3" and "4", the price reports from the
        // feedback screen, swap in the pic_successb image, while "1" and "2" keep the image
        // otherwise shown.
        flag = getIntent().getStringExtra("commit_flag");
        if (flag.equals("3") || flag.equals("4")) {
            img.setImageResource(R.drawable.pic_successb);
        }

        phoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.makePhone(BackQuestionSuccessActivity.this);
            }
        });

    }
}
