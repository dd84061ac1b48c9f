/*
 * Binds the six view fields of ListOfParkAdapter.ViewHolder by id and clears them again. inject
 * looks up each id through the given finder on source, passing a field name for its error text,
 * and casts the view to the field's type; reset sets all six fields to null. The ids and field
 * types here must match the @InjectView annotations on ViewHolder, or the casts fail.
 */
package com.alnolor.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class ListOfParkAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ListOfParkAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
        target.parkName = (TextView) view;
        view = finder.findRequiredView(source, R.id.icon_pay, "field 'iconPay'");
        target.iconPay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text_pay, "field 'textPay'");
        target.textPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
        target.navigation = (TextView) view;
    }

    public static void reset(ListOfParkAdapter.ViewHolder target) {
        target.parkName = null;
        target.iconPay = null;
        target.textPay = null;
        target.money = null;
        target.tvDistance = null;
        target.navigation = null;
    }
}
