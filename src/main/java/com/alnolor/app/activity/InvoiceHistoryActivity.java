/*
 * Shows the user's invoice history as a paged pull-to-refresh list and opens a detail screen for a
 * tapped entry. onCreate wires the view, then the pull listeners, then issues the first-page load.
 * Pulling down reloads page 1, and pulling up asks for the next page while pageNo is below
 * totalPage. Every response comes back through reslut, which ends the refresh indicator, rebuilds
 * or extends historyInfoList and notifies the adapter.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.InvoiceHistoryAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.InvoiceHistoryBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import thirdparty.com.handmark.pulltorefresh.library.ILoadingLayout;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceHistoryActivity extends AppActivity implements HttpControll.HttpCallListener {
	
	/**
	 * Request codes passed to doGet and handed back as reslut's requestType, so one callback can
	 * tell a reload from a next-page append.
	 */
	private static final int REQUEST_PULL_FROM_END = 2;
	private static final int REQUEST_PULL_FROM_START = 1;
	@InjectView(R.id.history_list) PullToRefreshListView historyList;

	private HttpControll httpControll;
	private int pageNo = 1;
	/**
	 * Page count from the last successful response. It is 0 until then, so pulling up before any
	 * success finds no more pages.
	 */
	private int totalPage;
	private InvoiceHistoryAdapter invoiceHistoryAdapter;
	/**
	 * Backing rows for the list; reslut clears or appends to it and then notifies the adapter.
	 */
	private List<InvoiceHistoryBean> historyInfoList = new ArrayList<InvoiceHistoryBean>();
	/**
	 * True until the first successful response; it is forwarded to every doGet call.
	 */
	private boolean isFirst = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_history);
		ButterKnife.inject(this);
		InitView();
		BindListenerToControls();
		InitDate();
		
	}

	private void InitView() {
		setTitle("开票历史", true);
		// BOTH enables pull-down to reload and pull-up to load more; the labels below are set only
		// on the end (pull-up) loading layout.
		historyList.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout footLabels = historyList.getLoadingLayoutProxy(false, true);
		footLabels.setPullLabel(getString(R.string.pull_list_more));
		footLabels.setRefreshingLabel(getString(R.string.loading));
		footLabels.setReleaseLabel(getString(R.string.release_list_more));
		
		httpControll = new HttpControll(this);
		
		invoiceHistoryAdapter = new InvoiceHistoryAdapter(this, historyInfoList);
		historyList.setAdapter(invoiceHistoryAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list's header takes position 0
				InvoiceHistoryBean bean = historyInfoList.get(position-1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("invoice_history_info", bean);
				toActivity(InvoiceDoneDetailActivity.class, bundle);
			}
		});		
	}
	
	private void BindListenerToControls() {
		historyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		        Log.i("TB", "pull-to-refresh");
		        sendRequest(REQUEST_PULL_FROM_START);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.i("TB", "pull-to-load-more");
				sendRequest(REQUEST_PULL_FROM_END);
			}
		});
	}

	/**
	 * A reload always asks for page 1, and load-more asks for pageNo + 1 only while pages remain.
	 * Example: with totalPage 3 and pageNo 1 it requests page 2, then page 3; at pageNo 3 it only
	 * shows the toast.
	 */
	private void sendRequest(int refreshType) {
		String url;
		switch (refreshType){
		case REQUEST_PULL_FROM_START:
			url = HttpUrlFactory.GetInvoiceHistoryRecord(1, ToolUtils.getUserToken(this));
			httpControll.doGet(url, InvoiceHistoryActivity.this,REQUEST_PULL_FROM_START ,isFirst ,true);
			break;
		case REQUEST_PULL_FROM_END:
			if(pageNo < totalPage){
				url = HttpUrlFactory.GetInvoiceHistoryRecord(pageNo + 1, ToolUtils.getUserToken(this));
				httpControll.doGet(url, InvoiceHistoryActivity.this,REQUEST_PULL_FROM_END ,isFirst ,true);
			}else{
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
				// No request is sent here, so reslut will not end the pull-up indicator; this
				// delayed call ends it instead.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						historyList.onRefreshComplete();
					}
				}, 500);
			}
			break;
		}
	}
	
	private void InitDate() {
		sendRequest(REQUEST_PULL_FROM_START);
		
	}
	
	@Override
	public void reslut(final int requestType ,  String jsonString, String resCode, String resMsg)throws Exception {
		// Runs before any check, so the indicator stops on every response, failures included.
		historyList.onRefreshComplete();
		if (!TextUtils.isEmpty(jsonString)) {
			if("000000".equals(resCode)){
				ErrorInfoUtil.closeErrorMsg(historyList);
				ErrorInfoUtil.disShowNoDataView(historyList);
				isFirst = false;
				JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
				totalPage = json.getIntValue("totalPage");
				JSONArray array = json.getJSONArray("data");
				switch (requestType) {
				case REQUEST_PULL_FROM_START:
					// A reload replaces the list, so the page counter restarts at 1 whatever pages
					// were shown before.
					pageNo = 1;
					if (historyInfoList.size() > 0) {
						historyInfoList.clear();
					}
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							InvoiceHistoryBean bean = JSON.toJavaObject(array.getJSONObject(i),
									InvoiceHistoryBean.class);
							historyInfoList.add(bean);
						}
						invoiceHistoryAdapter.notifyDataSetChanged();
						if(historyInfoList.size() == 0){
							ErrorInfoUtil.showNoInvoiceDataView(InvoiceHistoryActivity.this,historyList,"您暂无开票记录");
						}
					} else {
						// When the array is missing, the list stays cleared but no empty-state
						// view is shown.
						invoiceHistoryAdapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_PULL_FROM_END:
					// The counter advances even when the array is null, keeping it in step with
					// the page that was requested.
					pageNo++;
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							InvoiceHistoryBean bean = JSON.toJavaObject(array.getJSONObject(i),
									InvoiceHistoryBean.class);
							historyInfoList.add(bean);
						}
						invoiceHistoryAdapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
				}
			}
		}else{
			// Only a failed reload shows the error view, and its retry resends the same request
			// type; a failed load-more just stops the indicator.
			if(requestType == REQUEST_PULL_FROM_START){
				ErrorInfoUtil.openErrorMsg(this, historyList, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						sendRequest(requestType);
					}
				}, "加载失败，请检查网络状态", null);
			}
		}

	}
	
}
