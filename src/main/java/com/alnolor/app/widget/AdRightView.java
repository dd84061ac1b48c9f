/*
 * Shows a banner carousel: a CustomViewPager of images loaded through ImageLoader, a row of dot
 * indicators and an optional background thread that asks for the next page every five seconds.
 * With more than one url the adapter reports Integer.MAX_VALUE pages and maps each position to an
 * image by modulo, and updateView starts in the middle so the user can swipe either way. Page
 * changes update the dots and report the real image index, and image clicks report it to
 * OnChildClickListener. dispatchTouchEvent stops the parent from intercepting horizontal drags.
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
public class AdRightView extends RelativeLayout implements ViewPager.OnPageChangeListener {
	/**
	 * The msg.arg1 value the handler acts on.
	 */
	private final static int BEGIN_STATE = 1;
	private onPageSelectedListener pageSelectListener;
	private List<String> urls = new ArrayList<String>();// 图片地址
	private Context mContext;
	private int curPosition = 0;// viewpager当前显示下标
	private Thread autoPlayThread;// 自动播放线程
	private AutoPlayRunnable mAutoPlayRunnable;// 讲自动轮训部分提前写好，使用的时候再start
	private boolean enableDots = true; // 是否启用点的提示
	/**
	 * -1 lets startAutoPlayer run and 0 blocks it; updateView sets it from the url count.
	 */
	private int ifRun = -1; // 0 不自动轮询

	public LinearLayout mLinearLayout;
	public CustomViewPager mViewPager;

	private OnChildClickListener listener;
	/**
	 * Height is the screen-size value size[0] times scale, so 1080 gives (int) 708.75 = 708
	 * pixels.
	 */
	private double scale = 0.65625;
	private int[] size;
	/**
	 * 滑动冲突相关
	 */
	private float mDownX;
	private float mDownY;

	/**
	 * Advances one page with animation for each auto-play message on the thread the view was built
	 * on; onPageSelected then sets curPosition again from the pager.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.arg1) {
			case BEGIN_STATE:
				curPosition += 1;
				mViewPager.setCurrentItem(curPosition, true);
				break;
			}
			return true;
		}
	});

	/**
	 * The one-argument constructor delegates to the two-argument one, which inflates the layout and
	 * sets size, mViewPager and mLinearLayout.
	 */
	public AdRightView(Context context) {
		this(context, null);
	}

	public AdRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		// The context is cast to Activity, so this view cannot be built from any other Context.
		size = ToolUtils.getSceenSize((Activity) context);

		// Inflating with attachToRoot false still builds layout params for this parent, which the
		// next line changes before the view is added.
		View adview = LayoutInflater.from(context).inflate(R.layout.view_ads_right, this, false);
		// 高度为屏幕宽度乘以scale
		adview.getLayoutParams().height = (int) (size[0] * scale);
		this.mViewPager = (CustomViewPager) adview.findViewById(R.id.vp_ad);
		this.mLinearLayout = (LinearLayout) adview.findViewById(R.id.ly_ad);

		this.addView(adview);
		// The listener always returns false, so the pager still handles every touch itself.
		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});
	}

	/**
	 * @param scale
	 *            宽：length= 1：scale
	 */
	public void resize(double scale, Context context) {
		this.scale = scale;
		View adview = this.getChildAt(0);
		// Only the first child, the inflated layout, is resized.
		adview.getLayoutParams().height = (int) (size[0] * scale);
	}

	public void updateView(List<String> uri, boolean auto) {
		// With no urls, a single placeholder item gives the adapter a count of 1, and the dots are
		// cleared; auto-play is left as it was.
		if (uri == null || uri.size() < 1) {
			urls = new ArrayList<String>();
			mLinearLayout.removeAllViews();
			List<String> list = new ArrayList<String>();
			list.add("abc");
			AdsAdpter imageAdpter = new AdsAdpter(list, mContext);
			mViewPager.setAdapter(imageAdpter);
			return;
		}
		mViewPager.setCanScroll(true);
		this.urls = uri;
		AdsAdpter imageAdpter = new AdsAdpter(urls, mContext);
		mViewPager.setAdapter(imageAdpter);
		// Starting at size*500 lands on the first image, e.g. 3 urls start at 1500 and 1500 % 3 =
		// 0, with room to swipe far either way.
		curPosition = urls.size() * 500;
		mViewPager.setCurrentItem(curPosition, false);// 设置图片第一次进来的初始值，为最大值的中间值
		mViewPager.setOnPageChangeListener(this);

		if (enableDots) {
			drawDots(mLinearLayout, mContext);// 绘制原点
		}
		// With one image and an existing runnable, auto-play is stopped and ifRun is set to 0.
		// A later update that reaches the first branch resets ifRun, so auto-play can start again.
		if (urls.size() > 1 || mAutoPlayRunnable == null) {
			ifRun = -1;
		} else {
			ifRun = 0;
			mAutoPlayRunnable.playState = false;
		}
		// Callers pass auto true to start rotation; startAutoPlayer still does nothing while ifRun
		// is 0.
		if (auto) {
			startAutoPlayer();
		}
	}

	public void clearView() {
		if (mLinearLayout != null) {
			mLinearLayout.removeAllViews();
		}
		if (mViewPager != null) {
			mViewPager.removeAllViews();
			mViewPager.setCanScroll(false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 改变选择点（小圆圈）
	@Override
	public void onPageSelected(int index) {
		// Dots and callbacks are updated only when there is more than one url; position 1502 with
		// 3 urls lights dot 2 and reports 2.
		curPosition = index;
		int position = curPosition;
		if (urls.size() > 1) {
			if (enableDots) {
				for (int i = 0; i < urls.size(); i++) {
					ImageView tempImage = (ImageView) mLinearLayout.getChildAt(i);
					if (tempImage != null) {
						if (i != position % urls.size()) {
							tempImage.setImageResource(R.drawable.touming);
						} else {
							tempImage.setImageResource(R.drawable.chunbai);
						}
					}
				}
			}
			if (pageSelectListener != null)
				pageSelectListener.onPageSelected(position % urls.size());
		}

	}

	// 开启线程自动轮询
	public void startAutoPlayer() {
		// A live thread is stopped before a new one starts, so only one runnable is tied to the
		// handler at a time.
		if (ifRun != 0) {
			if (mAutoPlayRunnable != null && autoPlayThread != null && autoPlayThread.isAlive()) {
				stopAutoPlayer();
			}
			mAutoPlayRunnable = new AutoPlayRunnable();
			autoPlayThread = new Thread(mAutoPlayRunnable);
			autoPlayThread.start();
		}
	}

	// 手动终止线程
	public void stopAutoPlayer() {
		// Needs an earlier startAutoPlayer, because both fields start null; the interrupt wakes
		// the sleep so the loop can see playState is false.
		mAutoPlayRunnable.playState = false;// 停止运行
		autoPlayThread.interrupt();// 再使其运行到下一个阻塞处，即暂停处
	}

	public void clearCache() {
		ImageLoader loader = ImageLoader.getInstance();
		loader.clearMemoryCache();
		loader.clearDiscCache();
	}

	/**
	 * Draws 7dp dots with 8-pixel side margins only when there are two or more urls, lighting the
	 * first one to match the starting page.
	 */
	private void drawDots(LinearLayout layout, Context ctx) {
		layout.removeAllViews();
		if (urls.size() > 1) {
			for (int i = 0; i < urls.size(); i++) {
				ImageView tempdot = new ImageView(ctx);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LayoutParams(ToolUtils.dip2px(ctx, 7), ToolUtils.dip2px(ctx,
						7)));
				params.leftMargin = 8;
				params.rightMargin = 8;
				if (i == 0) {
					tempdot.setImageResource(R.drawable.chunbai);
				} else {
					tempdot.setImageResource(R.drawable.touming);
				}
				layout.addView(tempdot, i, params);
			}
		}
	}

	/**
	 * 自动轮询
	 * 
	 */
	class AutoPlayRunnable implements Runnable {
		public boolean playState = true;

		@Override
		public void run() {
			// An interrupt is caught and printed, and the loop goes on until playState is false.
			while (playState) {
				try {
					Thread.sleep(5000);
					Message msg = handler.obtainMessage();
					msg.arg1 = BEGIN_STATE;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * 重写viewpgger的适配
	 * 
	 */
	class AdsAdpter extends PagerAdapter {
		private List<String> urls; // 广告图片地址
		private Context ctx;

		public AdsAdpter(List<String> urls, Context ctx) {
			this.urls = urls;
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			// A single url gives exactly one page with no wrapping; otherwise the count is
			// effectively endless.
			return urls.size() == 1 ? 1 : Integer.MAX_VALUE;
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
			// Each raw position picks its image by modulo, and the raw position is kept in the tag
			// for the click handler.
			ImageUtil.displayImageByDefautWay(urls.get(position % (urls.size())), imageView);
			container.addView(imageView, 0);
			imageView.setTag(position);
			imageView.setOnClickListener(itemClick);
			return imageView;
		}
	}

	/**
	 * 图片点击事件
	 */
	private OnClickListener itemClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener == null || urls.size() == 0)
				return;
			// Maps the raw tagged position back to an image index, e.g. tag 1501 with 3 urls
			// reports 1.
			int postion = Integer.parseInt(v.getTag().toString());
			listener.onclick(postion % urls.size());
		}
	};

	public void setOnChildClickListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 点击回调接口
	 */
	public interface OnChildClickListener {
		void onclick(int position);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The down point is stored, and on each move a drag that is wider than it is tall makes
		// the parent stop intercepting; every event still goes on to super.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			// 滑动的距离
			float dX = moveX - mDownX;
			float dY = moveY - mDownY;
			if (Math.abs(dX) > Math.abs(dY)) { // dX > 0 向右 dX < 0 向左
				// 横向滑动时禁止父控件拦截事件
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * @param listener
	 *            the pageSelectListener to set
	 */
	public void setPageSelectListener(onPageSelectedListener listener) {
		this.pageSelectListener = listener;
	}

	public interface onPageSelectedListener {
		public void onPageSelected(int position);
	}

	public void setEnableDots(boolean enableDots) {
		this.enableDots = enableDots;
	}
}
