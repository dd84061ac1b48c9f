/*
 * Lists the user's parking records, ten per page, in a pull-to-refresh list and opens a detail
 * screen for a tapped record. sendRequest asks for page 1 on create and on each pull-down, and for
 * pageNo + 1 on a pull-up while pageNo is below totalPage. reslut replaces or appends records to
 * match and keeps the paging state. The title bar gets an extra text button that opens the invoice
 * records screen, and onItemClick routes by the record's parking type, status, pay support and
 * checkout type.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.UserParkHistoryAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkHistoryInfo;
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

public class UserParkHistoryActivity extends AppActivity implements
		AdapterView.OnItemClickListener, HttpControll.HttpCallListener {

	private static final int REQUEST_PULL_FROM_START = 1;
	private static final int REQUEST_PULL_FROM_END = 2;
	@InjectView(R.id.history_list)
	PullToRefreshListView historyList;

	private List<ParkHistoryInfo> historyInfoList = new ArrayList<ParkHistoryInfo>();

	/**
	 * Advances only in reslut when a later page arrives, and is set back to 1 on each page-1
	 * answer.
	 */
	private int pageNo = 1; // 当前页数

	/**
	 * Zero until the first successful response, so an early pull-up only shows the no-more toast.
	 */
	private int totalPage;

	private HttpControll httpControll;
	private UserParkHistoryAdapter userParkHistoryAdapter;
	/**
	 * Passed to doGet as its fourth argument; stays true until the first response with the success
	 * code.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_park_history);
		ButterKnife.inject(this);
		InitView();
		BindListenerToControls();
		InitDate();
	}

	private void InitView() {
		setTitle("停车记录", true);
		TextView textView = new TextView(this);
		textView.setTextColor(getResources().getColorStateList(
				R.color.color6_color9_select));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setText("开发票");
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toActivity(InvoiceRecordListActivity.class, null);
			}
		});
		addRightView(textView);
		historyList.setMode(PullToRefreshBase.Mode.BOTH);
		historyList.setOnItemClickListener(this);
		ILoadingLayout endLabels = historyList.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel(getString(R.string.pull_list_more));
		endLabels.setRefreshingLabel(getString(R.string.loading));// 刷新时
		endLabels.setReleaseLabel(getString(R.string.release_list_more));// 松开刷新
		// Created here because InitDate, which runs after InitView, sends through it at once.
		httpControll = new HttpControll(this);
		userParkHistoryAdapter = new UserParkHistoryAdapter(this, historyInfoList);
		historyList.setAdapter(userParkHistoryAdapter);

	}

	private void BindListenerToControls() {
		historyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				Log.i("TB", "pull-to-refresh");
				sendRequest(REQUEST_PULL_FROM_START);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				Log.i("TB", "pull-to-load-more");
				sendRequest(REQUEST_PULL_FROM_END);

			}
		});

	}

	private void sendRequest(int requestType) {
		String url = "";
		switch (requestType) {
		case REQUEST_PULL_FROM_START:
			// 初始化
			url = HttpUrlFactory.GetParkHistory(1, "10", ToolUtils.getUserToken(this));
			httpControll.doGet(url, this, REQUEST_PULL_FROM_START, isFirst, true);
			break;
		case REQUEST_PULL_FROM_END:
			// 上拉加载更多
			if (pageNo < totalPage) {
				url = HttpUrlFactory.GetParkHistory(pageNo + 1, "10", ToolUtils.getUserToken(this));
				httpControll.doGet(url, this, REQUEST_PULL_FROM_END, isFirst, true);

			} else {
				Toast.makeText(UserParkHistoryActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
				// Nothing was sent, so reslut will not close the indicator; it is closed here
				// after 500 ms.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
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
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		historyList.onRefreshComplete();
		if (!TextUtils.isEmpty(jsonString)) {
			if ("000000".equals(resCode)) {
				// The error and no-data views are cleared only on the success code; a non-success
				// body leaves them as they were.
				ErrorInfoUtil.closeErrorMsg(historyList);
				ErrorInfoUtil.disShowNoDataView(historyList);
				isFirst = false;
				JSONObject json = JSON.parseObject(jsonString);
				JSONObject data = json.getJSONObject("data");
				// Read before the switch so the next pull-up compares against it. Example:
				// totalPage 2 after page 1 allows loading page 2, and then 2 < 2 stops further
				// loads.
				totalPage = data.getIntValue("totalPage");
				JSONArray array = data.getJSONArray("data");
				switch (requestType) {
				case REQUEST_PULL_FROM_START:
					pageNo = 1;
					if (historyInfoList.size() > 0) {
						historyInfoList.clear();
					}
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							ParkHistoryInfo bean = JSON.toJavaObject(
									array.getJSONObject(i),
									ParkHistoryInfo.class);
							historyInfoList.add(bean);
						}
						userParkHistoryAdapter.notifyDataSetChanged();
						// The no-data view appears only for a page-1 response whose array is
						// present and empty. A missing array empties the list without it.
						if (historyInfoList.size() == 0) {
							// 数据为空
							ErrorInfoUtil.showNoDataView(this, historyList,
									"您暂无停车记录");
						}
					} else {
						userParkHistoryAdapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_PULL_FROM_END:
					// Advances on any success-code answer to a pull-up, even when the array is
					// missing.
					pageNo++;
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							ParkHistoryInfo bean = JSON.toJavaObject(
									array.getJSONObject(i),
									ParkHistoryInfo.class);
							historyInfoList.add(bean);
						}
						userParkHistoryAdapter.notifyDataSetChanged();
					}

					break;

				default:
					break;
				}
			}
		} else {
			// 加载发生错误
			if (requestType == REQUEST_PULL_FROM_START){
				ErrorInfoUtil.openErrorMsg(UserParkHistoryActivity.this,
						historyList, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								sendRequest(requestType);
							}
						}, "加载失败，请检查网络状态", null);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击历史记录
		ParkHistoryInfo bean = historyInfoList.get(position - 1);
		Bundle bundle = new Bundle();
		if (null != bean) {
			// Only parkingType "0" opens a screen; a record of any other type does nothing when
			// tapped.
			if (bean.getParkingType().equals("0")) {
				// Example routing: status "1" with isSupportPay "1" opens HistoryNotLeaveActivity;
				// status "1" without pay support opens HistoryCashCardActivity with is_support_pay
				// false; any other status with checkoutType "2" opens HistoryCashCardActivity;
				// otherwise HistoryLeavedActivity opens.
				if (bean.getStatus().equals("1")) {
					// 表示未离开
					if (bean.getIsSupportPay().equals("1")) {
						// 可以待预结
						bundle.putString("parking_log_id", bean.getId());
						toActivity(HistoryNotLeaveActivity.class, bundle);
					} else {
						bundle.putString("parking_log_id", bean.getId());
						bundle.putBoolean("is_support_pay", false);
						toActivity(HistoryCashCardActivity.class, bundle);
					}
				} else {// 表示已离开
					if (bean.getCheckoutType().equals("2")) {// 现金离场
						bundle.putString("parking_log_id", bean.getId());
						// The cash-checkout case reaches the same screen as the unpaid case above,
						// but without the is_support_pay flag.
						toActivity(HistoryCashCardActivity.class, bundle);
					} else {
						bundle.putString("parking_log_id", bean.getId());
						toActivity(HistoryLeavedActivity.class, bundle);
					}

				}

			}
		}

	}

}
