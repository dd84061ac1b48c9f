/*
 * Vertical letter index: the view's height is split into equal cells, one per letter, and onDraw
 * highlights the cell stored in choose. dispatchTouchEvent maps the touch Y to a cell, updates
 * choose and notifies the listener when the cell changes, and clears the highlight when the touch
 * ends. setData replaces the letters and clears the highlight.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnolor.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引条。默认A-Z和#，setData后只显示给定的字母；按住或滑动到某个字母时回调监听。
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] DEFAULT_LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	/**
	 * A copy, so setData can replace it while the default array stays untouched.
	 */
	private List<String> letters = new ArrayList<String>(Arrays.asList(DEFAULT_LETTERS));
	private OnTouchingLetterChangedListener listener;
	/**
	 * Index of the highlighted letter; -1 when none is touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 sp converted to pixels.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(List<String> data) {
		letters = new ArrayList<String>(data != null ? data : Arrays.asList(DEFAULT_LETTERS));
		choose = -1;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		int width = getWidth();
		float singleHeight = (float) getHeight() / letters.size();
		// 字母在每格里竖直居中
		float baseline = (singleHeight - paint.ascent() - paint.descent()) / 2;
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(getResources().getColor(i == choose ? R.color.common_green_color : R.color.text_color_6));
			paint.setFakeBoldText(i == choose);
			canvas.drawText(letters.get(i), width / 2f, singleHeight * i + baseline, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) {
			return false;
		}
		// Example: height 540, 27 letters, touch at y=100 gives 100/540*27 = 5, the letter F.
		int index = (int) (event.getY() / getHeight() * letters.size());
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			break;
		default:
			setBackgroundColor(0x22000000);
			// Touches below the bar give an index past the end and are ignored; the listener fires
			// only when the touched letter changes.
			if (index != choose && index >= 0 && index < letters.size()) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters.get(index));
				}
				invalidate();
			}
			break;
		}
		// Consuming every event keeps the move events coming after the first down.
		return true;
	}
}
