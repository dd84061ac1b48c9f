/*
 * Adds only the two constructors and passes both to MyListView, so all measuring and scrolling
 * behaviour comes from that class.
 */
package com.alnolor.app.scaleimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.alnolor.app.widget.MyListView;

/**
 * 高度随内容(wrap_content)的ListView：与MyListView一样按全部行的高度测量，不再自己滚动。
 */
public class WrapContentListView extends MyListView {

	public WrapContentListView(Context context) {
		super(context);
	}

	public WrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
