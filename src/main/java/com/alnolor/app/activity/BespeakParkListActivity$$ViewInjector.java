/*
 * Binds the eight view fields of BespeakParkListActivity to views in its layout, and later clears
 * them. inject looks up each id through the Finder and casts the view to the field's widget type
 * before assigning it. findRequiredView fails with the given field description if the view is
 * absent. reset sets every one of the same fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Field binding for {@link BespeakParkListActivity}.
 */
public class BespeakParkListActivity$$ViewInjector {
  /**
   * Must run after the content view is set, because every lookup is required. A ClassCastException
   * here means the layout id points at a different widget type than the field declares.
   */
  public static void inject(ButterKnife.Finder finder, final BespeakParkListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.beg_park, "field 'begPark'");
    target.begPark = (Button) view;
    view = finder.findRequiredView(source, R.id.no_park, "field 'noPark'");
    target.noPark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.park_list, "field 'parkList'");
    target.parkList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.etSeachParkingName, "field 'etSeachParkingName'");
    target.etSeachParkingName = (EditText) view;
    view = finder.findRequiredView(source, R.id.relate, "field 'relate'");
    target.relate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) view;
  }

  /**
   * Drops the activity's view references. Any use of these fields after this throws
   * NullPointerException until inject runs again.
   */
  public static void reset(BespeakParkListActivity target) {
    target.tvCurrentLocation = null;
    target.begPark = null;
    target.noPark = null;
    target.parkList = null;
    target.etSeachParkingName = null;
    target.relate = null;
    target.clearImg = null;
    target.linearlayout = null;
  }
}
