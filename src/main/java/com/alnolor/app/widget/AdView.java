/*
 * Shows a horizontally paging image banner whose pages repeat without end, with optional indicator
 * dots and an optional background timer that advances one page every five seconds. updateView
 * gives a URL list to an AdsAdpter whose page count is effectively unbounded. Every raw page index
 * is reduced modulo the list size to pick an image, a dot, or the position passed to the click and
 * page listeners. The timer thread never touches views; it posts messages to handler, which moves
 * the pager on the thread that built the view. updateView runs before startAutoPlayer because it
 * sets ifRun, which decides whether auto-play may start.
 */
package com.alnolor.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnolor.app.R;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.ToolUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AdView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Ratio of banner height to size[0]; with size[0] of 640 the banner is (int)(640 * 0.65625) =
	 * 420 pixels tall.
	 */
	private double scale = 0.65625;
	private List<String> urls = new ArrayList<String>();
	public CustomViewPager mViewPager;
	public LinearLayout mLinearLayout;	
	private int[] size;
	private Thread autoPlayThread;
	private AutoPlayRunnable mAutoPlayRunnable;
	private static final int BEGIN_STATE = 1;
	private int curPosition = 0;
	private boolean enableDots = true;
	/**
	 * Gate for startAutoPlayer: 0 blocks it and any other value lets it run; updateView resets it
	 * to -1 and sets 0 only when at most one URL is shown and a runnable already exists.
	 */
	private int ifRun = -1;
	private float mDownX;
	private float mDownY;
	private OnChildClickListener listener;
	private onPageSelectedListener pageSelectListener;
	private Context mContext;
	

	public interface OnChildClickListener {
		public void onclick(int position);
	}

	public interface onPageSelectedListener {
		public void onPageSelected(int postion);
	}	

	/**
	 * The one-argument constructor delegates to the two-argument one, which sets mContext, size,
	 * mViewPager and mLinearLayout.
	 */
	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		size = ToolUtils.getSceenSize((Activity) context);
		View adview = LayoutInflater.from(context).inflate(R.layout.view_ads, this, false);
		adview.getLayoutParams().height = (int) (size[0] * scale);
		mViewPager = (CustomViewPager) adview.findViewById(R.id.vp_ad);
		mLinearLayout = (LinearLayout) adview.findViewById(R.id.ly_ad);
		addView(adview);

		mViewPager.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;

				}
				return false;
			}
		});

	}

	public void resize(double scale, Context context) {
		this.scale = scale;
		View adview = getChildAt(0);
		adview.getLayoutParams().height = (int) (size[0] * scale);
	}

	public void updateView(List<String> uri, boolean auto) {

		// With no URLs the dots are removed and the adapter gets a one-element list, so getCount
		// returns 1 and a single page shows; swiping is left as it was.
		if (uri == null || uri.size() < 1) {
			urls = new ArrayList<String>();
			mLinearLayout.removeAllViews();
			List<String> list = new ArrayList<String>();
			list.add("abc");
			AdsAdpter imageAdpter = new AdsAdpter(list, mContext);
			mViewPager.setAdapter(imageAdpter);
		} else {
			mViewPager.setCanScroll(true);
			urls = uri;
			AdsAdpter imageAdpter = new AdsAdpter(urls, mContext);
			mViewPager.setAdapter(imageAdpter);

			// Starting far from index 0 lets the user swipe backwards as well; with 3 URLs it
			// starts at 1500, and 1500 % 3 = 0, so the first image and first dot are current.
			curPosition = urls.size() * 500;

			mViewPager.setCurrentItem(curPosition, false);
			mViewPager.setOnPageChangeListener(this);

			if (enableDots) {
				drawDots(mLinearLayout, mContext);
			}

			ifRun = -1;
			// With a single image, clearing playState makes the running loop exit at its next
			// check, and ifRun = 0 makes later startAutoPlayer calls return at once.
			if (urls.size() <= 1 && mAutoPlayRunnable != null) {
				ifRun = 0;
				mAutoPlayRunnable.playState = false;
			}

		}
	}

	/**
	 * Empties the dots and the pager's page views and turns swiping off; a later updateView with
	 * URLs turns swiping back on.
	 */
	public void clearView() {
		if (mLinearLayout != null) {
			mLinearLayout.removeAllViews();
		}
		if (mViewPager != null) {
			mViewPager.removeAllViews();
			mViewPager.setCanScroll(false);
		}
	}

	/**
	 * Runs on autoPlayThread and posts a BEGIN_STATE message every five seconds; clearing
	 * playState ends the loop, while an interrupt only cuts a sleep short so the flag is checked
	 * again.
	 */
	class AutoPlayRunnable implements Runnable {
		public boolean playState = true;

		@Override
		public void run() {
			while (playState) {
				try {
					Thread.sleep(5000);// 休眠5秒钟

					Message msg = handler.obtainMessage();// message这里可以保存数据
					msg.arg1 = BEGIN_STATE;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Built during construction with that thread's Looper, so handleMessage and its setCurrentItem
	 * call run there rather than on autoPlayThread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.arg1) {
			// 判断标记 来进行相关的操作
			case BEGIN_STATE:
				curPosition += 1;// 当前页面索引从当前页面跳转到下一页
				mViewPager.setCurrentItem(curPosition, true);
				break;

			}
			return true;
		}
	});

	/**
	 * A still-running earlier thread is stopped first, so only one loop posts ticks at a time.
	 */
	public void startAutoPlayer() {
		if (ifRun == 0) {
			return;
		}

		if (mAutoPlayRunnable != null) {
			if (autoPlayThread != null && autoPlayThread.isAlive()) {
				stopAutoPlayer();

			}
		}

		mAutoPlayRunnable = new AutoPlayRunnable();
		autoPlayThread = new Thread(mAutoPlayRunnable);
		autoPlayThread.start();// Thread状态转到runable,runable状态可以转到running状态

	}

	/**
	 * Clearing playState alone would leave the thread asleep for up to five seconds; the interrupt
	 * wakes it, the catch absorbs the exception and the while check then exits.
	 */
	public void stopAutoPlayer() {
		mAutoPlayRunnable.playState = false;
		autoPlayThread.interrupt();
	}

	public void clearCache() {
		ImageLoader loader = ImageLoader.getInstance();
		loader.clearMemoryCache();
		loader.clearDiscCache();
	}

	/**
	 * Adds one 5dp square dot per URL, the first showing chunbai and the rest touming; with one
	 * URL or none the layout stays empty.
	 */
	private void drawDots(LinearLayout layout, Context ctx) {
		layout.removeAllViews();
		if (urls.size() > 1) {
			for (int i = 0; i < urls.size(); i++) {
				ImageView tempdot = new ImageView(ctx);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
						ToolUtils.dip2px(ctx, 5), ToolUtils.dip2px(ctx, 5)));
				params.leftMargin = 5;
				params.rightMargin = 5;

				if (i == 0) {
					tempdot.setImageResource(R.drawable.chunbai);
				} else {
					tempdot.setImageResource(R.drawable.touming);
				}
				layout.addView(tempdot, i, params);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		curPosition = position;
		if (urls.size() <= 1) {
			return;
		}

		if (enableDots) {
			for (int i = 0; i < urls.size(); i++) {

				ImageView tempImage = (ImageView) mLinearLayout.getChildAt(i);
				if (tempImage == null) {
					continue;
				}
				// Maps the raw index to a dot; with 3 URLs, index 1501 gives 1501 % 3 = 1, so only
				// the second dot shows chunbai.
				if (i != position % urls.size()) {
					tempImage.setImageResource(R.drawable.touming);
				} else {
					tempImage.setImageResource(R.drawable.chunbai);
				}
			}
		}

		if (pageSelectListener != null) {
			pageSelectListener.onPageSelected(position % urls.size());
		}

	}	

	private View.OnClickListener itemClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (listener != null && urls.size() != 0) {
				int postion = Integer.parseInt(v.getTag().toString());
				listener.onclick(postion % urls.size());
			}

		}
	};

	class AdsAdpter extends PagerAdapter {

		private List<String> urls;
		private Context ctx;

		public AdsAdpter(List<String> urls, Context ctx) {
			this.urls = urls;
			this.ctx = ctx;
		}

		/**
		 * One URL gives a single fixed page; any other size reports Integer.MAX_VALUE so the pager
		 * seems endless, and indices wrap through position % urls.size().
		 */
		@Override
		public int getCount() {
			if (urls.size() <= 1) {
				if (urls.size() == 1) {
					return 1;
				}

			}

			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ctx);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageUtil.displayImageByDefautWay(urls.get(position % urls.size()), imageView);
			container.addView(imageView, 0);
			// The raw index is stored so itemClick can reduce it modulo the list size when this
			// page is tapped.
			imageView.setTag(position);
			imageView.setOnClickListener(itemClick);

			return imageView;

		}

	}

	public void setOnChildClickListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	public void setPageSelectListener(onPageSelectedListener pageSelectListener) {
		this.pageSelectListener = pageSelectListener;
	}

	public void setEnableDots(boolean enableDots) {
		this.enableDots = enableDots;
	}

	/**
	 * Records where the press began; once horizontal travel exceeds vertical, e.g. 30 px across
	 * against 10 px down, the parent is asked to stop intercepting so a scrolling parent does not
	 * take the swipe.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:

			float distanceX = Math.abs(ev.getX() - mDownX);
			float distanceY = Math.abs(ev.getY() - mDownY);

			if (distanceX > distanceY) { // 滑动距离 左右>上下， 认为左右移动

				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;

		}

		return super.dispatchTouchEvent(ev);
	}

}
