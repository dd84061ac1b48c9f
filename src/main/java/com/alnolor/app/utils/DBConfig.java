/*
 * Central place for storage settings: a fixed database name, a DbUtils instance created for that
 * name, and the external storage root path.
 */
package com.alnolor.app.utils;

import android.content.Context;
import android.os.Environment;

import com.pingan.base.DbUtils;

public class DBConfig {

	
	public static String getDBName(){
		
		return "pinganapp";
		
	}
	/**
	 * 获取统一的数据库
	 * @param context
	 * @return
	 */
	public static DbUtils getDbUtils(Context context){
	
		return DbUtils.create(context,getDBName());
	}
	
	public static String getDataSytemBaseFilePath(){
		 
		return  Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
