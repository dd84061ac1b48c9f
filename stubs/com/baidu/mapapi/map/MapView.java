// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView: a View that draws nothing and holds a BaiduMap.
// Layouts name it as com.baidu.mapapi.map.MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onResume() {
        // nothing is rendered, so there is no render loop to resume
    }

    public void onPause() {
        // nothing is rendered, so there is no render loop to pause
    }

    public void onDestroy() {
        map.destroy();
    }
}
