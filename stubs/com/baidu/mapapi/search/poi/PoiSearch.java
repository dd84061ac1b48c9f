// Stand-in for the Baidu Search SDK's com.baidu.mapapi.search.poi.PoiSearch. There is no search service: searchInCity
// answers from a small list of well-known Shenzhen places (matched when the name or address contains the keyword;
// the city of the option is not used), posted on the main looper to the registered listener.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    /** name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"深圳市民中心", "广东省深圳市福田区福中三路", 22.5434, 114.0596},
            {"深圳会展中心", "广东省深圳市福田区福华三路", 22.5360, 114.0592},
            {"莲花山公园", "广东省深圳市福田区红荔路6030号", 22.5541, 114.0583},
            {"华强北商业街", "广东省深圳市福田区华强北路", 22.5457, 114.0880},
            {"深圳北站", "广东省深圳市龙华区民治街道致远中路", 22.6094, 114.0290},
            {"深圳站", "广东省深圳市罗湖区建设路1003号", 22.5318, 114.1173},
            {"东门老街", "广东省深圳市罗湖区东门中路", 22.5481, 114.1198},
            {"深圳万象城", "广东省深圳市罗湖区宝安南路1881号", 22.5404, 114.1080},
            {"世界之窗", "广东省深圳市南山区深南大道9037号", 22.5365, 113.9737},
            {"深圳欢乐谷", "广东省深圳市南山区侨城西街18号", 22.5443, 113.9812},
            {"深圳大学", "广东省深圳市南山区南海大道3688号", 22.5372, 113.9352},
            {"海岸城", "广东省深圳市南山区文心五路33号", 22.5171, 113.9379},
            {"深圳湾公园", "广东省深圳市南山区滨海大道", 22.5160, 113.9541},
            {"深圳宝安国际机场", "广东省深圳市宝安区航站四路", 22.6393, 113.8107},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty()) {
            for (Object[] place : PLACES) {
                String name = (String) place[0];
                String address = (String) place[1];
                if (name.contains(keyword) || address.contains(keyword)) {
                    PoiInfo info = new PoiInfo();
                    info.name = name;
                    info.address = address;
                    info.location = new LatLng((Double) place[2], (Double) place[3]);
                    result.getAllPoi().add(info);
                }
            }
        }
        result.error = result.getAllPoi().isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    /** After destroy no answer is delivered any more. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
