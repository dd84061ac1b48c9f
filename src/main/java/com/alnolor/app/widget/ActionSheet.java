/*
 * Static helpers that wrap a caller's view in a PopupWindow, show it at once and return it so the
 * caller can dismiss it later. getPopupWindowSheet lays a full-screen backdrop over the anchor's
 * window with the content pinned to the bottom, and getPopDownWindowSheet drops the view below an
 * anchor.
 */
package com.alnolor.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alnolor.app.R;

/**
 * 仿IOS底部弹出框
 * 
 */
public class ActionSheet {
	/**
	 * Only the static factory methods are meant to be used.
	 */
	private ActionSheet() {
	}

	/**
	 * @param context 顶级UI:this
	 * @param outsideTouchDismiss 是否点击外面退出菜单
	 * @return PopupWindow
	 */
	@SuppressLint("InflateParams") public static PopupWindow getPopupWindowSheet(Context context,  View localView,View view, boolean outsideTouchDismiss) {
		// 加载Actionsheet
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The full-screen RelativeLayout serves as the backdrop; the content spans its width,
		// keeps its own height and is aligned to the bottom.
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);// 宽度占满
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);// 相对布局底部对齐
		// The layout must be focusable to receive key events, so the BACK handling below only
		// works when outsideTouchDismiss is true.
		layout.setFocusable(outsideTouchDismiss);
		layout.setFocusableInTouchMode(outsideTouchDismiss);
		layout.addView(view, layoutParams);// RelativeLayout的layoutParams不能改为LinearLayout的
		final PopupWindow popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT,true);
		popupWindow.setAnimationStyle(R.style.ActionBottomAnimation);// 动画效果
		popupWindow.setFocusable(outsideTouchDismiss);// 获得焦点
		popupWindow.setOutsideTouchable(outsideTouchDismiss);// 点击外面消失,该方法需给popupWindow一个背景才有效
		popupWindow.showAtLocation(localView, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, 0);
		// 按back键消失,该return false无效,否则该事件传递到底屏界面
		if(outsideTouchDismiss){
			popupWindow.setBackgroundDrawable(new BitmapDrawable());// 不能去掉，否则onKey无效
			// A click that reaches the backdrop layout dismisses the sheet.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
				}
			});
			// Only BACK is consumed and closes the sheet; every other key is passed on.
			layout.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View view, int keyCode, KeyEvent event) {
					boolean consumed = false;
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						popupWindow.dismiss();
						consumed = true;
						break;
					}
					return consumed;
				}
			});
		}
		return popupWindow;
	}
	
	/**
	 * 向下弹窗
	 * @param  context 顶级UI:this
	 * @param view 填充的View
	 * @param localView 需要弹的View
	 * @param outsideTouchDismiss 是否点击外面退出菜单
	 * @return PopupWindow
	 */
	@SuppressLint("InflateParams") public static PopupWindow getPopDownWindowSheet(Context context, View localView,View view, boolean outsideTouchDismiss) {
		// The dropdown starts without focus so the screen behind it stays usable, and clicking the
		// anchor afterwards sets it focusable.
		final PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,true);
		popupWindow.setAnimationStyle(R.style.ActionBottomAnimation);// 动画效果
		popupWindow.setFocusable(false);// 不获得焦点
		popupWindow.setOutsideTouchable(true);// 点击外面消失,该方法需给popupWindow一个背景才有效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 不能去掉，否则onKey无效
		popupWindow.showAsDropDown(localView);
		// This replaces any click listener the caller had already set on localView.
		localView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.setFocusable(true);
			}
		});
		return popupWindow;
	}
}
