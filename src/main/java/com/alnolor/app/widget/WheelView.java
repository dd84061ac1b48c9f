/*
 * Draws a vertical picker of adapter items, with the current item centred between two divider
 * lines and an optional label fixed at the right. Drags and flings feed pixel deltas into
 * doScroll, which keeps a sub-row offset in scrollingOffset and moves currentItem by whole rows
 * through setCurrentItem. setCurrentItem notifies every listener on each change. A fling runs on
 * the Scroller and is stepped frame by frame in computeScroll. When a drag is released or a fling
 * ends, justify snaps to the nearest row and clears isScrolling.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动切换当前项，中间一行为选中项，可循环。
 * 当前项变化时回调OnWheelChangedListener。
 */
public class WheelView extends View {

	/**
	 * The measured height holds this many rows, but onDraw paints one extra row above and one
	 * below so that rows sliding in during a drag are already visible.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	/**
	 * When the adapter has items, setCurrentItem keeps this in 0..count-1. That holds in cyclic
	 * mode too, because out-of-range indexes are wrapped.
	 */
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	private int textSize;

	/** 当前项相对中间位置的像素偏移，正数表示向下拖 */
	private int scrollingOffset;
	/**
	 * Set by the first drag or fling and cleared by justify; computeScroll only advances the
	 * scroller while this is set.
	 */
	private boolean isScrolling;
	/**
	 * The scroller's Y at the previous frame, so computeScroll passes doScroll only the change
	 * since then.
	 */
	private int lastScrollY;

	private Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();
	private GestureDetector gestureDetector;
	private Scroller scroller;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch during a fling stops the scroller, so the finger takes over from the
				// current offset.
				if (isScrolling) {
					scroller.forceFinished(true);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the old position minus the new one, so it is negated to make a
				// downward drag positive, the same sign as scrollingOffset.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				// The fling below starts at Y 0, so the first frame's delta is measured from
				// there; it is given the widest int bounds so the scroller never stops it at an
				// edge.
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
		// With long press on, GestureDetector stops reporting scrolls once a press has been held
		// still, which would freeze a slow drag.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// The offset is reset, but currentItem is kept as it was.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 越界时循环模式下取模，否则夹到首尾。
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			// Example, count 10: in cyclic mode, -1 becomes (-1 % 10 + 10) % 10 = 9; in non-cyclic
			// mode, 12 is clamped to 9.
			index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		}
		// Listeners fire only on a real change, once for each call; a fast drag past several rows
		// calls this once per doScroll.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter != null ? adapter.getItemsCount() : 0;
	}

	private int getItemHeight() {
		// Example: a text size of 36 px gives 72 px rows and a preferred height of 360 px.
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(textSize);
		int maxLength = adapter != null ? Math.max(adapter.getMaximumLength(), 1) : 1;
		int labelWidth = label != null ? (int) itemPaint.measureText(label) : 0;
		// Room for maxLength digit-width characters plus the label, plus one text size of padding
		// on each side.
		int width = (int) (itemPaint.measureText("0") * maxLength) + labelWidth + textSize * 2;
		int height = getItemHeight() * VISIBLE_ITEMS;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		itemPaint.setTextSize(textSize);
		// ascent is negative and descent positive, so this shifts the baseline to put the glyphs'
		// vertical middle on y.
		float textOffset = -(itemPaint.ascent() + itemPaint.descent()) / 2;
		// 数字在去掉单位宽度后的区域内居中
		float labelWidth = label != null ? itemPaint.measureText(label) : 0;
		float centerX = (getWidth() - labelWidth) / 2f;
		// 5 / 2 + 1 = 3, so rows from -3 to +3 relative to the current item are drawn.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half && count > 0; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Each row sits a whole row height from the centre, shifted by the live drag offset.
			float y = centerY + i * itemHeight + scrollingOffset;
			itemPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
			canvas.drawText(text, centerX, y + textOffset, itemPaint);
		}
		// 中间选中行的上下分隔线和单位
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (label != null && count > 0) {
			itemPaint.setColor(0xFF333333);
			// Alignment is restored afterwards because the item loop relies on CENTER, which is
			// set only once in init.
			itemPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(label, getWidth() - getPaddingRight(), centerY + textOffset, itemPaint);
			itemPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		// A release the detector doesn't report as handled snaps to a row at once; a fling returns
		// true, so it is snapped later by computeScroll.
		if (!gestureDetector.onTouchEvent(event)
				&& (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		// Stops a scrolling parent from taking the vertical drag away from the wheel.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (isScrolling && scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			// Only the change since the last frame is applied, because doScroll accumulates into
			// scrollingOffset.
			doScroll(currY - lastScrollY);
			lastScrollY = currY;
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	private void startScrolling() {
		isScrolling = true;
	}

	/**
	 * 按像素移动：每移过一行的高度，当前项减一(向下)或加一(向上)；非循环时到头就停。
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero. With 72 px rows, an offset of 150 gives 2 steps
		// up the list, leaving 6; an offset of -150 gives -2 steps, leaving -6.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		int count = getItemsCount();
		if (!cyclic) {
			if (pos < 0) {
				steps = currentItem;
				pos = 0;
			} else if (pos >= count) {
				// At the last item, steps becomes the (negative) number of rows that are still
				// left, so pos lands on count - 1.
				steps = currentItem - count + 1;
				pos = count - 1;
			}
		}
		scrollingOffset -= steps * itemHeight;
		// At either end of a non-cyclic list, the offset that pushes past the edge is dropped, so
		// the list cannot be dragged beyond its first or last item.
		if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		setCurrentItem(pos);
		invalidate();
	}

	/**
	 * 停止时对齐到最近的一项。
	 */
	private void justify() {
		scroller.forceFinished(true);
		// With 72 px rows, an offset of 40 (more than 36) moves one item toward the top of the
		// list, because a positive offset is a downward drag. An offset of 30 just springs back.
		if (Math.abs(scrollingOffset) > getItemHeight() / 2) {
			setCurrentItem(currentItem + (scrollingOffset > 0 ? -1 : 1));
		}
		scrollingOffset = 0;
		invalidate();
		isScrolling = false;
	}
}
