/*
 * Looks up the required email and sureBtn views from source and assigns them, cast to EditText and
 * TextView, into an InvoiceRepeatSendActivity; reset nulls both fields.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class InvoiceRepeatSendActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InvoiceRepeatSendActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = (EditText) view;
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
        target.sureBtn = (TextView) view;
    }

    public static void reset(InvoiceRepeatSendActivity target) {
        target.email = null;
        target.sureBtn = null;
    }
}
