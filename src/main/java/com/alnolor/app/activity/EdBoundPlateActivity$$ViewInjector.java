/*
 * Binds the plate-entry screen's views into EdBoundPlateActivity and releases them. inject finds
 * each of the seventeen views by resource id through the finder, casts it to its widget type and
 * stores it on the target. reset nulls the same seventeen fields. The activity calls inject right
 * after setContentView and before reading any field.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class EdBoundPlateActivity$$ViewInjector {
  /**
   * One local view is reused for every lookup, and each result is cast and stored before the next
   * lookup overwrites it.
   */
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.EdBoundPlateActivity target, Object source) {
    View view;
    // text1 to text8 are the single-character plate cells. findRequiredView throws when an id is
    // missing from the layout, naming the field from the third argument.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnAddBankCard, "field 'btnAddBankCard'");
    target.btnAddBankCard = (Button) view;
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.plate_layout, "field 'plateLayout'");
    target.plateLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = (TextView) view;
    view = finder.findRequiredView(source, R.id.new_energy, "field 'newEnergy'");
    target.newEnergy = (LinearLayout) view;
    // isNew is cast to CheckBox, and a layout widget of another type would make this cast throw.
    view = finder.findRequiredView(source, R.id.is_new, "field 'isNew'");
    target.isNew = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.brand_layout, "field 'brandLayout'");
    target.brandLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvCarBrand, "field 'tvCarBrand'");
    target.tvCarBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.color_layout, "field 'colorLayout'");
    target.colorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvCarColor, "field 'tvCarColor'");
    target.tvCarColor = (TextView) view;
  }

  /**
   * Clears only the target's references; the views are not touched.
   */
  public static void reset(com.alnolor.app.activity.EdBoundPlateActivity target) {
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.btnAddBankCard = null;
    target.layoutBottom = null;
    target.plateLayout = null;
    target.text8 = null;
    target.newEnergy = null;
    target.isNew = null;
    target.brandLayout = null;
    target.tvCarBrand = null;
    target.colorLayout = null;
    target.tvCarColor = null;
  }
}
