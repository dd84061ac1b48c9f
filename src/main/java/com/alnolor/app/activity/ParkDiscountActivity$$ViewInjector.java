/*
 * Binds the six views of ParkDiscountActivity's layout to its fields and clears them again. inject
 * must run after the content view is set, because every lookup is required and a missing id fails
 * at once.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyListView;

public class ParkDiscountActivity$$ViewInjector {
  /**
   * Each lookup passes a field description that ButterKnife puts in its error when the id is
   * absent. Each cast must match the declared field type.
   */
  public static void inject(ButterKnife.Finder finder, final ParkDiscountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_view, "field 'adView'");
    target.adView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.show_text, "field 'showText'");
    target.showText = (TextView) view;
    view = finder.findRequiredView(source, R.id.discount_parks, "field 'discountParks'");
    target.discountParks = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (MyListView) view;
    view = finder.findRequiredView(source, R.id.rob_discount, "field 'robDiscount'");
    target.robDiscount = (Button) view;
    view = finder.findRequiredView(source, R.id.bg_line, "field 'bgLine'");
    target.bgLine = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no views after a reset.
   */
  public static void reset(ParkDiscountActivity target) {
    target.adView = null;
    target.showText = null;
    target.discountParks = null;
    target.list = null;
    target.robDiscount = null;
    target.bgLine = null;
  }
}
