/*
 * Lists parking records that can still be invoiced, lets the user pick several from one parking
 * lot, sums their amounts and passes the picks on to the invoicing screen. sendRequest issues a
 * reload or next-page request, and reslut rebuilds or extends infoList. indexList holds the
 * selected positions in infoList, so it is cleared whenever infoList is rebuilt. A receiver
 * registered in onCreate and unregistered in onDestroy reloads page 1 when a broadcast with the
 * INVOICE_APPLY_SUCCESS action arrives.
 */
package com.alnolor.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.alnolor.app.bean.InvoiceRecordInfo;
import com.alnolor.app.bean.InvoiceRecordInfoList;
import com.alnolor.app.dialog.DialogFactory;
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

public class InvoiceRecordListActivity extends AppActivity implements AdapterView.OnItemClickListener,HttpControll.HttpCallListener{

	private static final int REQUEST_PULL_FROM_END = 2;
	private static final int REQUEST_PULL_FROM_START = 1;
	/**
	 * Any broadcast with this action that reaches the receiver makes this screen reload page 1 and
	 * drop the selection.
	 */
	public static final String INVOICE_APPLY_SUCCESS = "invoiceApplySucc";    //发票申请成功
	@InjectView(R.id.history_list) PullToRefreshListView historyList;
	@InjectView(R.id.pay_amout) TextView payAmout;
	@InjectView(R.id.btnNext) Button btnNext;
	@InjectView(R.id.bottom_layout) LinearLayout bottomLayout;
	
	private HttpControll httpControll;
	private int pageNo = 1;
	private int totalPage;
	private RecordInvoiceAdapter recordInvoiceAdapter;
	private List<InvoiceRecordInfo> infoList = new ArrayList<InvoiceRecordInfo>();
	private boolean isFirst = true;
	private IntentFilter intentFilter;
	
