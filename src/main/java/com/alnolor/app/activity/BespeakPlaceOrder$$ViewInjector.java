/*
 * Binds the seven BespeakPlaceOrder view fields to their widgets by resource id, and clears them
 * again. inject looks up each view in the given source through the Finder and casts it to the
 * field's declared type. reset nulls the same seven fields so the activity no longer holds its
 * widgets. inject needs the layout to be in place already, since every lookup is a required one.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class BespeakPlaceOrder$$ViewInjector {
    /**
     * Each lookup passes a description of the field, which ButterKnife's findRequiredView puts in
     * the exception it throws when the id is absent; a cast to the wrong widget type would fail
     * here too.
     */
    public static void inject(ButterKnife.Finder finder, final BespeakPlaceOrder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
        target.plateNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.plate_arrow, "field 'plateArrow'");
        target.plateArrow = (ImageView)view;
        view = finder.findRequiredView(source, R.id.plate_line, "field 'plateLine'");
        target.plateLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
        target.dateText = (TextView)view;
        view = finder.findRequiredView(source, R.id.date_line, "field 'dateLine'");
        target.dateLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView)view;
        view = finder.findRequiredView(source, R.id.add_plate, "field 'addPlate'");
        target.addPlate = (LinearLayout)view;
    }

    /**
     * Clears exactly the fields that inject assigns.
     */
    public static void reset(BespeakPlaceOrder target) {
        target.plateNum = null;
        target.plateArrow = null;
        target.plateLine = null;
        target.dateText = null;
        target.dateLine = null;
        target.list = null;
        target.addPlate = null;
    }
}
