/*
 * Pages a ViewPager through a fixed list of prebuilt Views. Each page object is the View itself,
 * which is why isViewFromObject is an identity check. Pages are added to the container when
 * instantiated and removed when destroyed; the adapter never creates them.
 */
package com.alnolor.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页停车信息的分页：每页就是列表中对应的View。
 */
public class MyPagerAdapter extends PagerAdapter {

	private List<View> mListViews;

	public MyPagerAdapter(List<View> listViews) {
		this.mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews != null ? mListViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		// 页面可能还挂在旧的父容器上，先取下再加入
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view, 0);
		// The View is returned as the page key, matching the identity test in isViewFromObject.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is cast back to View, which holds because instantiateItem only returns Views.
		container.removeView((View) object);
	}
}
