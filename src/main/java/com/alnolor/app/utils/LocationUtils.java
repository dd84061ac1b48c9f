/*
 * Wraps a Baidu LocationClient that, once started, requests a location every 2000 ms. It keeps
 * polling until it gets a network or GPS fix with a non-empty city. It then writes city, city
 * code, coordinates and address into the shared Constants.Variable fields and stops itself.
 * Results are published only through those fields; this class has no getter.
 */
package com.alnolor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alnolor.app.constant.Constants;

/**
 * 百度定位获取经纬度工具类
 */

public class LocationUtils {
	private LocationClient mLocationClient = null;
	/**
	 * 百度定位开始
	 * 
	 * @param context
	 */
	public LocationUtils(Context context) {
		mLocationClient = new LocationClient(context, getLocationClientOption(context));
		// mLocationListener is a field initializer, so it is already assigned before this
		// constructor body runs.
		mLocationClient.registerLocationListener(mLocationListener);
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		mLocationClient.start();
	}

	/**
	 * 停定位
	 */
	public void stopLocation() {
		mLocationClient.stop();
	}

	/**
	 * 是否定位
	 * 
	 * @return
	 */
	public boolean isStarted() {
		return mLocationClient.isStarted();
	}

	BDLocationListener mLocationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes without a city, or of any other location type, are ignored and polling
			// continues.
			if (location != null && !TextUtils.isEmpty(location.getCity())) {
				if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {// 只有定位成功才停止定位
					Constants.Variable.CITYNAME = location.getCity();
					Constants.Variable.CITYCODE = location.getCityCode();
					Constants.Variable.LOCAL_LAT = location.getLatitude();
					Constants.Variable.LOCAL_LON = location.getLongitude();
					Constants.Variable.LOCAL_ADDRESS = location.getAddrStr();
					Log.i("lat", Constants.Variable.LOCAL_LAT+","+Constants.Variable.LOCAL_LON);
					// After the first accepted fix isStarted returns false; startLocation must be
					// called again for a fresh position.
					mLocationClient.stop();
				}
			}
		}
	};

	/**
	 * 设置百度地图定位参数
	 */
	private LocationClientOption getLocationClientOption(Context context) {
		LocationClientOption option = new LocationClientOption();
		option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置定位模式为高精度
		option.setAddrType("all");// 需要地址信息
		option.setCoorType("bd09ll");// 返回百度经纬度坐标
		option.setOpenGps(true);// 使用gps
		// Interval between repeated requests, which continue until a fix is accepted.
		option.setScanSpan(2000);
		// 连续定位请求的间隔，单位ms
		option.setProdName(context.getPackageName());// 产品线名称使用包名
		option.setIsNeedAddress(true);// 需要地址信息
		option.setNeedDeviceDirect(false);// 不需要设备方向结果
		return option;
	}
}
