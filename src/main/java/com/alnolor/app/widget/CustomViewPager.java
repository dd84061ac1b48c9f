/*
 * A ViewPager whose swipe paging can be switched off at runtime: setCanScroll flips one flag that
 * both touch callbacks check before deferring to ViewPager.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的ViewPager：setCanScroll(false)后不再响应滑动，默认可滑动。
 */
public class CustomViewPager extends ViewPager {

	private boolean canScroll = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, returning false leaves touches to child views instead of starting a page
		// drag; only touch handling is gated here.
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
