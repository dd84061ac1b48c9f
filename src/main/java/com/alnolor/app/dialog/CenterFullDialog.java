/*
 * Shows the caller's view centred, stretched to full width with its height wrapped, over a
 * transparent window background with 10 dp decor padding on each side. outTouch works as in the
 * other dialogs: when it is false, outside touches are ignored and single back presses are
 * consumed.
 */
package com.alnolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.alnolor.app.R;
import com.alnolor.app.utils.ToolUtils;

public class CenterFullDialog extends Dialog {

	private Context context;
	private View view;
	private Boolean outTouch = false;

	public CenterFullDialog(Context context, View view,boolean outTouch) {
		super(context);
		this.context = context;
		this.view = view;
		this.outTouch =outTouch;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent background replaces the default window frame, so only the caller's view
		// is visible and the padding shows as an empty margin around it.
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		setContentView(view);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);//用于在 布局引入时生效
		setContentView(view);
		getWindow().setGravity(Gravity.CENTER);
        int padding = ToolUtils.dip2px(context, 10f);
        getWindow().getDecorView().setPadding(padding,padding,padding,padding);
		getWindow().setWindowAnimations(R.style.ActionBottomAnimation);
		setCanceledOnTouchOutside(outTouch);
		if(!outTouch){
			setOnKeyListener(keylistener);
		}
	}

	OnKeyListener keylistener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getRepeatCount() == 0) {
					return true;
				}
			}
			return false;
		}
	};

}
