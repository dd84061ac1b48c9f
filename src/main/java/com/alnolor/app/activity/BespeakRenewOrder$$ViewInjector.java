/*
 * Binds the five BespeakRenewOrder view fields to their widgets by resource id, and clears them
 * again. inject finds each view in the source through the Finder and casts it to the field's type;
 * reset nulls the same five fields. Each lookup is required, so the layout must already be set.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class BespeakRenewOrder$$ViewInjector {
    /**
     * ButterKnife's findRequiredView throws with the given field description when an id is missing
     * from the source.
     */
    public static void inject(ButterKnife.Finder finder, final BespeakRenewOrder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plate_num, "field 'plateNum'");
        target.plateNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.plate_line, "field 'plateLine'");
        target.plateLine = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.old_date, "field 'oldDate'");
        target.oldDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.renew_date, "field 'renewDate'");
        target.renewDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView)view;
    }

    /**
     * Nulls exactly the fields inject assigns.
     */
    public static void reset(BespeakRenewOrder target) {
        target.plateNum = null;
        target.plateLine = null;
        target.oldDate = null;
        target.renewDate = null;
        target.list = null;
    }
}
