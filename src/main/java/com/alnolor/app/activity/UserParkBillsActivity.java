/*
 * Shows the user's bills in a pull-to-refresh list, fetched one page at a time. Page 1 is
 * requested on create and on each pull-down; a pull-up asks for pageNo + 1 only while pageNo is
 * below the totalPage reported by the last response. Every response comes back through reslut,
 * which replaces the list for page-1 requests or appends to it for later pages, and advances
 * pageNo. The adapter is built on userBillBeanList, and each change to the list is followed by
 * notifyDataSetChanged.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.UserBillListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UserBillBean;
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

public class UserParkBillsActivity extends AppActivity implements  HttpControll.HttpCallListener{
	/**
	 * Request types passed to doGet and handed back to reslut, which uses them to decide between
	 * replacing and appending.
	 */
	private static final int REQUEST_PULL_FROM_START = 1;
	private static final int REQUEST_PULL_FROM_END = 2;
	@InjectView(R.id.ptrlParkRecord)
	PullToRefreshListView ptrlParkRecord;// 账单列表
	@InjectView(R.id.ntextview)
	TextView ntextview;

	private UserBillListAdapter userBillListAdapter;
	private List<UserBillBean> userBillBeanList = new ArrayList<UserBillBean>();// 账单 信息

	/**
	 * Last page merged into the list; only reslut changes it, so a failed load-more leaves it as
	 * it was and the same page is asked for again next time.
	 */
	private int pageNo = 1; // 当前页数

	/**
	 * Zero until the first successful response, so a pull-up before then finds 1 < 0 false and
	 * shows the no-more toast.
	 */
	private int totalPage;
	private HttpControll httpControll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_park_bills);
		ButterKnife.inject(this);
		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle(getString(R.string.bills), true);
		// BOTH enables pull-down and pull-up; only the pull-up labels are replaced here.
		ptrlParkRecord.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout endLabels = ptrlParkRecord.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel(getString(R.string.pull_list_more));
		endLabels.setRefreshingLabel(getString(R.string.loading));// 刷新时
		endLabels.setReleaseLabel(getString(R.string.release_list_more));// 松开刷新

		userBillListAdapter = new UserBillListAdapter(UserParkBillsActivity.this, userBillBeanList);
		ptrlParkRecord.setAdapter(userBillListAdapter);
		BindListenerToControls();
	}

	private void InitDate() {
		// httpControll is created here, and sendRequest relies on it; onCreate runs InitDate
		// before the user can pull.
		httpControll = new HttpControll(UserParkBillsActivity.this);
		String url = HttpUrlFactory.GetRechargeList(pageNo, ToolUtils.getUserToken(this));
		httpControll.doGet(url, UserParkBillsActivity.this, REQUEST_PULL_FROM_START);
	}

	private void BindListenerToControls() {

		ptrlParkRecord
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						sendRequest(REQUEST_PULL_FROM_START);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉加载更多
						sendRequest(REQUEST_PULL_FROM_END);

					}
				});
	}

	/**
	 * 请求数据
	 * 
	 * @param requestType
	 *            REQUEST_PULL_FROM_START 下拉；REQUEST_PULL_FROM_END 上拉
	 * */
	private void sendRequest(int requestType) {
		String url = "";
		Log.i("TB", requestType + "");
		switch (requestType) {
		case REQUEST_PULL_FROM_START:
			// 初始化
			url = HttpUrlFactory.GetRechargeList(1, ToolUtils.getUserToken(this));
			httpControll.doGet(url, UserParkBillsActivity.this,
					REQUEST_PULL_FROM_START, false, true);
			break;
		case REQUEST_PULL_FROM_END:
			// 上拉加载更多
			if (pageNo < totalPage) {
				// pageNo advances in reslut when that page has arrived.
				url = HttpUrlFactory.GetRechargeList(pageNo + 1, ToolUtils.getUserToken(this));
				httpControll.doGet(url, UserParkBillsActivity.this,
						REQUEST_PULL_FROM_END, false, true);
			} else {
				Toast.makeText(UserParkBillsActivity.this, "没有更多数据",
						Toast.LENGTH_SHORT).show();
				// No request was sent, so reslut will not close the indicator; it is closed here
				// after 500 ms.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ptrlParkRecord.onRefreshComplete();
					}
				}, 500);
			}

			break;

		}
		Log.i("TB", "pageNo：" + pageNo + "");
	}

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) {
		// Closes the pull indicator first, whatever the outcome.
		ptrlParkRecord.onRefreshComplete();
		UserBillBean userBillBean;
		if (!TextUtils.isEmpty(jsonString)) {
			ErrorInfoUtil.closeErrorMsg(ptrlParkRecord);
			// A body with any other code changes nothing beyond closing the indicator and the
			// error view.
			if (resCode.equals("000000")) {
				JSONObject json = JSON.parseObject(jsonString);
				JSONObject data = json.getJSONObject("data");
				// Read before the switch so the next pull-up check uses this response's count.
				// Example: totalPage 3 after page 2 allows one more load, page 3, and then 3 < 3
				// stops further loads.
				totalPage = data.getIntValue("totalPage");
				JSONArray array = data.getJSONArray("data");
				switch (requestType) {
				case REQUEST_PULL_FROM_START:
					pageNo = 1;
					userBillBeanList.clear();
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							Log.i("i", i + "");
							userBillBean = JSON.toJavaObject(
									array.getJSONObject(i), UserBillBean.class);
							userBillBeanList.add(userBillBean);
						}

						// The empty-list text is toggled only when the array is present; a missing
						// array clears the list but leaves the text as it was.
						if (array.size() == 0){
							ntextview.setVisibility(View.VISIBLE);
						}else{
							ntextview.setVisibility(View.GONE);
						}
					}
					userBillListAdapter.notifyDataSetChanged();
					break;
				case REQUEST_PULL_FROM_END:
					// Advances on any success-code answer to a pull-up, even when the array is
					// missing.
					pageNo++;
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							userBillBean = JSON.toJavaObject(
									array.getJSONObject(i), UserBillBean.class);
							userBillBeanList.add(userBillBean);
						}
						userBillListAdapter.notifyDataSetChanged();
					}

					break;

				default:
					break;
				}
			}
		} else {
			// 加载发生错误
			ErrorInfoUtil.openErrorMsg(UserParkBillsActivity.this,
					ptrlParkRecord, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Retries with the same request type as the one that failed.
							sendRequest(requestType);
						}
					}, "加载失败，请检查网络状态", null);
		}

	}
}
