/*
 * Shows the caller's view in a centred window that wraps its content in both directions, with a 10
 * dp margin applied as decor padding. With outTouch false, touches outside do not cancel it and
 * keylistener consumes single back presses.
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

public class CenterDialog extends Dialog {

	private Context context;
	private View view;
	private Boolean outTouch = false;

	public CenterDialog(Context context, View view,boolean outTouch) {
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
		setContentView(view);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);//用于在 布局引入时生效
		setContentView(view);
		getWindow().setGravity(Gravity.CENTER);
        // The 10 dp value goes through ToolUtils.dip2px before use, because setPadding takes
        // pixels.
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
