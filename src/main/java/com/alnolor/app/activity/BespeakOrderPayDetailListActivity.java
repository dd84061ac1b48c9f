/*
 * Shows the transaction records of one order, named by the intent's order_no extra, in a list with
 * no pull-to-refresh. onCreate binds the list, builds the adapter over orderListInfo, reads the
 * order number and then sends a single request. reslut replaces the list contents on success, or
 * shows an error view with a retry button when the response body is empty.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnolor.app.R;
import com.alnolor.app.adapter.OrderPayDeatilAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.OrderPayDetailListBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class BespeakOrderPayDetailListActivity extends AppActivity implements HttpControll.HttpCallListener {
    @InjectView(R.id.list)
    MyListView list;
    private OrderPayDeatilAdapter adapter;
    private HttpControll httpControll;
    /**
     * The adapter holds this same list, so each success clears it and refills it in place.
     */
    private List<OrderPayDetailListBean> orderListInfo = new ArrayList<OrderPayDetailListBean>();
    /**
     * This is the only request type this screen sends, so the check in reslut always passes.
     */
    private static final int REQUEST_PULL_FROM_START = 1;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bespeak_order_pay_detail);
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }
    
    /**
     * 初始化控件
     */
    private void InitView() {
        setTitle("交易记录", true);
        httpControll = new HttpControll(this);
        adapter = new OrderPayDeatilAdapter(this, orderListInfo);
        list.setAdapter(adapter);
        // Read here, before InitDate runs, because sendRequest builds its URL from orderNo.
        orderNo = getIntent().getStringExtra("order_no");
        
    }

    private void sendRequest() {
        String requestUrl = HttpUrlFactory.GetOrderPayDeatilList(orderNo,
                ToolUtils.getUserToken(this));
        httpControll.doGet(requestUrl, this, REQUEST_PULL_FROM_START);
    }

    /**
     * 获取交易记录
     * 
     */
    private void InitDate() {
        sendRequest();
    }

    @Override
    public void reslut(final int requestType, String jsonString, String resCode,
            String resMsg) throws Exception {
        if (!TextUtils.isEmpty(jsonString)) {
            // A non-empty body whose code is not 000000 leaves the list and any error view as they
            // were.
            if ("000000".equals(resCode)) {
                ErrorInfoUtil.closeErrorMsg(list);
                ErrorInfoUtil.disShowNoDataView(list);
                JSONArray array = JSON.parseObject(jsonString).getJSONArray("data");
                // Each success replaces the whole list, so a retry never adds duplicate rows.
                if (orderListInfo.size() > 0) {
                    orderListInfo.clear();
                }
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        OrderPayDetailListBean orderListBean = JSON.toJavaObject(
                                array.getJSONObject(i), OrderPayDetailListBean.class);
                        orderListInfo.add(orderListBean);
                    }
                }
                adapter.notifyDataSetChanged();

                // Covers both a missing data array and an empty one.
                if (orderListInfo.size() == 0) {
                    ErrorInfoUtil.showNoDataView(this, list, "您暂无交易记录");
                }
            }
        } else {
            if (requestType == REQUEST_PULL_FROM_START) {
                // The retry button sends the same request again for the same orderNo.
                ErrorInfoUtil.openErrorMsg(this, list, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        sendRequest();
                    }
                }, "加载失败，请检查网络状态", null);
            }
        }

    }
    
    
}
