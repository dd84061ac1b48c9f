/*
 * Shows a paged, pull-to-refresh list of monthly parking spaces around a point. The point starts
 * at the stored local position and can be replaced by a point returned from the search screen.
 * Pull-down and pull-up both go through sendRequest, which issues a GET whose request code comes
 * back into reslut. reslut parses the JSON, rebuilds or extends parkListInfo (the list shared with
 * the adapter) and tracks pageNo and totalPage. Tapping an item opens the detail screen with that
 * park and the current lat/lon; emptying the search box restores the local position and reloads
 * page one.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alnolor.app.adapter.ListOfBespeakParkAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.constant.Constants;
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

public class BespeakParkListActivity extends AppActivity implements
		HttpControll.HttpCallListener, AdapterView.OnItemClickListener {

	/**
	 * These values serve as the HTTP callback codes that reslut switches on. Value 1 is also the
	 * activity request code for the search screen handled in onActivityResult.
	 */
	private static final int REQUEST_PULL_FROM_START = 1;
	private static final int REQUEST_PULL_FROM_END = 2;

	@InjectView(R.id.tvCurrentLocation)
	TextView tvCurrentLocation;
	@InjectView(R.id.beg_park)
	Button begPark;
	@InjectView(R.id.no_park)
	LinearLayout noPark;
	@InjectView(R.id.park_list)
	PullToRefreshListView parkList;
	@InjectView(R.id.etSeachParkingName)
    EditText etSeachParkingName;
	@InjectView(R.id.relate)
    LinearLayout relate;
	@InjectView(R.id.clear)
    ImageView clearImg;
	@InjectView(R.id.linearlayout)
	LinearLayout linearlayout;

    /**
     * Last page loaded into the list: reset to 1 on each fresh load and incremented only after a
     * successful pull-up response.
     */
    private int pageNo = 1;
	/**
	 * Page count reported by the server. It stays 0 until a list response succeeds, so a pull-up
	 * before then shows the no-more-data toast.
	 */
	private int totalPage;
	private HttpControll httpControll;
	private ListOfBespeakParkAdapter parkAdapter;
	/**
	 * Handed to the adapter by reference; reslut mutates it in place and then calls update.
	 */
	private List<ParkInfo> parkListInfo = new ArrayList<ParkInfo>();
	private static final int HTTP_TYPE_PARK_INFO = 3;
    /**
     * Passed to every doGet call and set to false after the first successful list response.
     */
    private boolean isFirst = true;
    /**
     * Search centre. It is 0 until InitDate copies the stored local coordinates, then it is
     * replaced by a search result or reset when the box is emptied.
     */
    private double lat = 0;
    private double lon = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the views must be injected before InitView uses them, and httpControll,
		// created in InitView, must exist before InitDate sends the first request.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bespeak_list_parking);
		ButterKnife.inject(this);
		InitView();
		InitDate();
		this.BindListenerToControls();
	}

	private void InitView() {
		this.setTitle("包月车位", true);
		hideBottomLine();
		parkList.setOnItemClickListener(this);
		parkList.setMode(PullToRefreshBase.Mode.BOTH);
		// The (false, true) proxy covers only the pull-up end, so these labels change the
		// load-more footer, not the pull-down header.
		ILoadingLayout startLabels = parkList.getLoadingLayoutProxy(false, true);
		startLabels.setPullLabel(getString(R.string.pull_list_more));// 上拉时，显示的提示
		startLabels.setRefreshingLabel(getString(R.string.loading));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.release_list_more));
		tvCurrentLocation.setText("当前位置：" + Constants.Variable.LOCAL_ADDRESS);
		httpControll = new HttpControll(this);
        parkAdapter = new ListOfBespeakParkAdapter(this, parkListInfo);
		parkList.setAdapter(parkAdapter);
        //EditText的addTextChangeListener
        etSeachParkingName.addTextChangedListener(searchTextWatcher);
        clearImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                etSeachParkingName.setText("");
            }
        });

        // Tapping the search row or the box opens the search screen with request code 1; the
        // chosen point comes back through onActivityResult.
        linearlayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                toResultActivity(SearchParkActivity.class, null, REQUEST_PULL_FROM_START);
            }
        });

        etSeachParkingName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                toResultActivity(SearchParkActivity.class, null, REQUEST_PULL_FROM_START);
            }
        });
        begPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(PublicParkRequientActivity.class, null);
            }
        });
	}

	
	private void BindListenerToControls() {
		parkList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

	private void InitDate() {
            lat = Constants.Variable.LOCAL_LAT;
            lon = Constants.Variable.LOCAL_LON;
            sendRequest(REQUEST_PULL_FROM_START);
	}

    private void sendRequest(int requestType) {
        switch (requestType) {
            case REQUEST_PULL_FROM_START:// 下拉刷新
                // A fresh load always asks for page 1 with 10 items, whatever pageNo holds.
                String urlformStart = HttpUrlFactory.GetBespeakParkListURL(1, 10, lat, lon);
                httpControll.doGet(urlformStart, this, REQUEST_PULL_FROM_START, isFirst, true);
                break;

            case REQUEST_PULL_FROM_END:// 上拉加载更多
                // Example: pageNo 2 with totalPage 3 requests page 3; pageNo 3 with totalPage 3
                // shows the toast instead.
                if (pageNo < totalPage) {
                    String urlformEnd = HttpUrlFactory.GetBespeakParkListURL(pageNo + 1, 10, lat, lon);
                    httpControll.doGet(urlformEnd, this, REQUEST_PULL_FROM_END, isFirst, true);
                } else {
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    // No request is sent in this branch, so the refresh is ended here, after 500
                    // ms, to keep the pull-up indicator from staying in its loading state.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            parkList.onRefreshComplete();
                        }

                    }, 500);
                }
                break;
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        if (!ToolUtils.isFastDoubleClick()){
            // Positions are one ahead of the list index: the code maps position 1 to parkListInfo
            // index 0.
            parkAdapter.setSelection(position - 1);
            // The item opens only if the selection took and the park has a non-empty id. Request
            // code 2 lets the detail screen close this list by returning result 1.
            if (parkAdapter.getSelection() == position - 1
                    && !TextUtils.isEmpty(parkListInfo.get(position - 1)
                    .getId())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("parkingInfo", parkListInfo.get(position - 1));
                double[] latlng = {lat, lon};
                bundle.putDoubleArray("search_point_latlng", latlng);
                toResultActivity(ParkDetailActivity.class, bundle, 2);
            }
        }

	}

	@Override
	public void reslut(final int code, String result, String resCode, String msg) {
		// Single-park response: on code 000000 with a non-empty id it opens the detail screen with
		// request code 1, the same code onActivityResult uses for search results.
		if (code == HTTP_TYPE_PARK_INFO) {
			if (!TextUtils.isEmpty(result) && resCode.equals("000000")) {
				JSONObject object = JSON.parseObject(result);
				JSONObject data = object.getJSONObject("data");
				ParkInfo parkInfo = JSON.toJavaObject(data, ParkInfo.class);
				if (!TextUtils.isEmpty(parkInfo.getId())) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("parkingInfo", parkInfo);
                    double[] latlng = {lat,lon};
                    bundle.putDoubleArray("search_point_latlng", latlng);
					toResultActivity(ParkDetailActivity.class, bundle, 1);
				}
			}
		} else {
			// Every list response ends the refresh first, success or failure. A non-empty result
			// with a code other than 000000 changes nothing else.
			parkList.onRefreshComplete();
			if (!TextUtils.isEmpty(result)) {
				if (resCode.equals("000000")) {
                    isFirst = false;
					ErrorInfoUtil.closeErrorMsg(parkList);
					JSONObject jsonObject = JSON.parseObject(result);
					JSONObject jsondata = jsonObject.getJSONObject("data");
					// totalPage is refreshed from every successful list response, whether
					// pull-down or pull-up.
					totalPage = jsondata.getIntValue("totalPage");
					JSONArray array = jsondata.getJSONArray("data");

					switch (code) {
					case REQUEST_PULL_FROM_START:
						// A fresh load replaces the whole list and restarts paging at page 1.
						pageNo = 1;
						parkListInfo.clear();
						if (array != null) {
							for (int i = 0; i < array.size(); i++) {
								ParkInfo pDetailsInfo = JSON.toJavaObject(
										array.getJSONObject(i), ParkInfo.class);
								parkListInfo.add(pDetailsInfo);

							}
						}
						parkAdapter.update(parkListInfo);
                            // 最近车位超过5000时显示无车位提示
                            if (parkListInfo.isEmpty()) {
                                noPark.setVisibility(View.VISIBLE);
                            } else {
                                Log.i("Distance",parkListInfo.get(0).getOrderDistance() + "");
                                // Only the first item is checked, so the empty-state view appears
                                // even when rows exist if the nearest one is beyond 5000. Its
                                // distance string is parsed as a double.
                                if(Double.valueOf(parkListInfo.get(0).getOrderDistance())>5000){
                                    noPark.setVisibility(View.VISIBLE);
                                }else {
                                    noPark.setVisibility(View.GONE);
                                }
                            }
						break;
					case REQUEST_PULL_FROM_END:
						// pageNo advances even when the page holds no items, since it follows the
						// successful response rather than the row count.
						pageNo++;
						if (array != null) {
							for (int i = 0; i < array.size(); i++) {
								ParkInfo pDetailsInfo = JSON.toJavaObject(
										array.getJSONObject(i), ParkInfo.class);
								parkListInfo.add(pDetailsInfo);
							}
							parkAdapter.update(parkListInfo);
						}
						break;

					default:
						break;
					}
				}

			} else {
				// Only an empty pull-down result shows the error page, whose retry re-sends the
				// same request. An empty pull-up result just ends the refresh.
				if (code == REQUEST_PULL_FROM_START) {// 下拉刷新的错误页面
					ErrorInfoUtil.openErrorMsg(this, parkList, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							sendRequest(code);

						}
					}, "加载失败，请检查网络状态", null);
				}
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Search result: the chosen name and point replace the current centre, and page one
		// reloads. If the name is empty, setText fires the watcher, which resets lat/lon to the
		// local position and reloads before the request below.
		if (requestCode == 1){
                if (data != null) {
                    String name = data.getStringExtra("search_point_info");
                    lat = data.getDoubleArrayExtra("search_point_latlng")[0];
                    lon = data.getDoubleArrayExtra("search_point_latlng")[1];
                    etSeachParkingName.setText(name);
                    sendRequest(REQUEST_PULL_FROM_START);
                }
		} else if (requestCode == 2) {
			// Result 1 from the detail screen opened by an item tap closes this list as well.
			if (resultCode == 1) {
				finish();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    private TextWatcher searchTextWatcher = new TextWatcher(){
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s){
            String searchName = etSeachParkingName.getText().toString();
            // Emptying the box, by typing or through the clear icon, hides the icon, restores the
            // stored local position and reloads page one. Any other text only shows the icon and
            // sends no request.
            if (TextUtils.isEmpty(searchName)){
                clearImg.setVisibility(View.GONE);
                lat = Constants.Variable.LOCAL_LAT;
                lon = Constants.Variable.LOCAL_LON;
                sendRequest(REQUEST_PULL_FROM_START);
            }else {
                clearImg.setVisibility(View.VISIBLE);
            }
        }
    };
}