	/**
	 * Selected row positions in infoList (list position minus one), in the order they were picked.
	 * The park check, the amount sum and the next button all read through it.
	 */
	public List<Integer> indexList = new ArrayList<Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_invoice_list);
		ButterKnife.inject(this);
		InitView();
		BindListenerToControls();
		InitDate();
		registerBroadcast();
	}

	private void InitView() {
		setTitle(getString(R.string.invoice_record), true);
		// A text view added to the title bar opens the invoice history screen.
		final TextView rightView = new TextView(this);
		rightView.setTextColor(getResources().getColorStateList(R.color.color6_color9_select));
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		rightView.setText("开票历史");
		rightView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				toActivity(InvoiceHistoryActivity.class, null);
			}
		});
		addRightView(rightView);
		
		historyList.setMode(PullToRefreshBase.Mode.BOTH);
		historyList.setOnItemClickListener(this);
		ILoadingLayout footLabels = historyList.getLoadingLayoutProxy(false, true);
		footLabels.setPullLabel(getString(R.string.pull_list_more));
		footLabels.setRefreshingLabel(getString(R.string.loading));
		footLabels.setReleaseLabel(getString(R.string.release_list_more));
		
		httpControll = new HttpControll(this);
		
		recordInvoiceAdapter = new RecordInvoiceAdapter(this, infoList,true);
		historyList.setAdapter(recordInvoiceAdapter);
		// Sends the selected records, in pick order, wrapped in one InvoiceRecordInfoList under
		// invoice_record_info. With nothing loaded or nothing picked, it only shows a toast.
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(infoList.size() == 0){
					Toast.makeText(InvoiceRecordListActivity.this, "暂无可开具发票停车记录", Toast.LENGTH_LONG).show();
				}else if(indexList.size() == 0){
					Toast.makeText(InvoiceRecordListActivity.this, "至少选择一个停车记录开具发票", Toast.LENGTH_LONG).show();
				}else{
					InvoiceRecordInfoList bean = new InvoiceRecordInfoList();
					List<InvoiceRecordInfo> infoListTemp = new ArrayList<InvoiceRecordInfo>();
					for(int i=0;i<indexList.size();i++){
						infoListTemp.add(infoList.get(indexList.get(i)));
					}
					bean.setInvoiceRecordInfoList(infoListTemp);
					Bundle bundle = new Bundle();
					bundle.putSerializable("invoice_record_info", bean);
					toActivity(InvoicingActivity.class, bundle);
					
				}
			}
		});
		// The dialog from DialogFactory is shown each time this screen is created.
		Dialog dialog = DialogFactory.disInvoiceNoteDialog(this, null);
		dialog.show();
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
	 * A reload asks for page 1, and load-more asks for pageNo + 1 only while pageNo is below
	 * totalPage. Otherwise it shows a toast and, after 500 ms, ends the pull-up indicator, because
	 * no response will come to end it.
	 */
	private void sendRequest(int refreshType) {
		String url;
		switch (refreshType){
		case REQUEST_PULL_FROM_START:
			url = HttpUrlFactory.GetInvoiceRecord(1, ToolUtils.getUserToken(this));
			httpControll.doGet(url, InvoiceRecordListActivity.this,REQUEST_PULL_FROM_START ,isFirst ,true);
			break;
		case REQUEST_PULL_FROM_END:
			if(pageNo < totalPage){
				url = HttpUrlFactory.GetInvoiceRecord(pageNo + 1, ToolUtils.getUserToken(this));
				httpControll.doGet(url, InvoiceRecordListActivity.this,REQUEST_PULL_FROM_END ,isFirst ,true);
			}else{
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						historyList.onRefreshComplete();
					}
				}, 500);
			}
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void InitDate() {
		sendRequest(REQUEST_PULL_FROM_START);
	}
	
	private void registerBroadcast() {
        // The filter is created once and reused; the registration pairs with unregisterReceiver in
        // onDestroy.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }

        intentFilter.addAction(INVOICE_APPLY_SUCCESS);
        registerReceiver(receiver, intentFilter);
    }
    
	/**
	 * Created with the instance, so it already exists when onCreate registers it.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
           if(action.equals(INVOICE_APPLY_SUCCESS)){
        	   // Reloading page 1 also clears indexList and resets the shown total, through
        	   // reslut.
        	   InitDate();
           }
        }
    };
    
	@Override
	public void reslut(final int requestType ,  String jsonString, String resCode, String resMsg)throws Exception {
		// Ends the pull indicator on every response, before anything else.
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
					// Positions in indexList refer to the old infoList, so a reload must drop them
					// and zero the shown total along with the rows.
					pageNo = 1;
					if (infoList.size() > 0) {
						infoList.clear();
					}
					if(indexList.size() > 0){
						indexList.clear();
					}
					payAmout.setText("0.00");
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							InvoiceRecordInfo bean = JSON.toJavaObject(array.getJSONObject(i),
									InvoiceRecordInfo.class);
							infoList.add(bean);
						}
						recordInvoiceAdapter.notifyDataSetChanged();
						if(infoList.size() == 0){
							ErrorInfoUtil.showNoInvoiceDataView(InvoiceRecordListActivity.this,historyList,"您暂无可开发票记录");
						}
					} else {
						// A missing array leaves the cleared list without the empty-state view.
						recordInvoiceAdapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_PULL_FROM_END:
					// Appending keeps earlier positions unchanged, so the selection stays valid
					// across load-more; pageNo rises even when the array is null.
					pageNo++;
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							InvoiceRecordInfo bean = JSON.toJavaObject(array.getJSONObject(i),
									InvoiceRecordInfo.class);
							infoList.add(bean);
						}
						recordInvoiceAdapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
				}
			}
		}else{
			// Only a failed reload shows the error view, and its retry resends the same request
			// type; a failed load-more is silent.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		InvoiceRecordInfo bean = infoList.get(position-1);
		boolean isContain = false;
		if(indexList.size() != 0){
			for(int i=0;i<indexList.size();i++){
				if(indexList.get(i) == position-1){
					// remove(int) drops the entry at index i, not the value position-1.
					indexList.remove(i);
					bean.setChoose(false);
					isContain = true;
					break;
				}
			}
			if(!isContain){
				// only records of the same parking lot can share one invoice
				Boolean isOtherPark = false;
				for(int i=0;i<indexList.size();i++){
					if(bean.getParkName() != null&&!bean.getParkName().equals(infoList.get(indexList.get(i)).getParkName())){
						Toast.makeText(InvoiceRecordListActivity.this, "不能开具不同停车场的发票哦", Toast.LENGTH_LONG).show();
						isOtherPark = true;
					}
				}
				if(!isOtherPark){
					indexList.add(position-1);
					bean.setChoose(true);
				}
			}
		}else{
			indexList.add(position-1);
			bean.setChoose(true);
		}
		
		
		// Stores the bean back at its slot after its choose flag changed, then the adapter
		// redraws.
		infoList.set(position-1, bean);
		recordInvoiceAdapter.notifyDataSetChanged();
		
		// Recomputes the total from every selected row on each tap. Example: selected amounts 5
		// and 12.5 give 17.5, which getFormat2Num formats for payAmout.
		double amt = 0;
		for(int i =0;i<indexList.size();i++){
			amt += Double.valueOf(infoList.get(indexList.get(i)).getAmount());
		}
		payAmout.setText(ToolUtils.getFormat2Num(amt));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
