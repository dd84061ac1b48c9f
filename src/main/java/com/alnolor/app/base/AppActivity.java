/*
 * Base activity that wraps every screen's content under a shared title bar and adds swipe-back
 * navigation from its parent class. onCreate registers the activity with AppManager, makes the
 * status bar translucent on KitKat and later, and tints it. setContentView then builds a root
 * RelativeLayout holding a vertical LinearLayout, with the inflated title view above the caller's
 * view. The title helpers look up children of that title view, so they only take effect after
 * setContentView has run. Back press and the default back button both finish with a reverse slide
 * animation, and onDestroy unregisters the activity and cancels its queued requests.
 */
package com.alnolor.app.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.utils.Log;
import com.pingan.base.app.AppManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import thirdparty.com.way.ui.swipeback.SwipeBackActivity;

/** 支持手势滑动返回的基础Activity，带有默认标题栏 */
@SuppressLint("NewApi")
public class AppActivity extends SwipeBackActivity {
	/**
	 * Obtained in onCreate and used by both setContentView overloads, so content can only be set
	 * after this class's onCreate has run.
	 */
	protected LayoutInflater inflater;
	/**
	 * Null until setContentView inflates the title layout; the null-checked helpers below do
	 * nothing before then.
	 */
	private View titleView;
	/**
	 * btnRight, ivleft, ivRight, ivPhone and bottomLine are looked up from the title view in
	 * setContentView and stay null before it.
	 */
	protected
	Button btnRight;
	protected ImageView ivleft;
	protected ImageView ivRight;
	protected ImageView ivPhone;
	protected View bottomLine;
	private RelativeLayout baseLayout;
	private LinearLayout layout;
	/**
	 * False while the window is attached and true after it is detached; each callback below sets
	 * it before calling super.
	 */
	public boolean isStop = false;
	/**
	 * Background container of the title bar, kept so setHeaderViewBgColor can recolor it later.
	 */
	private ViewGroup vgHeaderView;
	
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
		
		/* #################Pingan middle software######################*/
		AppManager.getAppManager().addActivity(this);
		/* #################################*/
		
