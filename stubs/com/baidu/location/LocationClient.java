// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient. There is no positioning device:
// start() reports one fix, taken from the system properties baidu.location.lat / .lng / .city / .citycode /
// .addr / .type (defaults: a successful network fix in central Shenzhen), posted on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;
    /** Bumped on every start/stop so a fix posted before stop() is dropped. */
    private int session;

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int current = ++session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || session != current) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        session++;
    }

    private BDLocation currentFix() {
        int type = Integer.parseInt(System.getProperty("baidu.location.type", String.valueOf(BDLocation.TypeNetWorkLocation)));
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "22.5431"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "114.0579"));
        boolean withAddress = option != null && option.wantsAddress();
        String city = withAddress ? System.getProperty("baidu.location.city", "深圳市") : null;
        String cityCode = withAddress ? System.getProperty("baidu.location.citycode", "340") : null;
        String addr = withAddress ? System.getProperty("baidu.location.addr", "广东省深圳市福田区福中三路市民中心") : null;
        return new BDLocation(type, lat, lng, city, cityCode, addr);
    }
}
