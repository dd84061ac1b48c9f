// Stand-in for the Baidu Search SDK's com.baidu.mapapi.search.poi.PoiIndoorResult: indoor search answer (never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
