/*
 * Shows the rows the server returns for one order, passed in the intent. onCreate binds the views,
 * then InitView attaches an adapter over the listBeans list. InitDate then issues a GET built from
 * the user token and that order. reslut refills the same list in place and notifies the adapter;
 * when the response body is empty, it shows an error panel whose retry repeats InitDate.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnolor.app.R;
import com.alnolor.app.adapter.PayMonthFreesdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.MonthFreesBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;

public class PayMonthFeesActivity extends AppActivity implements HttpControll.HttpCallListener {
	
	private static final int HTTP_TYPE_GET_LIST = 1;
	
	@InjectView(R.id.list)
    ListView list;

	/**
	 * The adapter keeps this exact list, so reslut clears and refills it rather than replacing it.
	 */
	private ArrayList<MonthFreesBean> listBeans = new ArrayList<MonthFreesBean>();
	private PayMonthFreesdapter adapter;
	
	private HttpControll httpControll;
	private String order;
	private String totalAmt;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_month_fees);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}
	
	private void InitView() {
		setTitle("包月超时欠费", true);
		httpControll = new HttpControll(this);
		adapter = new PayMonthFreesdapter(this, listBeans);
		list.setAdapter(adapter);
	}
	
	private void InitDate() {
		order = getIntent().getStringExtra("month_frees_order");
		String url = HttpUrlFactory.getunPayOrderParkings(ToolUtils.getUserToken(this), order);
		httpControll.doGet(url, this, HTTP_TYPE_GET_LIST);
	}
	
	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		if (requestType==HTTP_TYPE_GET_LIST) {
			// Any earlier error panel is closed first, so a retry that succeeds leaves no stale
			// message.
			ErrorInfoUtil.closeErrorMsg(list);
			if (!TextUtils.isEmpty(jsonString)) {
				// A non-success code leaves the current rows unchanged; a success with no data
				// array clears the list and shows it empty.
				if(resCode.equals("000000")){
					listBeans.clear();
					JSONArray json = JSON.parseObject(jsonString).getJSONArray("data");
					if(json!=null){
						for (int i = 0; i < json.size(); i++) {
							MonthFreesBean bean = JSON.toJavaObject(json.getJSONObject(i), MonthFreesBean.class);
							listBeans.add(bean);
						}
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				ErrorInfoUtil.openErrorMsg(PayMonthFeesActivity.this, list, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InitDate();
					}
				}, "加载失败，请检查网络状态", null);
			}
		}
	}
	
}
