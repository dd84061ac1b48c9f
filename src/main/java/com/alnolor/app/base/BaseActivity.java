package com.alnolor.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pingan.base.app.AppManager;

/**
 * Base of the home screen (MainActivity): a FragmentActivity registered in the app's activity
 * stack while it lives, like the AppActivity screens.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}
}
