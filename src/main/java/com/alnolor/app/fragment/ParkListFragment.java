/*
 * Shows parking lots from the shared Constants.MapPark.parkListInfo. The flag
 * Constants.MapPark.onlyPayShow switches the list between every lot and payList, which holds the
 * lots whose isSupportPay is "1". onCreateView binds the views, then InitView builds the header,
 * adapter, listeners and animations, and InitDate applies the filter through upBottomLay. A search
 * in SearchParkActivity returns a name and coordinates through onActivityResult; these are stored
 * in Constants.MapPark, and getHttp requests lots around lat/lon. reslut then replaces the shared
 * list and payList and refreshes the adapter. Scrolling slides the bottom filter bar out, and it
 * slides back in when scrolling stops.
 */
package com.alnolor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.alnolor.app.R;
import com.alnolor.app.activity.SearchParkActivity;
import com.alnolor.app.adapter.ListOfParkAdapter;
import com.alnolor.app.base.AppFragment;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkListFragment extends AppFragment implements AdapterView.OnItemClickListener, HttpControll.HttpCallListener {
    /**
     * Tag passed to doGet and matched again in reslut, so only list responses rebuild the lists.
     */
    private static final int HTTP_TYPE_LIST = 1;

    @InjectView(R.id.clear)
    ImageView clearImg;
    @InjectView(R.id.etSeachParkingName)
    EditText etSeachParkingName;
    @InjectView(R.id.icon_pay)
    ImageView iconPay;
    @InjectView(R.id.icon_unpay)
    ImageView iconUnpay;
    @InjectView(R.id.bottom_line)
    LinearLayout bottomLine;
    @InjectView(R.id.pay_text)
    TextView payText;
    @InjectView(R.id.unpay_text)
    TextView unpayText;
    @InjectView(R.id.relate)
    LinearLayout relate;
    @InjectView(R.id.park_list)
    ListView parkList;
    @InjectView(R.id.bg_line)
    LinearLayout bgLine;

    /**
     * Centre of the next list request. It is set from a search result, a stored search point, or
     * the device location when LOCAL_LAT is non-zero.
     */
    private double lat, lon;
    private ListOfParkAdapter parkAdapter;
    private Animation showAnimation;
    private Animation unShowAnimation;
    /**
     * Lots whose pay flag equals "1", rebuilt from the shared list in InitView, onResume and
     * reslut. Every entry needs a non-null pay flag, because equals is called on it.
     */
    private List<ParkInfo> payList = new ArrayList<ParkInfo>();
    private HttpControll httpControll;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_list_parking, container, false);
        // Must come before InitView, which uses every injected field; otherwise those calls hit
        // null views.
        ButterKnife.inject(this, rootView);

        // 2. 初始化控件
        InitView();

        // 3. 初始化数据
        InitDate();

        // 4. 绑定事件
        BindListenerToControls();
        return rootView;
    }

    private void InitView() {
        // The header becomes list position 0, so positions passed to onItemClick are one ahead of
        // adapter indexes.
        View headview = getActivity().getLayoutInflater().inflate(R.layout.view_address_head, null);
        TextView tvCurrentLocation = (TextView) headview.findViewById(R.id.tvCurrentLocation);
        parkList.setOnItemClickListener(this);
        parkList.addHeaderView(headview);
        tvCurrentLocation.setText("当前位置："+ Constants.Variable.LOCAL_ADDRESS);

        httpControll = new HttpControll(getActivity());

        for (int i = 0; i < Constants.MapPark.parkListInfo.size(); i++) {
            ParkInfo parkInfo = Constants.MapPark.parkListInfo.get(i);
            if (parkInfo.getIsSupportPay().equals("1")) {
                payList.add(parkInfo);
            }
        }

        if (!Constants.MapPark.onlyPayShow) {
            iconPay.setSelected(true);
            payText.setSelected(true);
            iconUnpay.setSelected(false);
            unpayText.setSelected(false);
            parkAdapter = new ListOfParkAdapter(getActivity(), Constants.MapPark.parkListInfo);
        } else {
            parkAdapter = new ListOfParkAdapter(getActivity(), payList);
        }

        parkAdapter = new ListOfParkAdapter(getActivity(), payList);
        // The list given to the adapter here only lasts until InitDate runs in onCreateView,
        // because upBottomLay replaces the contents through update.
        parkList.setAdapter(parkAdapter);

        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads around the device location only if one is known (non-zero latitude).
                // Emptying the text afterwards fires searchTextWatcher, which hides this button
                // and clears the stored search.
                if (Constants.Variable.LOCAL_LAT != 0) {
                    lat = Constants.Variable.LOCAL_LAT;
                    lon = Constants.Variable.LOCAL_LON;
                    getHttp();
                }
                etSeachParkingName.setText("");
            }
        });

        // 设置动画
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        // The listeners set bottomLine's visibility only when an animation ends. The slide itself
        // does not change whether the bar takes up layout space.
        showAnimation.setAnimationListener(new showListener());
        unShowAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        unShowAnimation.setAnimationListener(new unShowListener());

        iconPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the flag actually changes. Tapping the option that is already
                // active does nothing, so the adapter isn't refreshed for no reason.
                if (!Constants.MapPark.onlyPayShow) {
                    Constants.MapPark.onlyPayShow = !Constants.MapPark.onlyPayShow;
                    upBottomLay();
                }
            }
        });

        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constants.MapPark.onlyPayShow) {
                    Constants.MapPark.onlyPayShow = !Constants.MapPark.onlyPayShow;
                    upBottomLay();
                }
            }
        });

        iconUnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.MapPark.onlyPayShow) {
                    Constants.MapPark.onlyPayShow = !Constants.MapPark.onlyPayShow;
                    upBottomLay();
                }
            }
        });
        unpayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.MapPark.onlyPayShow) {
                    Constants.MapPark.onlyPayShow = !Constants.MapPark.onlyPayShow;
                    upBottomLay();
                }
            }
        });

        // 点击搜索框，跳转至search界面
        relate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Request code 1 is the one onActivityResult checks for the chosen search point.
               toResultActivity(SearchParkActivity.class, null, 1);
            }
        });
        etSeachParkingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toResultActivity(SearchParkActivity.class, null, 1);
            }
        });
        etSeachParkingName.addTextChangedListener(searchTextWatcher);

        // Restores the centre from a search still stored in Constants, so later reloads such as
        // retries use that point. No request is made here.
        if (!TextUtils.isEmpty(Constants.MapPark.searchName) && Constants.MapPark.searchLatLng != null) {
            lat = Constants.MapPark.searchLatLng.latitude;
            lon = Constants.MapPark.searchLatLng.longitude;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored search refills the box, which shows the clear button through the watcher. If no
        // search is stored but the box still has text, the search was cleared elsewhere, so the
        // box is emptied and the list reloads near the device.
        if (!TextUtils.isEmpty(Constants.MapPark.searchName) && Constants.MapPark.searchLatLng != null) {
            etSeachParkingName.setText(Constants.MapPark.searchName);
        } else if (!TextUtils.isEmpty(etSeachParkingName.getText().toString())) {
            etSeachParkingName.setText("");
            if (Constants.Variable.LOCAL_LAT != 0) {
                lat = Constants.Variable.LOCAL_LAT;
                lon = Constants.Variable.LOCAL_LON;
                getHttp();
            }
        }

        // Cleared before refilling so repeated resumes don't duplicate entries. It is rebuilt here
        // because the shared parkListInfo may have changed while this screen was away.
        payList.clear();
        for (int i = 0; i < Constants.MapPark.parkListInfo.size(); i++) {
            ParkInfo parkInfo = Constants.MapPark.parkListInfo.get(i);
            if (parkInfo.getIsSupportPay().equals("1")) {
                payList.add(parkInfo);
            }
        }
        // Applies the current filter to the freshly rebuilt payList and the shared list.
        InitDate();
    }

    private void getHttp() {
        // The coordinates come from lat/lon as they are at call time. The response arrives
        // asynchronously in reslut, tagged HTTP_TYPE_LIST.
        String url = HttpUrlFactory.GetParkListURL(1, 50, lat, lon);
        httpControll.doGet(url, this, HTTP_TYPE_LIST);
    }

    private void BindListenerToControls() {
        parkList.setOnScrollListener(new LvScrollEvent());
    }

    /**
     * 填充Controls内容
     */
    private void InitDate() {
        // 判断 是都只显示有收费的 and 更新下部分view
        upBottomLay();
    }

    class LvScrollEvent implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Stopping shows the bar and touch-scrolling hides it. The opposite animation is
            // cancelled first so the two don't run together on bottomLine. Fling states match no
            // case, so the bar stays as the last case left it.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    unShowAnimation.cancel();
                    bottomLine.startAnimation(showAnimation);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    showAnimation.cancel();
                    bottomLine.startAnimation(unShowAnimation);
                    break;
            }
        }
    }

    /**
     * When onlyPayShow is false, the pay icons are marked selected and the full shared list is
     * shown. When it is true, the selection flips and only payList is shown. update swaps the
     * adapter's data without building a new adapter.
     */
    private void upBottomLay() {
        // 更新view 部分
        if (!Constants.MapPark.onlyPayShow) {
            iconPay.setSelected(true);
            payText.setSelected(true);
            iconUnpay.setSelected(false);
            unpayText.setSelected(false);
            parkAdapter.update(Constants.MapPark.parkListInfo);

            Log.i("park", parkAdapter.getCount() + "");
        } else {
            iconPay.setSelected(false);
            payText.setSelected(false);
            iconUnpay.setSelected(true);
            unpayText.setSelected(true);
            parkAdapter.update(payList);
        }
    }

    private class unShowListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // GONE after the slide-out removes the bar from layout, so it no longer takes space
            // over the list.
            bottomLine.setVisibility(View.GONE);
        }
    }

    private class showListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Makes the bar visible again once the slide-in finishes.
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索框监听
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box clears the stored search name and point. InitView and onResume then
            // fall back to the device location instead of restoring the old search.
            String name = etSeachParkingName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                clearImg.setVisibility(View.GONE);
                Constants.MapPark.searchName = "";
                Constants.MapPark.searchLatLng = null;
            } else {
                clearImg.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any non-null data with request code 1 is used. The extra
        // search_point_latlng is read as [latitude, longitude].
        if (requestCode == 1) {
            if (data != null) {
                Constants.MapPark.searchName = data.getStringExtra("search_point_info");
                lat = data.getDoubleArrayExtra("search_point_latlng")[0];
                lon = data.getDoubleArrayExtra("search_point_latlng")[1];
                Constants.MapPark.searchLatLng = new LatLng(lat, lon);
                etSeachParkingName.setText(Constants.MapPark.searchName);
                // Issued after the text is set, so the request uses the coordinates just stored in
                // lat/lon.
                getHttp();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views, so listeners that outlive the view see nulls instead of a
        // detached hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void reslut(int requestType, String response, String errorCode, String errorMsg) {
        // An empty response counts as a failure and shows the retry message on bgLine. A non-empty
        // response first closes any earlier message.
        if (!TextUtils.isEmpty(response)) {
            ErrorInfoUtil.closeErrorMsg(bgLine);
            switch (requestType) {
                case HTTP_TYPE_LIST:
                    // Only code "000000" changes the lists. Other codes leave both the lists and
                    // the screen as they were.
                    if (errorCode.equals("000000")) {
                        // The lots sit in an array at data.data of the response body.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // The shared list and payList are emptied on every success, and the
                        // adapter is refreshed after every success, following the current filter.
                        Constants.MapPark.parkListInfo.clear();
                        payList.clear();
                        // A missing array leaves both lists empty, so the screen then shows no
                        // lots.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                ParkInfo parkInfo = JSON.toJavaObject(json, ParkInfo.class);
                                Constants.MapPark.parkListInfo.add(parkInfo);
                                if (parkInfo.getIsSupportPay().equals("1")) {
                                    payList.add(parkInfo);
                                }
                            }
                        }
                        upBottomLay();
                    }
                    break;
            }

        } else {
            if(requestType==HTTP_TYPE_LIST){
                // The retry calls getHttp with whatever lat/lon hold when it is tapped, not when
                // the request failed.
                ErrorInfoUtil.openErrorMsg(getActivity(),bgLine,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHttp();
                    }
                },"加载失败，请检查网络状态",null);
            }
        }
    }



}
