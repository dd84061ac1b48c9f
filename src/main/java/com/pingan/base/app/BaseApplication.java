package com.pingan.base.app;

import android.app.Application;

/**
 * Application base of the pingan library; the app's AlnoLorApplication extends it.
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
