package com.alnolor.app.scaleimageview;

import android.view.View;

/**
 * Provides functions that are compatible against earlier versions of android.
 */
public class Compat {
	
	/**
	 * Integer division gives 16 ms, a little shorter than a true 60 fps frame of about 16.67 ms.
	 */
	private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

	/**
	 * Posts the runnable to run after roughly one frame at 60 fps.
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
	}
}
