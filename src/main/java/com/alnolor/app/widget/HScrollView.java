/*
 * HorizontalScrollView variant that caps both fading edges at 70% strength and replaces the
 * caller's horizontal overscroll limit with a dimension resource.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.alnolor.app.R;

public class HScrollView extends HorizontalScrollView {
    private int maxOverScroll = 0;

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxOverScroll = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_classify_maxscroll);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Strength grows with the scroll offset up to the cap; for example, with a fade length of
        // 20 and scrollX 7 it is 0.35, and from scrollX 14 on it reaches 0.7. With no child there
        // is no fade.
        float result = 0.0f;
        boolean fading = getChildCount() != 0;
        if (fading) {
            final int length = getHorizontalFadingEdgeLength();
            if (getScrollX() < length) {
                result = Math.min(0.7f, (float) getScrollX() / (float) length);
            } else {
                result = 0.7f;
            }
        }
        return result;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        float result;
        final boolean fading = getChildCount() != 0;
        if (fading) {
            final int length = getHorizontalFadingEdgeLength();
            final int width = getWidth() - getPaddingRight();
            final int rightEdge = getChildAt(0).getRight() - getScrollX();
            // span is how far the child extends past the visible right edge; for example, a child
            // ending at 500, scrollX 100 and an inner width of 380 give a span of 20.
            final int span = rightEdge - width;
            if (span < length) {
                result = Math.min(0.7f, (float) span / (float) length);
            } else {
                result = 0.7f;
            }
        } else {
            result = 0.0f;
        }
        return result;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The platform's maxOverScrollX argument is ignored in favor of maxOverScroll, which is
        // read once in the constructor.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScroll, maxOverScrollY, isTouchEvent);
    }
}
