/*
 * Base FragmentActivity with the same title-bar wrapping as the swipe-back base, but without
 * swipe-back or analytics calls. onCreate makes the status bar translucent on KitKat and later,
 * tints the status and navigation bars, then registers the activity with AppManager.
 * setContentView places the inflated title view above the caller's content in a vertical layout,
 * and the title helpers act on that view, so they need setContentView first. Back press finishes
 * with a reverse slide, and onDestroy unregisters the activity.
 */
package com.alnolor.app.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.utils.Log;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingan.base.app.AppManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

@SuppressLint("NewApi")
public class AppNoSwipeBackActivity extends FragmentActivity {
	protected LayoutInflater inflater;
	/**
	 * Taken from the image loader singleton when the activity is constructed and shared with
	 * subclasses.
	 */
	protected  ImageLoader imageLoader = ImageLoader.getInstance();
	private View titleView;
	private RelativeLayout baseLayout;
	private LinearLayout layout;
	/**
	 * Same attach/detach tracking as the swipe-back base: false while attached, true after detach.
	 */
	public boolean isStop = false;
	
	@Override
	public void onAttachedToWindow() {
		isStop = false;
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow() {
		isStop = true;
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/* ####################### Header Screen ##########################*/
		
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
        }
		
		SystemBarTintManager tintManager = new SystemBarTintManager(this); 
		tintManager.setStatusBarTintEnabled(true); 
		// Unlike the swipe-back base, the navigation bar is tinted as well.
		tintManager.setNavigationBarTintEnabled(true); 
		tintManager.setStatusBarTintResource(R.color.title_bg_color);

		/* #############################################################*/
		
		/* #################Pingan middle software######################*/
		AppManager.getAppManager().addActivity(this);
		/* #################################*/
	}
	
	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS with OR or AND-NOT, leaving other window flags
	 * intact, and writes the attributes back so the change takes effect.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	/**给Activity设置内容view
     * @param contentView 放在标题栏下方显示的View对象
     */
	@SuppressLint("InflateParams")
	public void setContentView(View contentView) {
		baseLayout = new RelativeLayout(this);
		baseLayout.setFitsSystemWindows(true);
		baseLayout.setClipToPadding(true);
		baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		
		layout = new LinearLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                RelativeLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// title view
		titleView = inflater.inflate(R.layout.title_view, null);
		// Only this background is looked up; no title children are kept in fields in this class.
		ViewGroup vgHeaderView = (ViewGroup) titleView.findViewById(R.id.title_bg_layout);
		vgHeaderView.setBackgroundResource(R.color.title_bg_color);

		// container view
		contentView.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// The title height is 8% of the screen's pixel height, truncated, so a 1920-pixel display
		// gives 153 pixels.
		titleView.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (getFblHeight() * 0.08)));
				
		layout.addView(titleView);
		layout.addView(contentView);
		
		baseLayout.addView(layout);

		// Super is called directly because this class overrides setContentView(View), and calling
		// it here would recurse.
		super.setContentView(baseLayout);
	}

	
	/**
	 * 清除Activity默认标题栏
	 */
	public void setNoTitle() {
		// Needs setContentView first; titleView stays referenced after removal.
		layout.removeView(titleView);
	}

	/**
	 * 给Activity设置view，适合使用的如findViewById等方法
	 * @param resId 布局文件的id
	 */
	@Override
	public void setContentView(int resId) {
		View contentView = inflater.inflate(resId, null);
		setContentView(contentView);
	}
	
	/**
	 * 给Activity设置Title
	 * @param title 标题
	 */
	public void setTitle(String title) {
		setTitle(title, false, null);
	}
	
	/**
	 * 给Activity设置Title，并设置是否显示导航按钮
	 * @param title 标题
	 * @param isBack 是否设置导航按钮
	 */
	public void setTitle(String title, boolean isBack) {
		setTitle(title, isBack, null);
	}
	
	/**
	 * 设置标题头里左边的按钮
	 * @param isBack 是否显示左边的按钮
	 */
	public void setTitleIsBack(boolean isBack) {
		// setBackButton installs the default finishing listener and shows the image; the flag then
		// keeps it visible or hides it.
		ImageView button = setBackButton(null);
		if (isBack) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		// Only forwards to super; this base makes no analytics calls.
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	
	/**
	 * Unlike the swipe-back base, the listener goes on the image itself, so only taps on the image
	 * trigger it. A null listener gives a handler that swaps in the pressed image, finishes and
	 * plays the reverse slide.
	 */
	private ImageView setBackButton (View.OnClickListener l) {
		final ImageView button = (ImageView) titleView
				.findViewById(R.id.image_view_left_button);
		button.setVisibility(View.VISIBLE);
		if (l != null)
			button.setOnClickListener(l);
		else {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					button.setImageResource(R.drawable.btn_back_pressed);
					finish();
					overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
				}

			});
		}
		return button;
	}
	
	/**
	 * 给Activity设置Title，并设置是否显示返回键
	 * @param title 标题
	 * @param isBack 是否需要左边的返回键
	 * @param l 左边返回键监听对象，为null时默认关闭当前页面
	 */
	public void setTitle(String title, boolean isBack, View.OnClickListener l) {

		// Sets only the text and keeps the layout's own color and size. A null title becomes the
		// text null, and a false isBack does not hide an existing back button.
		if (titleView != null) {
			TextView tv = (TextView) titleView.findViewById(R.id.title_view_title_text);
			
			tv.setText("" + title);
			
			if (isBack) {
				setBackButton(l);
			}
		}
	}

	/**
	 * 设置Title的左边视图
	 * @param leftView titel左边视图
	 */
	public void setLeftView(View leftView) {
		// Passes true here, so the left view is appended to the left container's existing children
		// instead of replacing them.
		setTitleView(leftView, R.id.image_view_left_button, R.id.title_view_left_layout, true);
	}
	
	/**
	 * 设置Title的右边视图
	 * @param rightView title右边视图
	 */
	public void setRightView(View rightView) {
		setTitleView(rightView, R.id.title_view_right_button, R.id.title_view_right_layout, false);
	}
	
	/**
	 * 设置Title的右边视图(增加类型)
	 * @param rightView title右边视图
	 */
	public void addRightView(View rightView) {
		setTitleView(rightView, R.id.title_view_right_button, R.id.title_view_right_layout, true);
	}
	
	/**
	 * Hides the default button first: an ImageView is checked before TextView, and the TextView
	 * branch also covers Button. The container is then cleared when isAdd is false, and v is
	 * appended.
	 */
	private void setTitleView(View v, int buttonId, int layoutId, boolean isAdd) {
		if (titleView != null) {
			if (titleView.findViewById(buttonId) instanceof ImageView) {
				ImageView button = (ImageView) titleView.findViewById(buttonId);
				button.setVisibility(View.GONE);
			} else if (titleView.findViewById(buttonId) instanceof TextView) {
				TextView button = (TextView) titleView.findViewById(buttonId);
				button.setVisibility(View.GONE);
			}

			LinearLayout layout = (LinearLayout) titleView.findViewById(layoutId);
			if (!isAdd) {
				layout.removeAllViews();				
			}
			layout.addView(v);
		}
	}


	/**
	 * Default display height in pixels, used to size the title bar.
	 */
	public int getFblHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
	
	/**
	 * Unregisters from AppManager before super.onDestroy; no request queue is cancelled here.
	 */
	@Override
	protected void onDestroy() {
		/* #################Pingan middle software######################*/
		AppManager.getAppManager().finishActivity(this);
		/* ############################ */
		super.onDestroy();
	}
	


	public RelativeLayout getBaseLayout() {
		return baseLayout;
	}

	public View getTitleView() {
		return titleView;
	}
	
	/**
	 * Interface of notify change message.
	 */
	public void notifyChangeMessage(){}
	
	/**
	 * 跳转Activity
	 * @param activity  Activity的class类
	 * @param data  传递的参数数据
	 */
	protected void toActivity(Class<?> activity, Bundle data){
		// Starts with the system's default transition; in this class only toResultActivity applies
		// the forward slide.
		Intent intent = new Intent();
		intent.setClass(this, activity);
		if(data != null){
			intent.putExtras(data);
		}
		startActivity(intent);
	}
	
	/**
	 * 跳转返回结果的Activity
	 * @param activity Activity的class类
	 * @param data  传递的参数数据
	 * @param request  请求参数
	 */
	protected void toResultActivity(Class<?> activity, Bundle data, int request){
		Intent intent = new Intent();
		intent.setClass(this, activity);
		if(data != null){
			intent.putExtras(data);
		}
		// The result comes back to onActivityResult carrying this request code.
		startActivityForResult(intent,request);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * 监听back事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here and finishes with the reverse animation. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			Log.i("TB", "back");
			finish();
			overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
