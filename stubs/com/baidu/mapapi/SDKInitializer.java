// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer. The stand-in map needs no engine, key check or native library.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        // nothing to load: MapView and BaiduMap here work without the native engine
    }
}
