/*
 * Footer for pull-up loading: init inflates its layout into this LinearLayout, looks up the hint
 * text and progress bar, and starts in the normal state. setState then switches text and spinner,
 * and getContainerMeasureHeight reports the content's natural height.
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
 * PullToRefreshViewWidget的上拉底部。状态：0 上拉加载更多，1 松开加载更多，2 正在加载，3 没有更多数据。
 */
public class RefreshViewFooter extends LinearLayout {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_NO_MORE = 3;

	private RelativeLayout mContainer;
	private TextView mHintText;
	private ProgressBar mProgress;

	public RefreshViewFooter(Context context) {
		super(context);
		init(context);
	}

	public RefreshViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true);
		mContainer = (RelativeLayout) findViewById(R.id.pull_footer_content);
		mHintText = (TextView) findViewById(R.id.text);
		mProgress = (ProgressBar) findViewById(R.id.pbBlue);
		// Has to follow the lookups, since setState touches both views.
		setState(STATE_NORMAL);
	}

	/**
	 * No state is stored, so each call reapplies the text; any value other than 1, 2 or 3 shows
	 * the pull hint, and the spinner shows only for 2.
	 */
	public void setState(int state) {
		mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mHintText.setText(R.string.release_list_more);
			break;
		case STATE_LOADING:
			mHintText.setText(R.string.loading);
			break;
		case STATE_NO_MORE:
			mHintText.setText("没有更多数据了");
			break;
		default:
			mHintText.setText(R.string.pull_list_more);
			break;
		}
	}

	/**
	 * 测量内容区的高度，作为底部的固定高度。
	 */
	public int getContainerMeasureHeight() {
		// Measuring UNSPECIFIED in both directions yields the content's natural height,
		// independent of how the footer is currently laid out.
		mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return mContainer.getMeasuredHeight();
	}
}
