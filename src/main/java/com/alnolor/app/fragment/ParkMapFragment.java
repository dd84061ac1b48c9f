/*
 * Shows parking lots on a map around the device's location and lets the user pick one to see its
 * details and navigate to it. Views are injected in onCreateView. onResume starts periodic
 * location updates, and the first successful fix centers the map and sends the park-list request.
 * The HTTP callback reslut stores the parsed lots in the static Constants.MapPark.parkListInfo.
 * updateParkList then rebuilds one marker per lot, optionally keeping only lots whose isSupportPay
 * is "1". A search point returned from SearchParkActivity (request code 3), or a pan of 3000 m or
 * more, sends a new request around that point. The list, the pay filter and the search point live
 * in static Constants fields, so they outlast this fragment instance.
 */
package com.alnolor.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.alnolor.app.R;
import com.alnolor.app.activity.SearchParkActivity;
import com.alnolor.app.base.AppFragment;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.CompressImg;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ParkMapFragment extends AppFragment implements View.OnClickListener, HttpControll.HttpCallListener {

    /**
     * Request type passed to doGet and checked in reslut to recognise the park-list response; it
     * is the only type this fragment sends.
     */
    private static final int HTTP_TYPE_LIST = 1;
    @InjectView(R.id.mapView)
    MapView mapView;//地图view
    @InjectView(R.id.tvMapError)
    TextView tvMapError;//地图error
    @InjectView(R.id.ivLocation)
    ImageView ivLocation;//我的位置按钮
    @InjectView(R.id.layoutParkPrompt)
    LinearLayout layoutParkPrompt;//停车场简介
    @InjectView(R.id.clear)
    ImageView clearImg;
    @InjectView(R.id.etSeachParkingName)
    EditText etSeachParkingName;
    @InjectView(R.id.bg_line)
    RelativeLayout bgLine;
    @InjectView(R.id.btn_ispay)
    ImageView btnIspay;

    @InjectView(R.id.park_name)
    TextView parkName;
    @InjectView(R.id.navigation)
    TextView navigation;
    @InjectView(R.id.icon_pay)
    ImageView iconPay;
    @InjectView(R.id.text_pay)
    TextView textPay;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.relate)
    LinearLayout relate;

    private BaiduMap baiduMap;
    /**
     * Markers in the order they were added. A marker's "parkingPosition" extra indexes this list,
     * so updateParkList clears it together with the map overlays.
     */
    private ArrayList<Marker> parkMarkers = new ArrayList<Marker>();
    private MyLocationConfiguration.LocationMode currentMode;
    private LocationClient myLocationClient;
    /**
     * Cleared by the first successful fix. Until then onMapStatusChangeFinish never refetches.
     */
    boolean isFirstLoc = true; // 是否首次定位
    BitmapDescriptor bdMyCar;
    /**
     * Last successful fix. It stays at (0,0) until one arrives, which onResume detects through
     * latitude != 0 before requesting.
     */
    LatLng fromLatLng = new LatLng(0, 0);// 上一次经纬度
    /**
     * Index into parkMarkers of the highlighted marker. It is reset to -1 whenever the markers are
     * rebuilt, so an old index is never passed to parkMarkers.get.
     */
    private int selectParking = -1;// 选中的车场 -1为没有选中
    private static float MAP_ZOOM = 17.0f;
    private float mapZoom = MAP_ZOOM;// 地图缩放大小    
    private LocationClientOption option;
    /**
     * Scan interval in milliseconds after a successful fix: 100 * 1000 = 100 000 ms, or 100 s. A
     * failed fix drops it to 10 000 ms until a fix succeeds.
     */
    private int LOCAL_TIME = 100 * 1000;//n秒定位一次
    private static final int DEFAULT_COUNT = 50;//默认加载数量
    /**
     * Center of the latest park-list request. The pan check measures distance from it, and the
     * retry click reuses it.
     */
    private LatLng HttpLatLng;//当前加载请求的经纬度
    /**
     * True until the first non-empty response reaches reslut. It is passed to doGet, and onResume
     * uses it to tell "not loaded yet" from "loaded but empty".
     */
    private boolean IsFirtHttp = true; //是否初次加载
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflate because the layout contains a MapView, which needs the SDK
        // initialized first.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View rootView = inflater.inflate(R.layout.fragment_park_map, container, false);
        // Fills the @InjectView fields through the generated injector; every later view access in
        // this method depends on it.
        ButterKnife.inject(this, rootView);
        ivLocation.setOnClickListener(this);
        clearImg.setOnClickListener(this);
        btnIspay.setOnClickListener(this);
        relate.setOnClickListener(this);
        etSeachParkingName.setOnClickListener(this);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(parkingMarkerClickListener);
        baiduMap.setOnMarkerClickListener(parkingMarkerClickListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        // The car icon is 4% of the screen width. For example, 1080 px gives (int) 43.2 = 43 px.
        int width = (int) (ToolUtils.getScreenWidth(getActivity()) * 0.04);
        Bitmap bitmap = CompressImg.getWHBitMap(getActivity(), R.drawable.icon_my_car, width);
        bdMyCar = BitmapDescriptorFactory.fromBitmap(bitmap);
        currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(currentMode, true, bdMyCar));
        myLocationClient = new LocationClient(getActivity().getApplicationContext());
        // The location layer must be on for setMyLocationData in the listener to draw the car
        // icon.
        baiduMap.setMyLocationEnabled(true);
        // The listener is registered here, but the client only starts in onResume through
        // initLocation.
        myLocationClient.registerLocationListener(new MyLocationListener());
        etSeachParkingName.addTextChangedListener(searchTextWatcher);
        httpControll = new HttpControll(getActivity());
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Refetches only when all of these hold: the first fix has arrived, a request has been
            // made, the last response reported at least DEFAULT_COUNT lots, the new center is 3000
            // m or more from HttpLatLng, and isUpdate allows it. Example: totalSize 50 and a 3200
            // m pan send a request at the new center and clear the search box; totalSize 30 never
            // refetches, however far the pan. isUpdate is reset to true after every finished
            // change, so a flag set by a marker click or a search blocks only the next change.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (!isFirstLoc && HttpLatLng != null) {
                    if (totalSize >= DEFAULT_COUNT && DistanceUtil.getDistance(HttpLatLng, mapStatus.target) >= 3000 && isUpdate) {
                        HttpGet(mapStatus.target);
                        etSeachParkingName.setText("");
                    }
                }
                isUpdate = true;
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so baiduMap already exists.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Builds a new option and restarts the client on every resume, pairing with stop() in
        // onPause.
        initLocation();
        if (Constants.MapPark.onlyPayShow) {
            btnIspay.setImageResource(R.drawable.btn_search_payable);
        } else {
            btnIspay.setImageResource(R.drawable.btn_search_all);
        }
        // Redraws the markers from the shared list, which may have been filled or filtered while
        // this fragment was paused.
        updateParkList(Constants.MapPark.parkListInfo);
        // With an empty list, the first load requests around the last fix only if one exists
        // (latitude not 0). Later resumes rerun a pending search or clear leftover search text.
        // With a non-empty list, a pending search is rerun; otherwise leftover text is cleared and
        // the map recenters on the device.
        if (Constants.MapPark.parkListInfo.size() == 0) {
            if (IsFirtHttp) {//首次加载
                if (this.fromLatLng.latitude != 0) {
                    HttpGet(fromLatLng);
                }
            } else {
                if (!TextUtils.isEmpty(Constants.MapPark.searchName) && Constants.MapPark.searchLatLng != null && !IsFirtHttp) {
                    getSearchInfo();
                } else {
                    if (!TextUtils.isEmpty(etSeachParkingName.getText().toString())) {
                        etSeachParkingName.setText("");
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(Constants.MapPark.searchName) && Constants.MapPark.searchLatLng != null) {
                getSearchInfo();
            } else {
                if (!TextUtils.isEmpty(etSeachParkingName.getText().toString())) {
                    etSeachParkingName.setText("");
                    moveToTarget(fromLatLng);
                }
            }
        }
    }

    /**
     * Setting isUpdate to false keeps the pan caused by moveToTarget from sending a second request
     * in onMapStatusChangeFinish. Setting the text fires searchTextWatcher, which shows the clear
     * button.
     */
    private void getSearchInfo() {
        isUpdate = false;
        etSeachParkingName.setText(Constants.MapPark.searchName);
        HttpGet(Constants.MapPark.searchLatLng);
        moveToTarget(Constants.MapPark.searchLatLng);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops periodic location while the fragment is not resumed; onResume restarts it.
        myLocationClient.stop();
    }

    /**
     * Clears the overlays, zooms to MAP_ZOOM, and reads the resulting zoom back into mapZoom.
     */
    private void initData() {
        baiduMap.clear();
        // 记录用户当前地图缩放级别
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(MAP_ZOOM));
        mapZoom = baiduMap.getMapStatus().zoom;
    }

    /**
     * 移动到指定地点的中心位置
     *
     * @param targetLatLng
     */
    private void moveToTarget(LatLng targetLatLng) {
        // Keeps the current zoom and only recenters, animated over 500 ms.
        MapStatusUpdate moveMsu = MapStatusUpdateFactory.newLatLng(targetLatLng);
        baiduMap.animateMapStatus(moveMsu, 500);
    }

    // 设置相关参数
    private void initLocation() {
        // A new option object replaces the old one, so a 10 s retry span left by a failed fix goes
        // back to LOCAL_TIME on each resume.
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        option.setAddrType("all"); //返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); //返回的定位结果是百度经纬度
        option.setOpenGps(true); // 使用gps
        option.setScanSpan(LOCAL_TIME); //设置发起定位请求的间隔时间
        option.setNeedDeviceDirect(false); //不返回手机机头的方向
        myLocationClient.setLocOption(option);
        myLocationClient.start();
    }

    /**
     * Requests page 1 with DEFAULT_COUNT lots around latLng; the response comes back to reslut as
     * HTTP_TYPE_LIST. HttpLatLng records the center for the pan-distance check and for the retry.
     * The first time it gets its own copy; later it holds the caller's object.
     */
    private void HttpGet(LatLng latLng) {
        String url = HttpUrlFactory.GetParkListURL(1, DEFAULT_COUNT, latLng.latitude, latLng.longitude);
        httpControll.doGet(url, this, HTTP_TYPE_LIST, IsFirtHttp, true);
        if (HttpLatLng == null) {
            HttpLatLng = new LatLng(latLng.latitude, latLng.longitude);
        } else {
            HttpLatLng = latLng;
        }
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
        // An empty body is treated as failure and shows the error banner with a retry action. A
        // non-empty body hides the banner and ends the first-load phase, even when resCode does
        // not match.
        if (!TextUtils.isEmpty(jsonString)) {
            IsFirtHttp = false;
            ErrorInfoUtil.closeErrorMsg(bgLine);
            if (requestType == HTTP_TYPE_LIST) {
                // Only this resCode replaces the list; any other code leaves the previous list and
                // markers in place.
                if (resCode.equals("000000")) {
                    JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
                    // totalSize feeds the refetch rule in onMapStatusChangeFinish.
                    totalSize = json.getInteger("totalSize");
                    JSONArray array = json.getJSONArray("data");
                    // The shared list is cleared before it is filled, so a response with a null
                    // data array leaves no lots, and updateParkList removes every marker.
                    Constants.MapPark.parkListInfo.clear();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            ParkInfo parkInfo = JSON.toJavaObject(array.getJSONObject(i), ParkInfo.class);
                            Constants.MapPark.parkListInfo.add(parkInfo);
                        }
                    }
                    updateParkList(Constants.MapPark.parkListInfo);
                }
            }
        } else {
            if (requestType == HTTP_TYPE_LIST) {
                // The retry resends the same request around HttpLatLng, which the HttpGet that
                // failed had already set.
                ErrorInfoUtil.openErrorMsg(getActivity(), bgLine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = HttpUrlFactory.GetParkListURL(1, DEFAULT_COUNT, HttpLatLng.latitude, HttpLatLng.longitude);
                        httpControll.doGet(url, ParkMapFragment.this, HTTP_TYPE_LIST, IsFirtHttp, true);
                    }
                }, "加载失败，请检查网络状态", null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Turned off before the map view is destroyed. Nulling mapView makes MyLocationListener
        // drop any later fixes.
        baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                etSeachParkingName.setText("");
                break;
            case R.id.relate:
                // Request code 3 must match the check in onActivityResult that reads the picked
                // search point.
                toResultActivity(SearchParkActivity.class, null, 3);
                break;
            case R.id.etSeachParkingName:
                toResultActivity(SearchParkActivity.class, null, 3);
                break;
            case R.id.btn_ispay:
                // Toggles the shared pay filter, swaps the button image to match, and rebuilds the
                // markers from the current list without a new request.
                Constants.MapPark.onlyPayShow = !Constants.MapPark.onlyPayShow;
                if (Constants.MapPark.onlyPayShow) {
                    btnIspay.setImageResource(R.drawable.btn_search_payable);
                } else {
                    btnIspay.setImageResource(R.drawable.btn_search_all);
                }
                updateParkList(Constants.MapPark.parkListInfo);
                break;
            case R.id.ivLocation:
                // Does nothing while no lots are loaded. Otherwise it unhighlights the selected
                // marker, hides the detail panel, clears the search and recenters on the last fix.
                if (Constants.MapPark.parkListInfo.size() > 0) {
                    if (selectParking != -1) {
                        InitMarkerView(parkMarkers.get(selectParking));
                    }
                    // Emptying the box also clears the stored search through searchTextWatcher, so
                    // onResume will not rerun it.
                    etSeachParkingName.setText("");
                    selectParking = -1;
                    layoutParkPrompt.setVisibility(View.GONE);
                    LatLng ll = new LatLng(fromLatLng.latitude, fromLatLng.longitude);
                    moveToTarget(ll);
                }
                break;
        }
    }

    /**
     * 根据传过来的集合修改地图上的点
     *
     * @param parkInfos
     */
    private void updateParkList(List<ParkInfo> parkInfos) {
        parkMarkers.clear();
        baiduMap.clear();
        selectParking = -1;
        int index = 0;
        layoutParkPrompt.setVisibility(View.GONE);
        for (int i = 0; i < parkInfos.size(); i++) {
            ParkInfo info = parkInfos.get(i);
            // With the filter on, the kept markers get positions 0, 1, 2…; with it off, each gets
            // its list index. Either way "parkingPosition" equals the marker's index in
            // parkMarkers. Example: lots A (pay "1"), B ("0") and C ("1") with the filter on give
            // A→0 and C→1.
            if (Constants.MapPark.onlyPayShow) {
                if (info.getIsSupportPay().equals("1")) {
                    initMarker(info, index);
                    index++;
                }
            } else {
                initMarker(info, i);
            }

        }
    }

    /**
     * Builds the marker icon from an inflated layout with the green tag image and the price cut to
     * an int, so "12.8" shows 12. An empty price leaves the label as the layout defines it. The
     * lot and its position are stored in the marker's extra Bundle for the click listener.
     */
    private void initMarker(ParkInfo info, int i) {
        Marker marker;
        LatLng parkLatLng = new LatLng(info.getLat(), info.getLng());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mark_normal, null);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        ImageView img = (ImageView) (view.findViewById(R.id.tag_img));
        img.setImageResource(R.drawable.pic_search_money_green);
        if (!TextUtils.isEmpty(info.getPrice())) {
            double dprice = Double.valueOf(info.getPrice());
            int price = (int) dprice;
            priceView.setText(price + "");
        }
        BitmapDescriptor bdParking = BitmapDescriptorFactory.fromView(view);
        OverlayOptions parkingOverlayOptions = new MarkerOptions().position(parkLatLng).icon(bdParking).zIndex(9)
                .draggable(true);
        marker = (Marker) (baiduMap.addOverlay(parkingOverlayOptions));
        Bundle bundle = new Bundle();
        bundle.putSerializable("parkingInfo", info);
        bundle.putInt("parkingPosition", i);
        marker.setExtraInfo(bundle);
        parkMarkers.add(marker);
    }

    /**
     * Rebuilds the icon with the highlighted tag image and shows the detail panel; InitMarkerView
     * reverses the icon change.
     */
    private void selectMarkerView(Marker marker) {
        ParkInfo info = (ParkInfo) marker.getExtraInfo().get("parkingInfo");
        LatLng parkLatLng = new LatLng(info.getLat(), info.getLng());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mark_normal, null);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        ImageView img = (ImageView) (view.findViewById(R.id.tag_img));
        img.setImageResource(R.drawable.pic_search_money_green_h);
        if (!TextUtils.isEmpty(info.getPrice())) {
            double dprice = Double.valueOf(info.getPrice());
            int price = (int) dprice;
            priceView.setText(price + "");
        }
        BitmapDescriptor bdParking = BitmapDescriptorFactory.fromView(view);
        marker.setIcon(bdParking);
        showParkDetail(info);
    }

    /**
     * Restores the normal icon, built the same way as in initMarker, and leaves the marker's extra
     * info untouched.
     */
    private void InitMarkerView(Marker marker) {
        ParkInfo info = (ParkInfo) marker.getExtraInfo().get("parkingInfo");
        LatLng parkLatLng = new LatLng(info.getLat(), info.getLng());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mark_normal, null);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        ImageView img = (ImageView) (view.findViewById(R.id.tag_img));
        img.setImageResource(R.drawable.pic_search_money_green);
        if (!TextUtils.isEmpty(info.getPrice())) {
            double dprice = Double.valueOf(info.getPrice());
            int price = (int) dprice;
            priceView.setText(price + "");
        }
        BitmapDescriptor bdParking = BitmapDescriptorFactory.fromView(view);
        marker.setIcon(bdParking);
    }

    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public boolean onMapPoiClick(MapPoi arg0) {
            return false;
        }

        @Override
        public void onMapClick(LatLng arg0) {

        }
    };

    /**
     * Fills the detail panel. The pay flag sets both selected states and the label text. The price
     * is shown as received, not cut to an int as on the marker. Each call replaces the navigation
     * listener, so it targets the lot shown last.
     */
    private void showParkDetail(ParkInfo info) {
        layoutParkPrompt.setVisibility(View.VISIBLE);
        parkName.setText(info.getName());
        if (info.getIsSupportPay().equals("1")) {
            iconPay.setSelected(true);
            textPay.setSelected(true);
            textPay.setText("支持电子支付");
        } else {
            iconPay.setSelected(false);
            textPay.setSelected(false);
            textPay.setText("不支持电子支付");
        }
        money.setText(info.getPrice());
        ToolUtils.setMapDistance(getActivity(),tvDistance, info.getDistance());
        navigation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LatLng toLatLng = new LatLng(info.getLat(), info.getLng());
                ToolUtils.navigation(getActivity(), info.getName(), info.getAddress(), toLatLng);
            }

        });

    }

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Shows the clear button only when there is text. An empty box also drops the stored
        // search name and point, so onResume will not repeat that search.
        @Override
        public void afterTextChanged(Editable s) {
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
    /**
     * Unhighlights the previous selection, then highlights this marker and recenters on it.
     * Setting isUpdate to false keeps that recentering from refetching.
     */
    private BaiduMap.OnMarkerClickListener parkingMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (selectParking != -1) {
                InitMarkerView(parkMarkers.get(selectParking));
            }
            ParkInfo info = (ParkInfo) marker.getExtraInfo().get("parkingInfo");
            int position = marker.getExtraInfo().getInt("parkingPosition");
            selectMarkerView(marker);
            selectParking = position;
            isUpdate = false;
            LatLng ll = new LatLng(info.getLat(), info.getLng());
            moveToTarget(ll);
            return false;
        }
    };

    /**
     * Receives fixes from myLocationClient at the scan interval set in initLocation or in this
     * method.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            int code = location.getLocType();
            // Only GPS, network, cache and offline fix types count as success; any other type shows the
            // error banner and retries every 10 s.
            if (code == BDLocation.TypeGpsLocation || code == BDLocation.TypeNetWorkLocation || code == BDLocation.TypeCacheLocation
                    || code == BDLocation.TypeOffLineLocation) {
                // A success restores the LOCAL_TIME scan span in case an earlier failure shortened
                // it.
                option.setScanSpan(LOCAL_TIME);
                myLocationClient.setLocOption(option);
                tvMapError.setVisibility(View.GONE);
                MyLocationData locData = new MyLocationData.Builder().accuracy(0).direction(0)
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                Log.i("TB", location.getLatitude() + "/" + location.getLongitude());
                // Copies the city, city code, position and address into the shared
                // Constants.Variable fields.
                Constants.Variable.CITYNAME = location.getCity();
                Constants.Variable.CITYCODE = location.getCityCode();
                Constants.Variable.LOCAL_LAT = location.getLatitude();
                Constants.Variable.LOCAL_LON = location.getLongitude();
                Constants.Variable.LOCAL_ADDRESS = location.getAddrStr();
                fromLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Only the first fix recenters the map and loads lots; later fixes just update
                // fromLatLng and the drawn position.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    baiduMap.animateMapStatus(u);
                    moveToTarget(fromLatLng);
                    HttpGet(fromLatLng);
                }
            } else {
                tvMapError.setVisibility(View.VISIBLE);
                tvMapError.setText("定位失败,可能没网络或者gps权限被禁止");
                // Retries every 10 000 ms while fixes keep failing.
                option.setScanSpan(10000);
                myLocationClient.setLocOption(option);
            }
        }
    }

    /**
     * Created in onCreateView and used for both the first request and the retry.
     */
    private HttpControll httpControll;
    /**
     * Lot count from the last successful list response. It is 0 until then, which blocks pan
     * refetches.
     */
    private int totalSize;
    /**
     * One-shot guard: false means the next finished map movement must not refetch, and
     * onMapStatusChangeFinish sets it back to true. It starts false, so the first movement after
     * creation never refetches.
     */
    private boolean isUpdate = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Reads the picked name under "search_point_info" and a {lat, lng} double array under
        // "search_point_latlng". Both are stored in Constants.MapPark before getSearchInfo, so
        // onResume can rerun the search.
        if (requestCode == 3 && data != null) {
            Constants.MapPark.searchName = data.getStringExtra("search_point_info");
            double lat = data.getDoubleArrayExtra("search_point_latlng")[0];
            double lng = data.getDoubleArrayExtra("search_point_latlng")[1];
            Constants.MapPark.searchLatLng = new LatLng(lat, lng);
            getSearchInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Destroys the MapView with the view. ButterKnife.reset then nulls every injected field,
        // including mapView, so onDestroy skips its own map cleanup and MyLocationListener ignores
        // later fixes.
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        ButterKnife.reset(this);
    }

}
