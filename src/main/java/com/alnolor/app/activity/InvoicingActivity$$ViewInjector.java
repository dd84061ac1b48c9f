/*
 * Binds each widget of the invoicing screen to its InvoicingActivity field by id, and can clear
 * those fields again. inject looks up all thirteen views through the ButterKnife finder, casts
 * each one to the field's declared type and stores it. reset nulls the same thirteen fields.
 * ButterKnife.inject in the activity reaches this class after setContentView, so
 * activity_invoicing must already contain every id listed here.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class InvoicingActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the id is not in the layout. The
   * cast relies on the layout too: a view of a different class under one of these ids throws a
   * ClassCastException here, not later when the field is used.
   */
  public static void inject(ButterKnife.Finder finder, InvoicingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invoice_note, "field 'invoiceNote'");
    target.invoiceNote = (TextView) view;
    view = finder.findRequiredView(source, R.id.invoice_amt, "field 'invoiceAmt'");
    target.invoiceAmt = (TextView) view;
    view = finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
    target.invoiceTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.telephone_num, "field 'telephoneNum'");
    target.telephoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.taxpayer_num, "field 'taxpayerNum'");
    target.taxpayerNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (EditText) view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (EditText) view;
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.switch_info, "field 'switchInfo'");
    target.switchInfo = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = (TextView) view;
  }

  /**
   * Only the references are dropped. After this runs, any listener that still reads these fields
   * gets null.
   */
  public static void reset(InvoicingActivity target) {
    target.invoiceNote = null;
    target.invoiceAmt = null;
    target.invoiceTitle = null;
    target.telephoneNum = null;
    target.email = null;
    target.taxpayerNum = null;
    target.phoneNum = null;
    target.cardNum = null;
    target.address = null;
    target.bankName = null;
    target.bottomLayout = null;
    target.switchInfo = null;
    target.sureBtn = null;
  }
}
