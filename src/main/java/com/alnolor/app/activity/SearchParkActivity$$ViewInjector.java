/*
 * Binds the search screen's widgets. inject looks up each id in the source through the ButterKnife
 * finder, casts it and stores it in the matching SearchParkActivity field; reset nulls those seven
 * fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class SearchParkActivity$$ViewInjector {
  /**
   * The lookups run in order; an id holding a different widget type makes its cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, SearchParkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = (TextView)view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (ImageView)view;
    view = finder.findRequiredView(source, R.id.etSeachParkingName, "field 'etSeachParkingName'");
    target.etSeachParkingName = (EditText)view;
    view = finder.findRequiredView(source, R.id.relate, "field 'relate'");
    target.relate = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = (TextView)view;
    view = finder.findRequiredView(source, R.id.park_list, "field 'parkList'");
    target.parkList = (ListView)view;
  }

  /**
   * Drops the references; the order of the assignments does not matter.
   */
  public static void reset(SearchParkActivity target) {
    target.cancle = null;
    target.clearImg = null;
    target.etSeachParkingName = null;
    target.relate = null;
    target.layoutTop = null;
    target.tvCurrentLocation = null;
    target.parkList = null;
  }
}
