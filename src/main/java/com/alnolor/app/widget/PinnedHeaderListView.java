/*
 * Paints the current section's header over the top of a ListView backed by a SectionedBaseAdapter.
 * After the list draws its rows, dispatchDraw finds the section of the first visible row, gets its
 * header view (reusing the previous one as convertView), measures and lays it out itself, and
 * draws it on top, shifted up when the next section's header row reaches it. The nested listener
 * maps flat click positions back to section coordinates.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头吸顶的分组列表，配合SectionedBaseAdapter使用：当前组的组头固定画在列表顶部，
 * 下一组组头到达时把它顶上去。
 */
public class PinnedHeaderListView extends ListView {

	private SectionedBaseAdapter mAdapter;
	private View mCurrentHeader;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		// Cleared so a header built by a previous adapter is not handed back as convertView.
		mCurrentHeader = null;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Positions here exclude list header views; a negative value means one of those is at the
		// top, so nothing is pinned.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (mAdapter == null || getChildCount() == 0 || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		int section = mAdapter.getSectionForPosition(position);
		mCurrentHeader = mAdapter.getSectionHeaderView(section, mCurrentHeader, this);
		// 组头正作为列表的一行显示时，由列表自己画
		if (mCurrentHeader == null || mCurrentHeader.getParent() != null) {
			return;
		}
		// The pinned header is not a child of the list, so it has to be measured and laid out here
		// before it can draw.
		measureHeader(mCurrentHeader);
		int headerHeight = mCurrentHeader.getMeasuredHeight();
		float headerOffset = 0;
		// 下一组的组头顶上来时，当前组头随之上移
		for (int i = 1; i < getChildCount(); i++) {
			// Child i shows flat position firstVisible + i, so position + i is its adapter
			// position.
			int next = position + i;
			if (next < mAdapter.getCount() && mAdapter.isSectionHeader(next)) {
				View nextHeader = getChildAt(i);
				if (nextHeader.getTop() < headerHeight) {
					// Example: header height 40 and next header row top 25 give offset -15,
					// drawing the pinned header 15 px higher so it looks pushed out.
					headerOffset = nextHeader.getTop() - headerHeight;
				}
				break;
			}
		}
		int saveCount = canvas.save();
		canvas.translate(getPaddingLeft(), headerOffset);
		canvas.clipRect(0, 0, mCurrentHeader.getMeasuredWidth(), headerHeight);
		mCurrentHeader.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Width is exactly the list's inner width; height is the layout params' fixed height when
	 * positive, otherwise the header's natural height. Laying out at the origin gives it the
	 * bounds draw uses.
	 */
	private void measureHeader(View header) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int heightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		header.measure(widthSpec, heightSpec);
		header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
	}

	/**
	 * 分组列表的点击回调：组头行调用onSectionClick，其余行按(组, 组内位置)调用onItemClick。
	 */
	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
			// With list header or footer views the adapter is wrapped and raw positions count the
			// header rows, so those are subtracted and the inner adapter used. Example: one header
			// view and raw position 5 give flat position 4.
			ListAdapter adapter = (ListAdapter) parent.getAdapter();
			int position = rawPosition;
			if (adapter instanceof HeaderViewListAdapter) {
				position -= ((HeaderViewListAdapter) adapter).getHeadersCount();
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			// Clicks on list header or footer rows fall outside the flat range and are ignored.
			if (!(adapter instanceof SectionedBaseAdapter) || position < 0 || position >= adapter.getCount()) {
				return;
			}
			SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
			int section = sectioned.getSectionForPosition(position);
			if (sectioned.isSectionHeader(position)) {
				onSectionClick(parent, view, section, id);
			} else {
				onItemClick(parent, view, section, sectioned.getPositionInSectionForPosition(position), id);
			}
		}

		public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
	}
}
