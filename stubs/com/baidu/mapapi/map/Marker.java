// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker: a point overlay kept by BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps a fixed position here, whereas the SDK's Marker can be moved with setPosition.
 */
public class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    private final int zIndex;
    private final boolean draggable;
    private Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
