/*
 * Base fragment that builds a relative "last updated" label from a stored timestamp and starts
 * activities through its host with a forward slide animation.
 */
package com.alnolor.app.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alnolor.app.R;
import com.alnolor.app.utils.SharedPreferencesUtil;

@SuppressLint("NewApi")
public class AppFragment extends Fragment {
	/**
	 * Read from preferences on first use and then cached, so later calls reuse this value even
	 * when a different key is passed.
	 */
	protected String lastUpdateTime;
	/**
	 * These three divide an elapsed time step by step: milliseconds per minute, minutes per hour,
	 * then hours per day.
	 */
	protected final static long TIME_SECONDS = 60l * 1000l;// 一分钟的毫秒数
	protected final static long TIME_MINUTE = 60l;// 分
	protected final static long TIME_HOUR = 24l;// 时
	
	
	/**
	 * Interface of notify change message.
	 */
	public void notifyChange(int type, Object tag){}
	
	/**
	 * 返回距上次更新时间的描述文字，没有记录时返回null
	 * @param updateTimeKey 保存上次更新时间的键
	 */
	public String getIntervalTime(String updateTimeKey) {
		if (lastUpdateTime == null) {
			lastUpdateTime = SharedPreferencesUtil.getString(getActivity(), updateTimeKey);
		}
		
		if (lastUpdateTime == null || "".equals(lastUpdateTime)){
			return null;
		}
		
		String strTime = null;
		long intervalTime=0;
		long nowTime=System.currentTimeMillis();
		// The stored value must be a decimal millisecond count, or parseLong throws. Example:
		// 9,000,000 ms elapsed is 150 minutes, not under 60, so 150/60 = 2 gives 2 plus the
		// hours-ago text. A future timestamp gives a negative interval and counts as just updated.
		intervalTime=nowTime-Long.parseLong(lastUpdateTime);
		if (intervalTime<TIME_SECONDS){
			strTime = getString(R.string.justupdate);
		}else if (intervalTime/TIME_SECONDS<TIME_MINUTE){
			strTime = String.valueOf((long) Math.floor(intervalTime/TIME_SECONDS)) + getString(R.string.minute_before);
		}else if ((intervalTime/TIME_SECONDS)/TIME_MINUTE<TIME_HOUR){
			strTime = String.valueOf((long) Math.floor((intervalTime/TIME_SECONDS)/TIME_MINUTE)) + getString(R.string.hour_before);
		}else if ((intervalTime/TIME_SECONDS)/TIME_MINUTE>=TIME_HOUR){
			strTime = String.valueOf((long) Math.floor((intervalTime/TIME_SECONDS)/TIME_MINUTE/TIME_HOUR)) + getString(R.string.date_before);
		}
		
		return strTime;
	}
	
	/**
	 * 跳转Activity
	 * @param activity  Activity的class类
	 * @param data  传递的参数数据
	 */
	protected void toActivity(Class<?> activity, Bundle data){
		Intent intent = new Intent();
		intent.setClass(getActivity(), activity);
		if(data != null){
			intent.putExtras(data);
		}
		startActivity(intent);
		// getActivity() must be non-null here, so the fragment has to be attached when this is
		// called.
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * 跳转返回结果的Activity
	 * @param activity Activity的class类
	 * @param data  传递的参数数据
	 * @param request  请求参数
	 */
	protected void toResultActivity(Class<?> activity, Bundle data, int request){
		Intent intent = new Intent();
		intent.setClass(getActivity(), activity);
		if(data != null){
			intent.putExtras(data);
		}
		startActivityForResult(intent,request);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	
}
