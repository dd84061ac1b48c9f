/*
 * Lets the user post a request for a parking place, with a contact phone number. The submit button
 * checks both fields in order and shows a toast for the first empty one. Otherwise it posts the
 * content, the phone number with whitespace removed, and the user token. reslut closes the screen
 * once the server answers with the success code.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;

/**
 * 功能简述:发布停车需求活动
 */
public class PublicParkRequientActivity extends AppActivity implements HttpControll.HttpCallListener{

    //发布需求内容
    @InjectView(R.id.park_content)
    EditText parkContent;
    //手机号码
    @InjectView(R.id.tvPhone)
    EditText tvPhone;
    //发布按钮
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    //网络请求工具
    private HttpControll httpControll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_park_requirement);
        ButterKnife.inject(this);
        InitView();
    }

    private void InitView() {
        setTitle("发布需求", true);
        // Created before the click listener is set, so a submit always has a helper to post with.
        httpControll = new HttpControll(this);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="/parking/addRequired";
                HashMap<String,String> parameter=new HashMap<>();
                // The text is trimmed, so content made only of spaces fails this check.
                if (TextUtils.isEmpty(parkContent.getText().toString().trim())){
                    Toast.makeText(PublicParkRequientActivity.this,"请输入您所需的停车场名称",Toast.LENGTH_SHORT).show();
                }else
                    if (TextUtils.isEmpty(tvPhone.getText().toString().trim())){
                        Toast.makeText(PublicParkRequientActivity.this,"请输入您的手机号码",Toast.LENGTH_SHORT).show();
                    }else {
                        // All whitespace is removed, e.g. "138 0000 0000" becomes "13800000000". A
                        // field of only spaces is rejected by the check above.
                        parameter.put("mobile",tvPhone.getText().toString().replaceAll("\\s*", ""));
                        // The content is sent as typed, without the trimming used in the check
                        // above.
                        parameter.put("parkingAddress",parkContent.getText().toString());
                        parameter.put("token", ToolUtils.getUserToken(PublicParkRequientActivity.this));
                        // Tag 1 is the only request this screen sends, so reslut does not check
                        // it.
                        httpControll.doPost(url,PublicParkRequientActivity.this,1,parameter);
                    }
            }
        });
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        if (!TextUtils.isEmpty(jsonString)){
            // On success a toast is shown and the screen closes. An empty reply or any other code
            // leaves the form open with no message, so the user can submit again.
            if (resCode.equals("000000")){
                    Toast.makeText(this,"发布成功!\n如有合适的车位，优会停捷停将第一时间通知您",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
