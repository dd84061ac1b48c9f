/*
 * Subclass of MyPagerAdapter that pages the same way over a caller-supplied list of Views.
 */
package com.alnolor.app.adapter;

import android.view.View;

import java.util.List;

/**
 * 引导页的分页，与MyPagerAdapter相同：每页就是列表中对应的View。列表由调用方填充。
 */
public class ViewPagerAdapter extends MyPagerAdapter {

	public ViewPagerAdapter(List<View> views) {
		super(views);
	}
}
