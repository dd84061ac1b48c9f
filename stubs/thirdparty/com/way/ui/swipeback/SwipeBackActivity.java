// Stand-in for the swipe-back library's activity (thirdparty.com.way.ui.swipeback.SwipeBackActivity):
// a FragmentActivity that finishes when the user swipes right from the left edge of the screen
// (a touch that starts within 20dp of the edge and moves right by more than a third of the width).
package thirdparty.com.way.ui.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends FragmentActivity {
	private static final int EDGE_DP = 20;

	private float mDownX;
	private float mDownY;
	private boolean mTracking;
	/** Set once a swipe has finished the activity; the rest of that gesture is swallowed. */
	private boolean mSwiped;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTracking = mDownX <= EDGE_DP * getResources().getDisplayMetrics().density;
			mSwiped = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			if (mTracking && dx > getScreenWidth() / 3f && dx > Math.abs(ev.getY() - mDownY)) {
				mTracking = false;
				mSwiped = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				finish();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTracking = false;
			break;
		default:
			break;
		}
		return mSwiped || super.dispatchTouchEvent(ev);
	}

	private int getScreenWidth() {
		int width = getWindow().getDecorView().getWidth();
		return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
	}
}
