/*
 * Shows the user's coupons in a pull-to-refresh list that pages through the server ten at a time.
 * Pulling down reloads page 1 and replaces the list. Pulling up asks for the next page only while
 * pageNo is below totalPage; otherwise it shows a toast and ends the spinner half a second later.
 * reslut is the single callback for both kinds of request: it stops the spinner, reads totalPage
 * and the page's coupons, then either rebuilds the list or appends to it and notifies the adapter.
 * A rule icon in the title bar opens the coupon rules page.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.CouponListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.CouponsBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import thirdparty.com.handmark.pulltorefresh.library.ILoadingLayout;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CouponActivity extends AppActivity implements HttpControll.HttpCallListener {

	/**
	 * Each constant is both the refresh type for sendRequest and the request id that comes back to
	 * reslut.
	 */
	private final static int REQUEST_PULL_FROM_START = 1;
	private final static int REQUEST_PULL_FROM_END = 2;
	@InjectView(R.id.bespeak_order)
	PullToRefreshListView bespeakOrder;
	@InjectView(R.id.no_data)
	LinearLayout noData;

	private CouponListAdapter adapter;
	private HttpControll httpControll;
	/**
	 * This list is passed to the adapter; reslut changes it and then notifies the adapter.
	 */
	private List<CouponsBean> list = new ArrayList<CouponsBean>();
	/**
	 * Holds the last page loaded. It resets to 1 on a reload and goes up by one when a next page
	 * arrives.
	 */
	private int pageNo = 1;
	/**
	 * Stays 0 until the first successful reply, so a pull-up before then shows the toast, because
	 * 1 < 0 is false.
	 */
	private int totalPage;
	/**
	 * 是否为第一次请求
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_view);
		ButterKnife.inject(this);

		// InitView must run first, because it creates httpControll, which InitDate's request uses.
		InitView();
		InitDate();
		BindListenerToControls();
	}

	private void InitDate() {
		// 初始化“规则”按钮
		ImageView rightView = new ImageView(this);
		// The rule icon is 18 dp square.
		LinearLayout.LayoutParams imgvwDimens = new LinearLayout.LayoutParams(
				ToolUtils.dip2px(this, 18), ToolUtils.dip2px(this, 18));
		rightView.setLayoutParams(imgvwDimens);
		rightView.setImageResource(R.drawable.rule_info);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toActivity(CouponWebView.class, null);
			}
		});
		addRightView(rightView);

		sendRequest(REQUEST_PULL_FROM_START);
	}

	private void InitView() {
		setTitle("优惠券", true);

		adapter = new CouponListAdapter(this, list);
		bespeakOrder.setAdapter(adapter);

		httpControll = new HttpControll(this);

		bespeakOrder.setMode(PullToRefreshBase.Mode.BOTH);
		// With false and true, only the end (pull-up) loading labels are set.
		ILoadingLayout footLabels = bespeakOrder.getLoadingLayoutProxy(false,
				true);
		footLabels.setPullLabel(getString(R.string.pull_list_more));
		footLabels.setRefreshingLabel(getString(R.string.loading));
		footLabels.setReleaseLabel(getString(R.string.release_list_more));
	}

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
		String url;
		switch (refreshType) {
		case REQUEST_PULL_FROM_START:
			url = HttpUrlFactory.getCouponsList(1, "10",
					ToolUtils.getUserToken(this));
			httpControll.doGet(url, this, REQUEST_PULL_FROM_START, isFirst, true);
			break;
		case REQUEST_PULL_FROM_END:
			// For example, with pageNo 2 and totalPage 3, page 3 is requested; once pageNo is 3,
			// the toast is shown instead.
			if (pageNo < totalPage) {
				url = HttpUrlFactory.getCouponsList(pageNo + 1, "10",
						ToolUtils.getUserToken(this));
				httpControll.doGet(url, this, REQUEST_PULL_FROM_END, isFirst, true);
			} else {
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
				// No request goes out on this path, so reslut never runs; the spinner is ended
				// here after 500 ms.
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

	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		// The spinner is stopped on every reply, failed ones included.
		bespeakOrder.onRefreshComplete();
		if (!TextUtils.isEmpty(jsonString) && "000000".equals(resCode)) {
			isFirst = false;

			JSONObject object = JSON.parseObject(jsonString).getJSONObject(
					"data");

			totalPage = object.getIntValue("totalPage");
			JSONArray array = object.getJSONArray("data");

			switch (requestType) {
			case REQUEST_PULL_FROM_START:
				// Page 1 was requested, so the counter goes back to 1 and the old rows are
				// cleared.
				pageNo = 1;
				if (list.size() > 0)
					list.clear();

				if (array != null) {
					for (int i = 0; i < array.size(); i++) {
						CouponsBean couponsBean = JSON.toJavaObject(
								array.getJSONObject(i), CouponsBean.class);
						list.add(couponsBean);
					}
				}

				// The empty-state layout is shown only when a reload yields no coupons.
				if (list.size() > 0) {
					noData.setVisibility(View.GONE);
				} else {
					noData.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				break;

			case REQUEST_PULL_FROM_END:
				// This matches the pageNo + 1 sent in sendRequest; for example, a reply to the
				// page 3 request moves pageNo from 2 to 3.
				pageNo++;
				if (array != null) {
					for (int i = 0; i < array.size(); i++) {
						CouponsBean couponsBean = JSON.toJavaObject(
								array.getJSONObject(i), CouponsBean.class);
						list.add(couponsBean);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

}
