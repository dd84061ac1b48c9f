/*
 * Binds the fifteen views of ParkMapFragment's layout into its package-private fields, and clears
 * them again. inject looks up each id through the Finder against the source view, casts the result
 * to the field's declared type and assigns it. reset sets the same fields back to null, so the
 * fragment no longer holds the views once its view is torn down.
 */
package com.alnolor.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.alnolor.app.R;

public class ParkMapFragment$$ViewInjector
{
    /**
     * Every lookup uses findRequiredView, so an id missing from the inflated layout makes inject
     * throw instead of leaving a null field. The string names the field for that error message. A
     * view of another type than the cast throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.alnolor.app.fragment.ParkMapFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) view;
        view = finder.findRequiredView(source, R.id.tvMapError, "field 'tvMapError'");
        target.tvMapError = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation'");
        target.ivLocation = (ImageView) view;
        view = finder.findRequiredView(source, R.id.layoutParkPrompt, "field 'layoutParkPrompt'");
        target.layoutParkPrompt = (LinearLayout) view;
        // The R.id.clear view goes into clearImg, so the id and the field name differ here. This
        // pair must match the @InjectView annotation on the fragment field.
        view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
        target.clearImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.etSeachParkingName, "field 'etSeachParkingName'");
        target.etSeachParkingName = (EditText) view;
        view = finder.findRequiredView(source, R.id.bg_line, "field 'bgLine'");
        target.bgLine = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.btn_ispay, "field 'btnIspay'");
        target.btnIspay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.park_name, "field 'parkName'");
        target.parkName = (TextView) view;
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
        target.navigation = (TextView) view;
        view = finder.findRequiredView(source, R.id.icon_pay, "field 'iconPay'");
        target.iconPay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text_pay, "field 'textPay'");
        target.textPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.relate, "field 'relate'");
        target.relate = (LinearLayout) view;
    }

    /**
     * Must list the same fields as inject. ParkMapFragment.onDestroyView reaches it through
     * ButterKnife.reset, and after that any code touching these fields sees null.
     */
    public static void reset(com.alnolor.app.fragment.ParkMapFragment target)
    {
        target.mapView = null;
        target.tvMapError = null;
        target.ivLocation = null;
        target.layoutParkPrompt = null;
        target.clearImg = null;
        target.etSeachParkingName = null;
        target.bgLine = null;
        target.btnIspay = null;
        target.parkName = null;
        target.navigation = null;
        target.iconPay = null;
        target.textPay = null;
        target.money = null;
        target.tvDistance = null;
        target.relate = null;
    }
}
