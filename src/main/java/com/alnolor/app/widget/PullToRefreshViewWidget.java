/*
 * Wraps a list-type AdapterView or a ScrollView with a header placed above the top edge and a
 * footer added after the inflated children. onInterceptTouchEvent takes over a vertical move only
 * when the content is at its top or bottom, and records the direction in mPullState. onTouchEvent
 * then scrolls the whole layout through mScroller, whose position computeScroll applies on each
 * frame. On release it may mark a refresh or load, call the listener and leave the header or
 * footer in view. The caller ends this with stopRefresh/onRefreshComplete or stopLoadMore, which
 * scroll back to 0.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.alnolor.app.R;

public class PullToRefreshViewWidget extends LinearLayout {

    // 是否手动启用头部视图下拉刷新功能
    private boolean enablePullTorefresh = false;

    // 是否手动启用底部视图上拉加载更多功能
    private boolean enablePullLoadMoreDataStatus = false;

    // 持续滚动时间
	private static final int SCROLL_DURATION = 600;

    // 移动倍数
    private static final float OFFSET_RADIO = 1.8f;

    // 头部视图下拉刷新回调接口
    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    // 底部视图下拉刷新回调接口
    private OnFooterRefreshListener mOnFooterRefreshListener;

    private static final int DELTA = 5;

    private static final int PULL_LOAD_MORE_DELTA_DATA = 50;
    /**
     * Scroll offset in pixels that updateFooterHeight must exceed before it starts a load.
     */
    private static final int PULL_LOAD_MORE_DELTA = 150;

    // 上拉（footer）模式
    private static final int PULL_UP_STATE = 0;
    // 下拉（header）模式
    private static final int PULL_DOWN_STATE = 1;
    // 刷新中的状态值
    private static final int REFRESHING = 4;

    // 当前的状态下，只允许一种状态的使用，这里要么为手指滑动产生的Header模式要么就是footer模式
    // 例如，在footer模式下发生了滑动，没有回弹到初始状态之前，不允许它出发header模式的滑动按钮处理方法
    // PULL_DOWN_STATE为header模式，PULL_UP_STATE为footer模式
    private int mPullState;

    /**
     * True from the release that starts a footer load until stopLoadMore; while it is set, later
     * releases only keep the footer in view.
     */
    private boolean mPullLoading;

    /**
     * last y
     */
    private int mLastMotionY;

    /**
     * scroller for scroll
     */
    private Scroller mScroller;

    /**
     * lock
     */
    private boolean mLock;

	/**
	 * RefreshViewHeader
	 */
	private RefreshViewHeader mRefreshViewHeader;
    /**
     * Measured header height; a scroll y at or below its negative means the header is fully pulled
     * into view.
     */
    private int mHeaderViewHeight; // header view height

    private RelativeLayout mHeaderViewContent;

	private TextView mHeaderTimeView;

	private int mHeaderState;

	/**
	 * True from the release that starts a refresh until stopRefresh; while set, releases keep the
	 * header in view and updateHeaderHeight leaves the header state alone.
	 */
	private boolean mPullRefreshing = false; // is refreshing.

	/**
	 * RefreshViewFooter
	 */
	private RefreshViewFooter mRefreshViewFooter;
    private int mFooterViewHeight; // footer view height
	private RelativeLayout mFooterViewContent;
	private int mFooterState;

    /**
     * Set by initContentAdapterView; either this or mScrollView, or both, may be found.
     */
    private AdapterView<?> mAdapterView; // support listview grid
	private ScrollView mScrollView; // support scrollview

	
	private static final String TAG = PullToRefreshViewWidget.class.getSimpleName();

    private Context context;
	
	/**
	 * @param context
	 */
	public PullToRefreshViewWidget(Context context) {
		super(context);
        this.context = context;
		// init runs before inflation adds the XML children, so the header ends up as child 0.
		init();
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public PullToRefreshViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		init();
	}
	
	/**
	 * init
	 */
	private void init() {
		// Initialize the Scroller
		mScroller = new Scroller(context, new DecelerateInterpolator());
		
		// init header view
		mRefreshViewHeader = new RefreshViewHeader(context);
		
		// init footer view
		mRefreshViewFooter = new RefreshViewFooter(context);

		mHeaderViewContent = (RelativeLayout)mRefreshViewHeader.findViewById(R.id.content_layout1);
		mFooterViewContent = (RelativeLayout)mRefreshViewFooter.findViewById(R.id.pull_footer_content);

		mHeaderTimeView = (TextView) mRefreshViewHeader.findViewById(R.id.pull_to_refresh_sub_text);
		
		// 这里默认是隐藏状态的
		hideFooter();
		hideHeader();
		
		// 这个是为了测量后重设高度，不用在布局对应xml里面写死header或者footer高度了，避免错误
		mHeaderViewHeight = mRefreshViewHeader.getContainerMeasureHeight();
		// Also serves as the footer's fixed layout height and as the scroll y at which a loading
		// footer is kept in view.
		mFooterViewHeight = mRefreshViewFooter.getContainerMeasureHeight();

		mPullRefreshing = false;
		mPullLoading = false;

		addHeaderView();
	}
	
	/**
	 * 布局加载完成后添加footer，再查找可操作的内容视图
	 */
	@Override  
    protected void onFinishInflate()  
    {  
        super.onFinishInflate();  
        // The footer is added after the inflated children so it is last, and the content scan must
        // come after it so that it sees all children.
        addFooterView();
        initContentAdapterView();  
    }

	/**
	 * add header view
	 */
    private void addHeaderView() {
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 注意这里的用意，表示隐藏状态的时候恰好header在第2个view位置，
        // 如果是大于零，说明是完全看不到header状态，小于0，部署可见，与正数边界符合
        // 一般在初始化第一个view位置的时候使用
        //**********************************************************
        // 注意有风险，这个数值和RefreshViewHeader-->mMeasureHeight均会影响，谨慎改动
        // 也就是header view实际高度一旦变化，会在lp的位置连带改变
        //**********************************************************
        lp.setMargins(0, -mHeaderViewHeight, 0, 0);
        addView(mRefreshViewHeader, lp);
    }

	/**
	 * add footer view
	 */
	private void addFooterView() {
		// The footer sits below the content and is revealed by scrolling to a positive y of up to
		// mFooterViewHeight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mFooterViewHeight);
		mRefreshViewFooter.setState(0);
		addView(mRefreshViewFooter, params);
	}
	
	/**
	 * 初始化可操作的AdapterView或ScrollView
	 * 这里要建立这个方法的触发顺序 必须在onFinishInflate之后执行
	 */
	private void initContentAdapterView() {
		int count = getChildCount();
		// With the header and footer already added, this passes once at least one inflated child
		// exists; for example, a single XML child gives 3 children.
		if (count < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}

        // 这里的自动帅选没有问题，绑定作用
		View view = null;
		// Every child is scanned, not only the second one; if several match, the last one wins.
		for (int i = 0; i < count; ++i) {
			view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) view;
			}
			// 支持scrollView wrapContent
			if (view instanceof ScrollView) {
				mScrollView = (ScrollView) view;
			}
		}

        if (mAdapterView == null && mScrollView == null) {
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
	}
	
	/**
	 * 初期判断header view show or hide or common
	 * 
	 * @param ev
	 * @return
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Raw screen coordinates are used, so deltas are not skewed by this layout scrolling its
		// own content.
		int y = (int) ev.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Baseline for the intercept decision; onTouchEvent moves it forward on each move once
			// it owns the gesture.
			mLastMotionY = y;
			Log.d("position", "down--" + y);
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY > 0是向下运动,< 0是向上运动
			int deltaY = y - mLastMotionY;
			Log.d("position", "move--" + y);
			// Returning true sends the rest of the gesture to this layout's onTouchEvent instead
			// of the content.
			if (isRefreshViewScroll(deltaY)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return false;
	}
	
	/**
	 * onTouchEvent
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consume = true;
        // While mLock is set, every event is consumed and nothing scrolls.
        if (!mLock) {
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastMotionY = -1; // reset

                    // Refresh starts only if the header is fully shown, e.g. header 120 and
                    // current y -130 starts it, while -80 scrolls back to 0.
                    if (mPullState == PULL_DOWN_STATE) {
                        // the first view is showing header and its state is release now
                        if (enablePullTorefresh && !mPullRefreshing
                                && (mScroller.getCurrY() <= -mHeaderViewHeight)) {
                            // 放开手指后可以触发刷新
                            mPullRefreshing = true;
                            mRefreshViewHeader.setState(2);
                            if (mOnHeaderRefreshListener != null) {
                                mOnHeaderRefreshListener.onHeaderRefresh(this);
                            }
                            smoothScrollTo(0, -mHeaderViewHeight);
                        } else if (mPullRefreshing) {
                            smoothScrollTo(0, -mHeaderViewHeight);
                        } else {
                            smoothScrollTo(0, 0);
                        }
                    } else if (mPullState == PULL_UP_STATE) {
                        // With load-more enabled, any release in the up state starts a load; no
                        // distance is checked here.
                        if (enablePullLoadMoreDataStatus && !mPullLoading) {  // 触发获取更多
                            mPullLoading = true;
                            mRefreshViewFooter.setState(2);
                            if (mOnFooterRefreshListener != null) {
                                mOnFooterRefreshListener.onFooterRefresh(this);
                            }
                            smoothScrollTo(0, mFooterViewHeight);
                        } else if (mPullLoading) {
                            smoothScrollTo(0, mFooterViewHeight);
                        } else {
                            smoothScrollTo(0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaY = y - mLastMotionY;
                    if (mPullState == PULL_DOWN_STATE) {
                        // 向上滑动不允许出现header模式的滑动
                        hideFooter();
                        if (enablePullTorefresh) {
                            showHeader();
                        }
                        // The layout moves at half the finger's speed; deltaY 20 gives (-20.5)/2 =
                        // -10.25, cut to -10, scrolling up 10 to reveal the header; deltaY 0 gives
                        // 0.
                        int dis = (int) ((-deltaY - 0.5) / 2);
                        // smoothScrollBy starts from the scroller's final y, so the steps add up
                        // even while an earlier animation is still running.
                        smoothScrollBy(0, dis);
                        // The argument is unused; the header state comes from the scroller's
                        // current y.
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                    } else if (mPullState == PULL_UP_STATE) {
                        // 向下滑动不允许出现footer模式的滑动
                        if (enablePullLoadMoreDataStatus) {
                            showFooter();
                        }
                        hideHeader();
                        int distance = (int) ((-deltaY - 0.5) / 2);
                        smoothScrollBy(0, distance);
                    }
                    // Updating on every move makes the next deltaY incremental rather than total.
                    mLastMotionY = y;
                    break;
                default:
                    break;
            }
            consume = super.onTouchEvent(event);
        }
		return consume;
	}
	
	
	/**
	 * whether it is pull the view
	 * 
	 * @param deltaY
	 * @return true表示需要拦截事件进行下拉或上拉 false不拦截
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		
		if (mAdapterView != null) {
		    // A move counts as a pull only past twice the touch slop, so small jitters still reach
		    // the list.
		    if (deltaY > ViewConfiguration.getTouchSlop() * 2) { // 表述下拉
                View child = mAdapterView.getChildAt(0);
                // An empty list never starts a pull.
                if (child == null) {
                    return false;
                }
                if (mAdapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
                int top = child.getTop();
                int padding = mAdapterView.getPaddingTop();
                // Also treats the list as at its top when the first item is within 11 px of the
                // top padding.
                if ((mAdapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 11)) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
            } else if (deltaY < -ViewConfiguration.getTouchSlop() * 2) { // 表示上拉,并且超过最小值
                /**
                 * 判断是否滚动到底部
                 */
                // 这里的getLastVisiblePosition()如果是空的，则是getCount也是空的。所以没有问题 并且无需再加一的处理
                View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
                if (lastChild == null) {
                    return false;
                }

                // Bottom check: the last child's bottom is at or above the list height, and it is
                // the adapter's last item; e.g. height 800 and bottom 790 give distance 10.
                int distance = mAdapterView.getHeight() - lastChild.getBottom();
                if (distance >= 0 && mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1) {
                    mPullState = PULL_UP_STATE;
                    return true;
                }
            }
        }

		if (mScrollView != null) {
			// scroll滚到了顶端
			// 子scroll一般都会是one vertical
			View child = mScrollView.getChildAt(0); // header滚动是针对整体的，并非是布局内部的listView的滚动
			// No slop applies here; for an up pull the child must fit within this layout's height
			// plus the scroll offset, e.g. child 2000, height 800 and scrollY 1200 give 2000 ≤
			// 2000.
			if (deltaY > 0 && mScrollView.getScrollY() == 0) {
				mPullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + mScrollView.getScrollY()) {
				mPullState = PULL_UP_STATE;
				return true;
			}
		}

		return false;
	}
	
	/**
	 * update header view height
	 * 这里只是视觉上的需要 你手指如果超过了边界 其实还是处于某种状态 只是用户肉眼看上去似乎到头的样子
	 * @param delta
	 */
	private void updateHeaderHeight(float delta) {
		// State 1 when the header is fully revealed, 0 otherwise, and the listener hears about
		// every move.
		if (enablePullTorefresh && !mPullRefreshing) {
			if (mScroller.getCurrY() <= -mHeaderViewHeight) {
				mRefreshViewHeader.setState(1);
			} else {
				mRefreshViewHeader.setState(0);
			}
			
			if (mOnHeaderRefreshListener != null) {
				mOnHeaderRefreshListener.onPullingHeader();
			}
		}
		if (mAdapterView != null) {
			// Keeps the list on its first item while the header is being dragged.
			mAdapterView.setSelection(0); // 触发
		}
	}

    // 这个方法在别的类中调用，注意可见性
    public void resetHeaderHeight() {
        int height = mScroller.getCurrY();
        // getCurrY is 0 only when nothing is scrolled away, so there is nothing to animate.
        if (height == 0) // not visible.
            return;
        smoothScrollTo(0, 0);
        invalidate(); // 注意触发
    }
	
	/**
	 * update footer view height
	 * 
	 * @param delta
	 */
	private void updateFooterHeight(float delta) {
		if (enablePullLoadMoreDataStatus && !mPullLoading) {
			Log.i(TAG, "setState:=" + mScroller.getCurrY() + "===STATE_NORMAL");
			// E.g. y 160 starts a load and keeps the footer shown at mFooterViewHeight; y 100 only
			// resets the footer to state 0.
			if (mScroller.getCurrY() > PULL_LOAD_MORE_DELTA) {
				mRefreshViewFooter.setState(2);
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
				smoothScrollTo(0, mFooterViewHeight);
			} else {
				mRefreshViewFooter.setState(0);
			}
		}
	}
	
	/**
	 * 自定义平滑滚动
	 */
	@Override
	public void computeScroll() {
		// Called during drawing; while the animation runs it applies the position and asks for
		// another frame, and this is what actually moves the view.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
	
	/**
	 * 滚动到指定位子的方法准备
	 * 确定好移动的位移量就行
	 * 增加滑动的时间值，防止过快或者过慢
	 * @param fx
	 * @param fy
	 */
	public void smoothScrollTo(int fx, int fy) {
		// 注意滚动的偏移量  getX和getY 老为0 米有用
		int dx = fx - mScroller.getFinalX();
		// Measured from the final y, so the target stays absolute mid-animation; e.g. final -40
		// and target -120 give dy -80.
		int dy = fy - mScroller.getFinalY();
		smoothScrollBy(dx, dy);
	}

	/**
	 * smooth scroll the header or footer view
	 * 
	 * @param dx
	 * @param dy
	 */
	public void smoothScrollBy(int dx, int dy) {
		int duration = SCROLL_DURATION;
        // Each call restarts a 600 ms animation from the previous target, always with x starting
        // at 0.
        mScroller.startScroll(0, mScroller.getFinalY(), dx, dy, duration);
		// Triggers a draw, which drives computeScroll.
		invalidate();
	}
	
	/**
	 * stop header / 这个方法没有隐藏header view的含义 因为刷新一般空间大小在一个范围内 而且一般不能移除内容
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is in progress.
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
            resetHeaderHeight();
		}
	}
	
	/**
	 * stop load more
	 */
	public void stopLoadMore() {
		this.stopLoadMore(true);
	}
	
	/**
	 * 重载 多一个判断参数
	 * @param hasMore
	 */
	public void stopLoadMore(boolean hasMore) {
		if (mPullLoading == true) {
			mPullLoading = false;
		}
		// The footer state is set even when no load was running; false selects state 3.
		if (hasMore) {
			mRefreshViewFooter.setState(0);
		} else {
			mRefreshViewFooter.setState(3);
		}
        // 判断是否需要恢复到初始状态位置，注意scroller.getCurr与computeScroll偶尔有问题，提前的返回值
		if (mScroller.getCurrY() != 0) { // isshow
            smoothScrollTo(0, 0);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener onHeaderRefreshListener) {
		mOnHeaderRefreshListener = onHeaderRefreshListener;
	}
	
	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

    public boolean isEnablePullTorefresh() {
        return enablePullTorefresh;
    }

    public void setEnablePullTorefresh(boolean enablePullTorefresh) {
        this.enablePullTorefresh = enablePullTorefresh;
        // Only the header content's visibility changes; a disabled header still lets the layout be
        // dragged, and the release scrolls back to 0.
        if (!enablePullTorefresh) {
            hideHeader();
        } else {
			showHeader();
        }
    }

    public boolean isEnablePullLoadMoreDataStatus() {
        return enablePullLoadMoreDataStatus;
    }

    public void setEnablePullLoadMoreDataStatus(boolean enablePullLoadMoreDataStatus) {
        this.enablePullLoadMoreDataStatus = enablePullLoadMoreDataStatus;
        if (!enablePullLoadMoreDataStatus) {
            hideFooter();
        } else {
			showFooter();
            mRefreshViewFooter.setState(0); // 可见上拉加载更多时候显示这个图标比较适合
        }
    }

    public void showFooter() {
		mFooterViewContent.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
		// The footer content keeps its layout space when hidden, while the header content below is
		// removed from layout.
		mFooterViewContent.setVisibility(View.INVISIBLE);
    }

    public void showHeader() {
		mHeaderViewContent.setVisibility(View.VISIBLE);
    }

    public void hideHeader() {
		mHeaderViewContent.setVisibility(View.GONE);
    }

	public void setRefreshTime(String str) {
		if (mHeaderTimeView != null) {
			mHeaderTimeView.setText(str);
		}
	}

    /**
     * 提示刷新完成， 需要外部在合适的位置调用
     */
    public void onRefreshComplete() {
        stopRefresh();
    }

    /**
	 * header refresh listener
	 */
	public interface OnHeaderRefreshListener {
		/**
		 * Called once when a release starts a refresh; onPullingHeader is called on each move
		 * while refresh is enabled and idle.
		 */
		public void onHeaderRefresh(PullToRefreshViewWidget view);
		public void onPullingHeader();
	}
	
	/**
	 * footer refresh listener
	 */
	public interface OnFooterRefreshListener {
		/**
		 * Called when a release in the up state starts a load.
		 */
		public void onFooterRefresh(PullToRefreshViewWidget view);
	}
}