		/* ####################### Header Screen ##########################*/
		
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			// Translucent status only exists from KitKat on, so older versions skip setting the
			// flag.
			setTranslucentStatus(true);
        }
		
		// Paints the status bar with the same color as the title bar background, so the two read
		// as one band.
		SystemBarTintManager tintManager = new SystemBarTintManager(this); 
		tintManager.setStatusBarTintEnabled(true); 
		tintManager.setStatusBarTintResource(R.color.title_bg_color);

		/* #############################################################*/
	}
	
	
	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS with OR or AND-NOT, leaving other window flags
	 * intact; the attributes must be written back through setAttributes for the change to apply.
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
		// With a translucent status bar, fitting system windows pads the root so the title bar
		// starts below the status bar instead of under it.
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
		
		btnRight = (Button) titleView.findViewById(R.id.title_view_right_button);
		ivRight = (ImageView)titleView.findViewById(R.id.iv_right);
		ivleft=(ImageView)titleView.findViewById(R.id.image_view_left_button);
		ivPhone=(ImageView)titleView.findViewById(R.id.title_view_phone);
		bottomLine = titleView.findViewById(R.id.bottom_line);
		vgHeaderView = (ViewGroup) titleView.findViewById(R.id.title_bg_layout);
		vgHeaderView.setBackgroundResource(R.color.title_bg_color);
		
		
		// container view
		contentView.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// The title bar is 7% of the screen's pixel height, truncated: a 1920-pixel-high display
		// gives 134 pixels. The content after it is MATCH_PARENT in the vertical layout, so it
		// takes the rest.
		titleView.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (getFblHeight() * 0.07)));
				
		// The title is added first so it sits on top; setNoTitle later removes it from this same
		// layout.
		layout.addView(titleView);
		layout.addView(contentView);

		baseLayout.addView(layout);

		// Calls the framework version directly, because this class overrides setContentView(View)
		// and calling it here would recurse.
		super.setContentView(baseLayout);
	}
	
	
	
	/**
	 * 更换默认标题栏背景颜色
	 * @param color 颜色值
	 */
	public void setHeaderViewBgColor(int color) {
		// Requires setContentView to have run, since vgHeaderView is assigned there.
		vgHeaderView.setBackgroundColor(color);
	}

	
	/**
	 * 清除Activity默认标题栏
	 */
	public void setNoTitle() {
		// Needs setContentView first. It only detaches the view; titleView stays set, so the title
		// helpers keep updating the removed view.
		layout.removeView(titleView);
	}

	/**
	 * 给Activity设置view，适合使用的如findViewById等方法
	 * @param resId 布局文件的id
	 */
	@Override
	public void setContentView(int resId) {
		// Inflated without a parent, so root layout params in the resource are dropped; the
		// wrapper then sets MATCH_PARENT params itself.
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
		setTitleIsBack(isBack, null);
	}
	
	/**
	 * 设置标题头里左边的按钮
	 * @param isBack 是否显示左边的按钮
	 */
	public void setTitleIsBack(boolean isBack,View.OnClickListener l) {
		// setBackButton always shows the image and installs a listener; the flag then decides
		// whether it stays visible, so false hides it while the left area still has a listener.
		ImageView button = setBackButton(l);
		if (isBack) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		// super.onResume runs first, then the analytics agent records that this page resumed;
		// onPause below pairs with it.
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}

	
	/**
	 * Shows the left image but attaches the click handler to its surrounding leftLayout, so a tap
	 * anywhere in that area counts. With no listener given, the default swaps in the pressed
	 * image, finishes, and plays the reverse slide.
	 */
	private ImageView setBackButton (View.OnClickListener l) {
		final ImageView button = (ImageView) titleView
				.findViewById(R.id.image_view_left_button);
		button.setVisibility(View.VISIBLE);
		RelativeLayout rlBack = (RelativeLayout) titleView.findViewById(R.id.leftLayout);
		if (l != null)
			rlBack.setOnClickListener(l);
		else {
			rlBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					button.setImageResource(R.drawable.btn_back_pressed);
					finish(); 
					// Called right after finish so the exit uses these animations rather than the
					// default transition.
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

		// Does nothing before setContentView. The color and 20sp size are reapplied on every call,
		// and concatenating with an empty string turns a null title into the text null.
		if (titleView != null) {
			TextView tv = (TextView) titleView.findViewById(R.id.title_view_title_text);
			
			tv.setTextColor(getResources().getColor(R.color.title_text_color));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv.setText("" + title);
			
			// A false isBack does not hide a back button shown earlier; setTitleIsBack does that.
			if (isBack) {
				setBackButton(l);
			}
		}
	}
	
	/**
	 * 给Activity设置Title，最高级的，多个参数整合
	 * @param title 标题
	 * @param isBack 是否需要左边的返回键
	 * @param onLeftListener 左边返回键监听对象，isBack 为true时有效
	 * @param titleColor 标题颜色
	 * @param rightButtonText 右边按钮的文字
	 * @param rightTextSize 右边按钮字体大小
	 * @param onRightListner 右边监听对象
	 */
	public void setTitle(String title, boolean isBack, View.OnClickListener onLeftListener,
			int titleColor, int titleSize,
			boolean showRightButton, String rightButtonText, int rightTextSize, int rightTextColor, View.OnClickListener onRightListner) {

		if (titleView != null) {
			TextView tv = (TextView) titleView.findViewById(R.id.title_view_title_text);
			
			// Unlike the shorter setTitle, this applies the given color and changes the size only
			// when titleSize is not -1, so -1 keeps the current size.
			tv.setText("" +title);
			tv.setTextColor(titleColor);
			
			if (-1 != titleSize) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
			}
			
			if (isBack) {
				setBackButton(onLeftListener);
			}
			
			// A false showRightButton leaves the right button as it was rather than hiding it.
			if (showRightButton) {
				Button btn = (Button) titleView.findViewById(R.id.title_view_right_button);
				btn.setText(rightButtonText);
				btn.setTextColor(titleColor);
				
				btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
				
				btn.setVisibility(View.VISIBLE);
				
				// btnRight was found by the same id in setContentView, so these calls act on the
				// same button as btn. The rightTextColor set here replaces titleColor, and
				// setTextSize without a unit is also in sp.
				btnRight.setTextColor(rightTextColor);
				btnRight.setTextSize(rightTextSize);

				// A null listener keeps whatever listener the button already had.
				if (onRightListner != null)
					btn.setOnClickListener(onRightListner);
				
			}
		}
	}
	
	/**
	 * 隐藏底部一条线
	 */
	public void hideBottomLine(){
	  // Must run after setContentView, since bottomLine is null before it; INVISIBLE keeps the
	  // line's space in the layout.
	  bottomLine.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设置Title的左边视图
	 * @param leftView titel左边视图
	 */
	public void setLeftView(View leftView) {
		// Hides the default left image and replaces whatever the left container held.
		setTitleView(leftView, R.id.image_view_left_button, R.id.title_view_left_layout, false);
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
		// Same as setRightView, but keeps the container's existing views and appends this one.
		setTitleView(rightView, R.id.title_view_right_button, R.id.title_view_right_layout, true);
	}
	
	/**
	 * 移除右边视图
	 */
	public void removeRightView() {
		if (titleView != null) {
			// Removes every child of the right container, whichever helper added it.
			LinearLayout layout = (LinearLayout) titleView.findViewById(R.id.title_view_right_layout);
			layout.removeAllViews();				
		}
	}
	
	/**
	 * Hides the default button for that side by its type. The ImageView check comes first, and the
	 * TextView branch also covers a Button, since Button extends TextView; if no view has
	 * buttonId, neither branch runs. With isAdd false, the side container is emptied before v is
	 * added.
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
	 * Reads the default display's DisplayMetrics and returns its height in pixels; setContentView
	 * derives the title bar height from it.
	 */
	public int getFblHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
	
	/**
	 * Unregisters from AppManager before super.onDestroy, then asks the application's request
	 * queue to cancel all requests for this activity.
	 */
	@Override
	protected void onDestroy() {
		/* #################Pingan middle software######################*/
		AppManager.getAppManager().finishActivity(this);
		/* ############################ */
		super.onDestroy();
		
		AlnoLorApplication.getInstance().getRequestQueue().cancelAll(this);     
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
	 * Appends without clearing the container or hiding the default right button, and sets l on the
	 * added view itself.
	 */
	public void setRightView(View view, View.OnClickListener l) {
		if (titleView != null) {
			LinearLayout layout = (LinearLayout) titleView.findViewById(R.id.title_view_right_layout);
			view.setOnClickListener(l);
			layout.addView(view);
		}
	}
	
	public void setRightView(View view, View.OnClickListener l, int height) {
		if (titleView != null) {
			LinearLayout layout = (LinearLayout) titleView.findViewById(R.id.title_view_right_layout);
			view.setOnClickListener(l);
			// Only an ImageView gets the fixed height with wrap-content width; other views keep
			// their own params.
			if (view instanceof ImageView) {
				ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
				view.setLayoutParams(param);
			}
			
			layout.addView(view);
		}
	}
	
	/**
	 * 跳转Activity
	 * @param activity  Activity的class类
	 * @param data  传递的参数数据
	 */
	protected void toActivity(Class<?> activity, Bundle data){
		// Extras are copied only when data is non-null, and the forward slide is applied right
		// after the start call so it governs this transition.
		Intent intent = new Intent();
		intent.setClass(this, activity);
		if(data != null){
			intent.putExtras(data);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * 跳转返回结果的Activity
	 * @param activity Activity的class类
	 * @param data  传递的参数数据
	 * @param request  请求参数
	 */
	protected void toResultActivity(Class<?> activity, Bundle data, int request){
		// request is handed to startActivityForResult, so the answer arrives in onActivityResult
		// with this code.
		Intent intent = new Intent();
		intent.setClass(this, activity);
		if(data != null){
			intent.putExtras(data);
		}
		startActivityForResult(intent,request);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	
	/**
	 * 监听返回事件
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
