package com.pingan.base;

import android.util.Log;

/**
 * Error log of the pingan library.
 */
public class LogUtils {
	private static final String TAG = "pingan";

	public static void e(String msg, Exception e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
