// Stand-in for the pull-to-refresh library's base view (thirdparty.com.handmark.pulltorefresh.library.PullToRefreshBase):
// a vertical LinearLayout around a refreshable view T. Dragging down while T is at its top (or up
// while at its bottom) past a threshold and letting go starts a refresh and calls the listener;
// onRefreshComplete() ends it. A small header/footer shows the pull/release/refreshing label.
package thirdparty.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the pull-to-refresh base view with a simpler mechanism. The header or footer
 * appears by switching its visibility between GONE and VISIBLE and shows only a text label,
 * whereas the library scrolls the loading layout into view with an animation and an indicator
 * image. The library's own XML attributes, such as its mode attribute, are not read here. Only
 * four modes exist, without the library's manual-refresh-only mode.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Drag distance is divided by this before it is compared with the threshold. */
	private static final float FRICTION = 2f;
	private static final int THRESHOLD_DP = 50;

	private final T mRefreshableView;
	private final LoadingLayout mHeader;
	private final LoadingLayout mFooter;
	private final int mTouchSlop;
	private final float mThreshold;

	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private float mDownY;
	/** 1 while pulling from the start, -1 from the end, 0 otherwise. */
	private int mPullDirection;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = THRESHOLD_DP * getResources().getDisplayMetrics().density;
		// The default labels are fixed strings in this stub, whereas the library loads its
		// defaults from its string resources. The setters from getLoadingLayoutProxy still replace
		// them.
		mHeader = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
		mFooter = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
		mRefreshableView = createRefreshableView(context, attrs);
		addLoadingLayouts(mRefreshableView, wrap(mHeader), wrap(mFooter));
	}

	/** Creates the wrapped view; attrs are the ones given to this view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Places the header, the refreshable view and the footer. By default all three are stacked in
	 * this layout; lists put the header and footer inside the list instead.
	 */
	protected void addLoadingLayouts(T view, View header, View footer) {
		addViewInternal(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addViewInternal(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addViewInternal(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
		super.addView(child, -1, params);
	}

	private static View wrap(LoadingLayout layout) {
		FrameLayout frame = new FrameLayout(layout.getContext());
		frame.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return frame;
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public Mode getMode() {
		return mMode;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/** Ends the refreshing state and hides the header and footer; harmless when not refreshing. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mPullDirection = 0;
		mHeader.reset();
		mFooter.reset();
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	/** Labels set on the result go to the header (includeStart) and/or the footer (includeEnd). */
	public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) mHeader.setLastUpdatedLabel(label);
				if (includeEnd) mFooter.setLastUpdatedLabel(label);
			}

			@Override
			public void setPullLabel(CharSequence pullLabel) {
				if (includeStart) mHeader.setPullLabel(pullLabel);
				if (includeEnd) mFooter.setPullLabel(pullLabel);
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				if (includeStart) mHeader.setRefreshingLabel(refreshingLabel);
				if (includeEnd) mFooter.setRefreshingLabel(refreshingLabel);
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				if (includeStart) mHeader.setReleaseLabel(releaseLabel);
				if (includeEnd) mFooter.setReleaseLabel(releaseLabel);
			}
		};
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isPullEnabled()) {
			return false;
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPullDirection = 0;
		} else if (action == MotionEvent.ACTION_MOVE && mPullDirection == 0) {
			mPullDirection = pullDirectionFor(ev.getY() - mDownY);
		}
		return mPullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isPullEnabled()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPullDirection == 0) {
				mPullDirection = pullDirectionFor(ev.getY() - mDownY);
			}
			if (mPullDirection != 0) {
				LoadingLayout layout = mPullDirection > 0 ? mHeader : mFooter;
				layout.showPulling(pulledDistance(ev) >= mThreshold);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mPullDirection != 0) {
				if (pulledDistance(ev) >= mThreshold) {
					startRefreshing(mPullDirection > 0);
				} else {
					onRefreshComplete();
				}
			}
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection != 0) {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	private boolean isPullEnabled() {
		return isEnabled() && mMode != Mode.DISABLED && !mRefreshing;
	}

	private int pullDirectionFor(float dy) {
		if (Math.abs(dy) <= mTouchSlop) {
			return 0;
		}
		if (dy > 0 && mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < 0 && mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1)) {
			return -1;
		}
		return 0;
	}

	private float pulledDistance(MotionEvent ev) {
		return (ev.getY() - mDownY) * mPullDirection / FRICTION;
	}

	private void startRefreshing(boolean fromStart) {
		mRefreshing = true;
		(fromStart ? mHeader : mFooter).showRefreshing();
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (fromStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** Header or footer: a label line and an optional "last updated" line, hidden when idle. */
	private static class LoadingLayout extends LinearLayout implements ILoadingLayout {
		private final TextView mLabel;
		private final TextView mSubLabel;
		private CharSequence mPullLabel;
		private CharSequence mReleaseLabel;
		private CharSequence mRefreshingLabel;

		LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int pad = (int) (10 * getResources().getDisplayMetrics().density);
			setPadding(0, pad, 0, pad);
			mLabel = new TextView(context);
			mSubLabel = new TextView(context);
			mSubLabel.setVisibility(GONE);
			addView(mLabel);
			addView(mSubLabel);
			mPullLabel = pull;
			mReleaseLabel = release;
			mRefreshingLabel = refreshing;
			reset();
		}

		void reset() {
			mLabel.setText(mPullLabel);
			setVisibility(GONE);
		}

		void showPulling(boolean pastThreshold) {
			mLabel.setText(pastThreshold ? mReleaseLabel : mPullLabel);
			setVisibility(VISIBLE);
		}

		void showRefreshing() {
			mLabel.setText(mRefreshingLabel);
			setVisibility(VISIBLE);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			mSubLabel.setText(label);
			mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			mPullLabel = pullLabel;
			if (getVisibility() == GONE) {
				mLabel.setText(pullLabel);
			}
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			mRefreshingLabel = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			mReleaseLabel = releaseLabel;
		}
	}
}
