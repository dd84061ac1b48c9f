/*
 * TextView that lets the user scroll its own text by touch once the content exceeds its height,
 * with a setter that accepts null.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 对话框正文：高度受setMaxHeight限制，内容过长时可上下滚动。
 */
public class MyView extends TextView {

	public MyView(Context context) {
		super(context);
		setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	public void setTextStr(String text) {
		// Null becomes an empty string so callers can pass missing text directly.
		setText(text == null ? "" : text);
	}
}
