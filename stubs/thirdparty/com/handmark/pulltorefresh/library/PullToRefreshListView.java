// Stand-in for the pull-to-refresh library's list (thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView):
// wraps a real ListView. The loading header is the list's first row, so item positions start at 1.
package thirdparty.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The list takes this view's attributes (divider, selector, ...) but not its id, padding or visibility. */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		list.setId(View.NO_ID);
		list.setPadding(0, 0, 0, 0);
		list.setVisibility(View.VISIBLE);
		return list;
	}

	@Override
	protected void addLoadingLayouts(ListView list, View header, View footer) {
		list.addHeaderView(header, null, false);
		list.addFooterView(footer, null, false);
		addViewInternal(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
