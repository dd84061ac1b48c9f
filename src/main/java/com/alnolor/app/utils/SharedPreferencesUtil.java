/*
 * Reads and writes strings, booleans and ints in one private preferences file named by
 * SHARE_APP_NAME. Every write uses commit, which writes synchronously on the caller's thread; its
 * success result is discarded. Missing keys read as "", true or 0, so isHaveString is the way to
 * tell an absent key from a stored default.
 */
package com.alnolor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 存储SharedPreferences数据资源的工具类
 * 约定 ：SP文件名为 SHARE_APP_NAME，不需要传文件名。
 */
public class SharedPreferencesUtil {
	public static final String SHARE_APP_NAME = "jietingapp";
	

	
	public static void saveString(Context context,String key,String s) {
		//获取SP
		SharedPreferences sp = context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE);
		//获取SP中的editor实例
		Editor editor = sp.edit();
		//向SP存值
		editor.putString(key, s);
		//提交
		editor.commit();
	}
	
	public static String getString(Context context,String key) {
		return context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE).getString(key,"");
	}
	
	//设置shareprefer 里 boolean值
	public static void setBoolean(Context context,String key,boolean value) {
		context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE)
				.edit()
				.putBoolean(key, value)
				.commit();
	}
	/**
	 * 
	 * 取得配置项的 boolean 数据
	 * */
	public static boolean getBoolean(Context context,String key) {
		// With the default of true, a flag that was never set reads as on.
		return context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE)
				.getBoolean(key, true); //键为key 默认为 true
	}
	/*
	 * 清除shareprefer 内key对应的 缓存值
	 * */
	public static void removeString(Context context,String key) {
		// Removes whatever value is stored under key, whatever its type.
		context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE)
				.edit()
				.remove(key)
				.commit();
	}
	/**
	 * 查询key是否存在   存在返回true
	 * */
	
	public static boolean isHaveString(Context context,String key) {
		SharedPreferences sp =context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE);
		// True for a key holding any type, not only strings.
		return sp.contains(key);
	}
	/*
	 * 保存 int 类型的值
	 * */
	
	public static void setInt(Context context,String key,int value) {

		context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE)
				.edit()
				.putInt(key, value)
				.commit();
	}
	/**
	 * 
	 * 取得配置项的 int 数据
	 * */
	public static int getInt(Context context,String key) {
		return context.getSharedPreferences(SHARE_APP_NAME,
				Context.MODE_PRIVATE)
				.getInt(key, 0); //键为key 默认为 0
	}
}
