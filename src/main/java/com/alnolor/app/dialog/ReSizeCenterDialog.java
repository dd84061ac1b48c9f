/*
 * Shows a caller-supplied view as a centered, titleless dialog, with an optional fixed size and a
 * white or transparent background. When outtouch is false, both outside taps and the back key are
 * blocked, so only code can dismiss it.
 */
package com.alnolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alnolor.app.R;

public class ReSizeCenterDialog extends Dialog {
	private Boolean outTouch = false;
	private boolean bgtransparent = false;
	private View view;
	private Context context;
	private int width = 0;
	private int height = 0;

	public ReSizeCenterDialog(Context context, View view, boolean outtouch,
			boolean bgtransparent, int width, int height) {
		super(context);
		this.context = context;
		this.view = view;
		this.outTouch = outtouch;
		this.bgtransparent = bgtransparent;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(view);
		// Both width and height must be non-zero; if either is 0 the window keeps MATCH_PARENT by
		// WRAP_CONTENT.
		if (width != 0 && height != 0) {
			ViewGroup.LayoutParams l = getWindow().getAttributes();
			l.width = width;
			l.height = height;
		}
		if (bgtransparent) {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
		} else {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setWindowAnimations(R.style.ActionBottomAnimation);
		setCanceledOnTouchOutside(outTouch);
		// Without outside-touch cancel, back is swallowed as well.
		if (!outTouch) {
			setOnKeyListener(keylistener);
		}

	}

	// 屏蔽返回键，防止对话框被关闭
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Consumes back key events whose repeat count is 0; other keys fall through to default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			}
			return false;
		}
	};
}
