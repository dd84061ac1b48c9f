/*
 * Shows the user's monthly orders page by page and opens an order's detail screen on tap. onCreate
 * binds the views, builds the adapter over orderListInfo, loads page one and then attaches the
 * pull listeners. Pulling down reloads page one and replaces the list. Pulling up fetches page
 * pageNo + 1 while pages remain. Every response comes back through reslut, which updates
 * totalPage, pageNo and the shared list before notifying the adapter.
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
import com.alnolor.app.adapter.OrderlistAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.OrderListBean;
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

/**
 * 包月订单
 * 
 */
public class BespeakOrderListActivity extends AppActivity implements
		AdapterView.OnItemClickListener, HttpControll.HttpCallListener {
	@InjectView(R.id.bespeak_order)
	PullToRefreshListView bespeakOrder;
	private OrderlistAdapter adapter;
	private HttpControll httpControll;
	/**
	 * The last page loaded and appended. It starts at 1, and each successful reload sets it back
	 * to 1.
	 */
	private int pageNo = 1;
	/**
	 * The page count from the latest successful response. It is 0 until the first one arrives, so
	 * a pull-up before then only shows the no-more-data toast.
	 */
	private int totalPage;
	/**
	 * The adapter holds this same list, so it is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	private List<OrderListBean> orderListInfo = new ArrayList<OrderListBean>();
	private static final int REQUEST_PULL_FROM_START = 1;
	private static final int REQUEST_PULL_FROM_END = 2;
	/**
	 * Passed to every doGet call and set to false after the first successful response.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_bespeak_order);
		ButterKnife.inject(this);
		// InitView must run before InitDate, because sendRequest uses httpControll and reslut uses
		// the adapter, and both are created there.
		InitView();
		InitDate();
		BindListenerToControls();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {
		setTitle("包月订单", true);
		bespeakOrder.setMode(PullToRefreshBase.Mode.BOTH);
		bespeakOrder.setOnItemClickListener(this);
		// 修改上拉加载的文本内容
		ILoadingLayout footLabels = bespeakOrder.getLoadingLayoutProxy(false,
				true);
		footLabels.setPullLabel(getString(R.string.pull_list_more));
		footLabels.setRefreshingLabel(getString(R.string.loading));
		footLabels.setReleaseLabel(getString(R.string.release_list_more));

		httpControll = new HttpControll(this);
		adapter = new OrderlistAdapter(this, orderListInfo);
		bespeakOrder.setAdapter(adapter);
	}

	/**
	 * 绑定刷新监听
	 */

	private void BindListenerToControls() {
		bespeakOrder
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.i("TB", "pull-to-refresh");
						sendRequest(REQUEST_PULL_FROM_START);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.i("TB", "pull-to-load-more");
						sendRequest(REQUEST_PULL_FROM_END);
					}

				});

	}

	private void sendRequest(int refreshType) {
		String requestUrl = null;
		switch (refreshType) {
		case REQUEST_PULL_FROM_START:
			// Always asks for page 1 with a page size of 10, whatever pageNo holds.
			requestUrl = HttpUrlFactory.GetOrderList(1, "10",
					ToolUtils.getUserToken(this));
			httpControll.doGet(requestUrl, this, REQUEST_PULL_FROM_START,
					isFirst, true);
			break;
		case REQUEST_PULL_FROM_END:
			// Pull-up requests only when another page exists; pageNo advances when that page has
			// arrived.
			if (pageNo < totalPage) {
				// Example: with totalPage 3 and pageNo 1, this asks for page 2. Once page 2
				// arrives, pageNo is 2 and the next pull asks for page 3. After that, 3 < 3 is
				// false and the toast shows.
				requestUrl = HttpUrlFactory.GetOrderList(pageNo + 1, "10",
						ToolUtils.getUserToken(this));
				httpControll.doGet(requestUrl, this, REQUEST_PULL_FROM_END,
						isFirst, true);
			} else {
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
				// No request is sent on this path, so reslut never closes the refresh state; it is
				// closed here after 500 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bespeakOrder.onRefreshComplete();
					}
				}, 500);

			}
			break;
		}

	}

	/**
	 * 获取订单列表
	 * 
	 */
	private void InitDate() {
		sendRequest(REQUEST_PULL_FROM_START);
	}

	@Override
	public void reslut(final int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		// Closes the pull indicator for success and failure alike. A non-empty body whose code is
		// not 000000 changes nothing else.
		bespeakOrder.onRefreshComplete();
		if (!TextUtils.isEmpty(jsonString)) {
			if ("000000".equals(resCode)) {
				ErrorInfoUtil.closeErrorMsg(bespeakOrder);
				ErrorInfoUtil.disShowNoDataView(bespeakOrder);
				isFirst = false;
				JSONObject json = JSON.parseObject(jsonString)
						.getJSONObject("data");
				totalPage = json.getIntValue("totalPage");
				JSONArray array = json.getJSONArray("data");
				switch (requestType) {
				case REQUEST_PULL_FROM_START:
					// A reload throws away every appended page and starts paging again at page 1.
					pageNo = 1;
					if (orderListInfo.size() > 0) {
						orderListInfo.clear();
					}
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							OrderListBean orderListBean = JSON.toJavaObject(
									array.getJSONObject(i), OrderListBean.class);
							orderListInfo.add(orderListBean);
						}
					}
					adapter.notifyDataSetChanged();
					if(orderListInfo.size() == 0){
						ErrorInfoUtil.showNoDataView(this, bespeakOrder, "您暂无订单");
					}
					break;
				case REQUEST_PULL_FROM_END:
					// Advances even when the response has no data array, so the next pull asks for
					// the following page.
					pageNo++;
					if (array != null) {
						for (int i = 0; i < array.size(); i++) {
							OrderListBean orderListBean = JSON.toJavaObject(
									array.getJSONObject(i), OrderListBean.class);
							orderListInfo.add(orderListBean);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		} else {
			// Only a failed first-page load shows the error view, and its retry repeats the same
			// request type. A failed pull-up just leaves the list as it was.
			if (requestType == REQUEST_PULL_FROM_START) {
				ErrorInfoUtil.openErrorMsg(this, bespeakOrder,
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								sendRequest(requestType);
							}
						}, "加载失败，请检查网络状态", null);
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of orderListInfo, so position 1 maps to the first bean.
		OrderListBean bean = orderListInfo.get(position - 1);
		Bundle bundle = new Bundle();
		if (bean != null) {
			bundle.putSerializable("order_info", bean);
			toActivity(OrderDetailedActivity.class, bundle);
		}

	}

}
