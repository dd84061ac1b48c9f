/*
 * Binds ten views from a ParkListFragment layout to the fragment's package-visible fields, and
 * later clears them. inject looks up each id in source through the Finder and casts the view to
 * the widget type of its field. reset sets the same ten fields back to null. inject therefore has
 * to run after the layout is inflated, and reset once that view hierarchy is gone.
 */
package com.alnolor.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.app.R;

// Generated code from Butter Knife. Do not modify!
public class ParkListFragment$$ViewInjector {
  /**
   * source is the root view that ParkListFragment.onCreateView inflates. findRequiredView fails if
   * an id is missing from it, and the quoted field name goes into that error. The casts throw
   * ClassCastException if the layout uses a different widget type for an id.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.fragment.ParkListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.etSeachParkingName, "field 'etSeachParkingName'");
    target.etSeachParkingName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.icon_pay, "field 'iconPay'");
    target.iconPay = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.icon_unpay, "field 'iconUnpay'");
    target.iconUnpay = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_text, "field 'payText'");
    target.payText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.unpay_text, "field 'unpayText'");
    target.unpayText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.relate, "field 'relate'");
    target.relate = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.park_list, "field 'parkList'");
    target.parkList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.bg_line, "field 'bgLine'");
    target.bgLine = (android.widget.LinearLayout) view;
  }

  /**
   * ParkListFragment.onDestroyView calls this, so the fragment holds no views after its view is
   * destroyed.
   */
  public static void reset(com.alnolor.app.fragment.ParkListFragment target) {
    target.clearImg = null;
    target.etSeachParkingName = null;
    target.iconPay = null;
    target.iconUnpay = null;
    target.bottomLine = null;
    target.payText = null;
    target.unpayText = null;
    target.relate = null;
    target.parkList = null;
    target.bgLine = null;
  }
}
