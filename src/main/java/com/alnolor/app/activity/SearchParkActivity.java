/*
 * Lets the user search for a place by name and hand it back to the caller. Each edit of the search
 * field clears the list and, if there is text, starts a Baidu POI search in "上海市". onGetPoiResult
 * refills searchList, which the adapter shows. Tapping a result that has a location returns its
 * name and coordinates with result code 3. mPoiSearch is created in InitView and destroyed in
 * onDestroy.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alnolor.app.R;
import com.alnolor.app.adapter.ListAdressInfoAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.utils.Log;

import java.util.ArrayList;

/**
 * 搜索停车
 */
public class SearchParkActivity extends AppActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    @InjectView(R.id.cancle)
    TextView cancle;

    @InjectView(R.id.clear)
    ImageView clearImg;

    @InjectView(R.id.etSeachParkingName)
    EditText etSeachParkingName;

    @InjectView(R.id.relate)
    RelativeLayout relate;

    @InjectView(R.id.layoutTop)
    RelativeLayout layoutTop;

    @InjectView(R.id.tvCurrentLocation)
    TextView tvCurrentLocation;

    @InjectView(R.id.park_list)
    ListView parkList;// 显示搜索号查询到停车场地列表

    /**
     * The adapter is built on this same list object. Clearing and refilling it, then calling
     * notifyDataSetChanged, updates the view; assigning a new list would leave the adapter on the
     * old one.
     */
    private ArrayList<PoiInfo> searchList = new ArrayList<>();
    private ListAdressInfoAdapter adressInfoAdapter;

    /**
     * Created in InitView, released in onDestroy.
     */
    private PoiSearch mPoiSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        InitView();
    }

    private void InitView() {
        setNoTitle();
        cancle.setOnClickListener(this);
        clearImg.setOnClickListener(this);

        // POI检索对象
        mPoiSearch = PoiSearch.newInstance();
        // Search replies are delivered to this activity's onGetPoi* methods.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 编辑框监听
        etSeachParkingName.addTextChangedListener(searchTextWatcher);
        // The address is read once, at creation, and not refreshed.
        tvCurrentLocation.setText("当前位置：" + Constants.Variable.LOCAL_ADDRESS);

        adressInfoAdapter = new ListAdressInfoAdapter(this, searchList);
        parkList.setAdapter(adressInfoAdapter);
        clearImg.setOnClickListener(this);

        parkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes searchList directly, which works because the adapter shows
                // that same list.
                PoiInfo poiInfo = searchList.get(i);
                if (poiInfo != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_point_info", poiInfo.name);
                    // Latitude goes in slot 0 and longitude in slot 1.
                    double[] searchlatLng = new double[2];
                    // A result without a location does nothing; the screen stays open.
                    if (poiInfo.location != null) {
                        searchlatLng[0] = poiInfo.location.latitude;
                        searchlatLng[1] = poiInfo.location.longitude;

                        bundle.putDoubleArray("search_point_latlng", searchlatLng);
                        intent.putExtras(bundle);
                        // The caller reads "search_point_info" and "search_point_latlng" under
                        // result code 3.
                        setResult(3, intent);
                        SearchParkActivity.this.finish();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                finish();
                break;
            case R.id.clear:
                etSeachParkingName.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The search object is released before the activity is torn down.
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result and a not-found result both get the same toast.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(SearchParkActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A reply that arrives after the field was emptied is ignored, so the cleared list is
            // not refilled. Otherwise the list is rebuilt from scratch with every POI in the
            // reply.
            if (!TextUtils.isEmpty(etSeachParkingName.getText().toString())) {
                searchList.clear();
                for (int i = 0; i < result.getAllPoi().size(); i++) {

                    PoiInfo aPoiInfo = result.getAllPoi().get(i);
                    Log.i("info", aPoiInfo.name + "/" + aPoiInfo.address);
                    searchList.add(aPoiInfo);

                }
                adressInfoAdapter.notifyDataSetChanged();
            }
        }
        // Builds a city list with a comma after each name: cities A and B give "在A,B,找到结果". Error
        // codes other than the ones checked here show nothing.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(SearchParkActivity.this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error code gives the apology toast; on success, the name and address are shown.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(SearchParkActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SearchParkActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * 搜索编辑框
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
            // The list is cleared on every edit and the adapter is told at once. The next search
            // reply refills it.
            searchList.clear();
            adressInfoAdapter.notifyDataSetChanged();

            // The text is read from the field, so s is not needed.
            String searchName = etSeachParkingName.getText().toString();
            if (TextUtils.isEmpty(searchName)) {
                clearImg.setVisibility(View.GONE);
            } else {
                clearImg.setVisibility(View.VISIBLE);
                // The city is fixed; the current location shown above does not affect the search.
                mPoiSearch.searchInCity(new PoiCitySearchOption().city("上海市").keyword(searchName));
            }
        }
    };

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

}
