/*
 * Header for pull-down refresh: init inflates its layout into this LinearLayout and looks up its
 * views; setState swaps the hint text and shows the spinner only while refreshing, and
 * getContainerMeasureHeight gives the content's natural height.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.app.R;

/**
 * PullToRefreshViewWidget的下拉头部。状态：0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class RefreshViewHeader extends LinearLayout {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	private RelativeLayout mContainer;
	private TextView mHintText;
	private ProgressBar mProgress;
	/**
	 * Starts at -1 so the first setState(STATE_NORMAL) from init is not skipped by the equality
	 * check.
	 */
	private int mState = -1;

	public RefreshViewHeader(Context context) {
		super(context);
		init(context);
	}

	public RefreshViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true);
		mContainer = (RelativeLayout) findViewById(R.id.content_layout1);
		mHintText = (TextView) findViewById(R.id.text);
		mProgress = (ProgressBar) findViewById(R.id.pbBlue);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		// A call with the current state returns without touching the views; values other than 1
		// and 2 show the pull hint.
		if (state == mState) {
			return;
		}
		mProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mHintText.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			mHintText.setText("正在刷新…");
			break;
		default:
			mHintText.setText("下拉刷新");
			break;
		}
		mState = state;
	}

	/**
	 * 测量内容区的高度，用于把头部藏到控件上方。
	 */
	public int getContainerMeasureHeight() {
		// UNSPECIFIED in both directions yields the natural height regardless of the header's
		// current size.
		mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return mContainer.getMeasuredHeight();
	}
}
