package com.alnolor.app.utils;

import com.alnolor.app.AppConfig.ConfigFactory;

/**
 * The app's own logger. It writes to android.util.Log only when the current config has debug on
 * (the release config has it off).
 */
public class Log {

	public static void i(String tag, String msg) {
		if (isDebug()) {
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug()) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	private static boolean isDebug() {
		return ConfigFactory.getApplicationConfig().getDEBUG();
	}
}
