/*
 * Shows a raw resource either as an animated GIF through Movie or, failing that, as a centered
 * Drawable. setMovieResource decides which of the two fields is set, then requests layout and
 * redraw. onMeasure sizes the view from whichever field is set. onDraw picks a Movie frame from
 * elapsed time and re-posts itself while visible, so the animation keeps itself running.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放GIF资源的View（加载动画）。资源不是GIF时按普通图片居中显示。
 */
public class GifMovieView extends View {

	private Movie mMovie;
	private Drawable mDrawable;
	/**
	 * Uptime in ms of the first drawn frame; 0 means not started yet, so the next onDraw sets it.
	 */
	private long mMovieStart;

	public GifMovieView(Context context) {
		super(context);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovieResource(int resId) {
		mMovie = null;
		mDrawable = null;
		InputStream is = new BufferedInputStream(getResources().openRawResource(resId));
		try {
			// 只有以"GIF"开头的资源才按动画解码
			byte[] head = new byte[3];
			// The buffered wrapper supports mark/reset, so after peeking at three bytes the stream
			// is rewound and decodeStream reads from the first byte.
			is.mark(16);
			int n = is.read(head);
			is.reset();
			if (n == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
				mMovie = Movie.decodeStream(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Falls back to a Drawable when the header did not match, decoding returned null, reading
		// failed, or the movie has no size.
		if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
			mMovie = null;
			mDrawable = getResources().getDrawable(resId);
		}
		// Resetting the clock makes a newly set movie begin at its first frame.
		mMovieStart = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = 0, h = 0;
		if (mMovie != null) {
			w = mMovie.width();
			h = mMovie.height();
		} else if (mDrawable != null) {
			// Drawables without an intrinsic size report -1, clamped to 0 so only padding counts.
			w = Math.max(mDrawable.getIntrinsicWidth(), 0);
			h = Math.max(mDrawable.getIntrinsicHeight(), 0);
		}
		setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie != null) {
			long now = SystemClock.uptimeMillis();
			if (mMovieStart == 0) {
				mMovieStart = now;
			}
			// A zero duration would make the modulo divide by zero, so 1000 ms is used. Example:
			// duration 1200 and elapsed 2500 give frame time 100.
			int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
			mMovie.setTime((int) ((now - mMovieStart) % duration));
			mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2f, (getHeight() - mMovie.height()) / 2f);
			// 可见时继续下一帧
			if (getVisibility() == VISIBLE) {
				postInvalidateOnAnimation();
			}
		} else if (mDrawable != null) {
			// The image is capped to the view size, and a missing intrinsic size fills that
			// dimension; e.g. view 200x100 and drawable 50x300 give 50x100 at left 75, top 0.
			int w = Math.min(getWidth(), mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : getWidth());
			int h = Math.min(getHeight(), mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : getHeight());
			int left = (getWidth() - w) / 2;
			int top = (getHeight() - h) / 2;
			mDrawable.setBounds(left, top, left + w, top + h);
			mDrawable.draw(canvas);
		}
	}
}
