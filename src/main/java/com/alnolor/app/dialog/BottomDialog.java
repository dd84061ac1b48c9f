/*
 * Shows a caller-built view as a dialog pinned to the bottom edge at full width, with no title
 * bar, no decor padding and the ActionBottomAnimation window style. The outTouch flag given at
 * construction decides whether a touch outside cancels the dialog. When outTouch is false,
 * keylistener also swallows single back presses.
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

public class BottomDialog extends Dialog {

	private Context context;
	private View view;
	private Boolean outTouch = false;

	public BottomDialog(Context context, View view,boolean outTouch) {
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
		// requestWindowFeature must run before content is set, or the framework throws. The layout
		// call then sizes the window to full width and content height.
		setContentView(view);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);//用于在 布局引入时生效
		setContentView(view);
		getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0,0,0,0);
		getWindow().setWindowAnimations(R.style.ActionBottomAnimation);
		setCanceledOnTouchOutside(outTouch);
		if(!outTouch){
			setOnKeyListener(keylistener);
		}
	}

	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Every back event with repeat count 0, which covers a single press and its
				// release, is consumed, so the dialog stays open. Held-key repeats return false
				// and go to the default handling.
				if (event.getRepeatCount() == 0) {
					return true;
				}
			}
			return false;
		}
	};
}
