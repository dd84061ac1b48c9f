/*
 * Shows a paged list of event car parks with pull-down refresh and pull-up loading. Both gestures
 * go through sendRequest, which asks for page 1 or the next page of ten rows. reslut parses each
 * answer, replaces or extends parkListInfo (shared with the adapter) and moves pageNo. totalPage
 * from the last good answer decides whether another page may be requested, and every answer ends
 * the list's refreshing state.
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
import com.alnolor.app.adapter.ListOfDiscountParkAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.Log;

import java.util.ArrayList;
import java.util.List;

import thirdparty.com.handmark.pulltorefresh.library.ILoadingLayout;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase;
import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ParkListDiscountActivity extends AppActivity implements
        HttpControll.HttpCallListener {
    private HttpControll httpControll;
    @InjectView(R.id.park_list)
    PullToRefreshListView parkList;
    /**
     * The last page loaded, counted from 1. It moves only in reslut after a successful answer, so
     * a failed load keeps it where it was.
     */
    private int pageNo = 1;
    /**
     * Passed as the fourth argument of every doGet; it stays true until the first answer with code
     * "000000".
     */
    private boolean isFirst = true;
    private List<ParkInfo> parkListInfo = new ArrayList<>();
    private ListOfDiscountParkAdapter parkAdapter;
    private final static int REQUEST_PULL_FROM_START = 1;
    private final static int REQUEST_PULL_FROM_END = 2;
    /**
     * Zero until the first successful answer, so pulling up before then goes straight to the
     * no-more-data branch.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_park_list);
        ButterKnife.inject(this);
        InitView();
        BindListenerToControls();
    }

    /**
     * 设置UI元素
     */
    private void InitView() {
        setTitle("优惠停车", true);
        // BOTH enables pulling from the top and from the bottom. The proxy with (false, true)
        // relabels only the bottom loader.
        parkList.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout endLabelse = parkList.getLoadingLayoutProxy(false, true);
        endLabelse.setPullLabel(getString(R.string.pull_list_more));
        endLabelse.setRefreshingLabel(getString(R.string.loading));
        endLabelse.setReleaseLabel(getString(R.string.release_list_more));
        httpControll = new HttpControll(this);
        parkAdapter = new ListOfDiscountParkAdapter(this, parkListInfo);
        parkList.setAdapter(parkAdapter);
    }

    /**
     * 绑定控件事件
     */
    private void BindListenerToControls() {
        parkList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

        parkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // The first page loads here, through the same path as a pull-down.
        sendRequest(REQUEST_PULL_FROM_START);
    }

    /*
    * 发送请求
     */
    private void sendRequest(int requestType) {
        String uri;
        switch (requestType) {
            case REQUEST_PULL_FROM_START:
                // A refresh always asks for page 1 with ten rows, whatever pageNo holds.
                uri = HttpUrlFactory.GetActivityParksList(1, 10);
                httpControll.doGet(uri, ParkListDiscountActivity.this, REQUEST_PULL_FROM_START, isFirst, true);
                break;
            case REQUEST_PULL_FROM_END:
                // Example: with totalPage 3 and pageNo 2 this asks for page 3, but at pageNo 3 the
                // test fails. No request is sent then, so nothing reaches reslut to end the
                // footer's refreshing state; it is ended here 500 ms later instead.
                if (pageNo < totalPage) {
                    uri = HttpUrlFactory.GetActivityParksList(
                            pageNo + 1, 10);
                    httpControll.doGet(
                            uri,
                            ParkListDiscountActivity.this,
                            REQUEST_PULL_FROM_END, isFirst, true);
                } else {
                    Toast.makeText(ParkListDiscountActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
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
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        // Runs before any check, so the loader also stops on empty bodies and error codes.
        parkList.onRefreshComplete();
        if (!TextUtils.isEmpty(jsonString)) {
            if (resCode.equals("000000")) {
                isFirst = false;
                ErrorInfoUtil.closeErrorMsg(parkList);
                JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
                // totalPage comes from the outer data object, and the rows come from a nested
                // array also named data.
                totalPage = json.getIntValue("totalPage");
                JSONArray array = json.getJSONArray("data");
                switch (requestType) {
                    case REQUEST_PULL_FROM_START:
                        // A refresh resets the page to 1 and replaces all rows. The adapter is
                        // notified even when the array is null, so an empty list is shown.
                        pageNo = 1;
                        parkListInfo.clear();
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                ParkInfo parkInfo = JSON.toJavaObject(
                                        array.getJSONObject(i),
                                        ParkInfo.class);
                                parkListInfo.add(parkInfo);
                            }
                        }
                        parkAdapter.notifyDataSetChanged();
                        break;
                    case REQUEST_PULL_FROM_END:
                        // pageNo advances even when the answer holds no rows; the adapter is
                        // notified only when an array came back.
                        pageNo++;
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                ParkInfo parkInfo = JSON.toJavaObject(
                                        array.getJSONObject(i),
                                        ParkInfo.class);
                                parkListInfo.add(parkInfo);
                            }
                            parkAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }


            }
        }else{
            // Only a failed first-page load shows the error view, whose retry repeats that
            // request. A failed load-more just ends the loader, and an error code changes nothing.
            if(requestType == REQUEST_PULL_FROM_START){
                ErrorInfoUtil.openErrorMsg(this, parkList, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        sendRequest(requestType);
                    }
                }, "加载失败，请检查网络状态", null);
            }
        }
    }
}
