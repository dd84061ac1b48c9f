// Stand-in for the pull-to-refresh library's scroll view (thirdparty.com.handmark.pulltorefresh.library.PullToRefreshScrollView):
// wraps a real ScrollView; children declared inside it in a layout go into that ScrollView.
package thirdparty.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The scroll view takes this view's attributes (fillViewport, ...) but not its id, padding or visibility. */
	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scroll = new ScrollView(context, attrs);
		scroll.setId(View.NO_ID);
		scroll.setPadding(0, 0, 0, 0);
		scroll.setVisibility(View.VISIBLE);
		return scroll;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		ScrollView scroll = getRefreshableView();
		if (scroll == null) {
			super.addView(child, index, params);
		} else {
			scroll.addView(child, index, params);
		}
	}
}
