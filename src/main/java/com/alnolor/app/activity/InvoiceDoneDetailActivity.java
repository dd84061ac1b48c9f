/*
 * Shows one invoice. It takes an InvoiceHistoryBean from the Intent, requests that invoice's
 * details by id, and fills in the apply time, email, title, content and the list of parking
 * records. The reply also sets status, which the repeat-send handler reads. Only status 1 opens
 * SeeInvoiceActivity with the PDF URL; any other value shows a toast. initView must run before
 * initDate because the request uses httpControll.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.RecordInvoiceAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.InvoiceHistoryBean;
import com.alnolor.app.bean.InvoiceRecordInfo;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.scaleimageview.WrapContentListView;
import com.alnolor.app.utils.DateUtils;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDoneDetailActivity extends AppActivity {

    @InjectView(R.id.repeat_send)
    TextView repeatSend;
    @InjectView(R.id.applyTime)
    TextView applyTime;
    @InjectView(R.id.email)
    TextView email;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.history_list)
    WrapContentListView listView;

    private HttpControll httpControll;
    private InvoiceHistoryBean bean;
    private List<InvoiceRecordInfo> infoList = new ArrayList<InvoiceRecordInfo>();
    private RecordInvoiceAdapter recordInvoiceAdapter;
    /**
     * Starts at 2, so the button shows the toast until a successful reply replaces it with the
     * server's value.
     */
    int status = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_done_detail);
        ButterKnife.inject(this);
        initView();
        initDate();
    }

    private void initView() {
        setTitle("开票详情", true);
        httpControll = new HttpControll(this);
        repeatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle key is invoice_history_info, but it carries the PDF URL string, not
                // the bean.
                bundle.putString("invoice_history_info", bean.getPdfUrl());
                if (status == 1) {
                    toActivity(SeeInvoiceActivity.class,bundle);
                } else
                    Toast.makeText(InvoiceDoneDetailActivity.this, "电子发票图片开具中", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initDate() {
        bean = (InvoiceHistoryBean) getIntent().getSerializableExtra("invoice_history_info");
        String url = HttpUrlFactory.getInvoiceDetailInfo(ToolUtils.getUserToken(this), bean.getId());
        httpControll.doGet(url, new HttpControll.HttpCallListener() {
            @Override
            public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
                // A reply with an empty body, or with a resCode other than "000000", leaves the
                // fields and status unchanged.
                if (!TextUtils.isEmpty(jsonString) && resCode.equals("000000")) {
                    JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
                    // The apply time comes from the bean passed in the Intent, not from the reply.
                    applyTime.setText(DateUtils.getTimeYMDHMS(bean.getCreateTime()));
                    content.setText(json.getString("content"));
                    email.setText("电子邮箱：" + json.getString("email"));
                    title.setText(json.getString("title"));
                    status = json.getInteger("status");//1已开
                    JSONArray array = json.getJSONArray("parkingLogList");
                    // If there is no parkingLogList array, no adapter is set and the list stays
                    // empty.
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            // This local bean shadows the activity's field, so the repeat-send
                            // handler still reads the InvoiceHistoryBean from the Intent.
                            InvoiceRecordInfo bean = JSON.toJavaObject(array.getJSONObject(i), InvoiceRecordInfo.class);
                            infoList.add(bean);
                        }
                        recordInvoiceAdapter = new RecordInvoiceAdapter(InvoiceDoneDetailActivity.this, infoList, false);
                        listView.setAdapter(recordInvoiceAdapter);
                    }


                }
            }
        }, 1);
    }
}
