/*
 * Binds the four views of PayFeesActivity's layout to the activity's fields. inject runs during
 * the activity's ButterKnife.inject call, and reset sets each of those fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayFeesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.PayFeesActivity target, Object source) {
    View view;
    // Each lookup is given a description naming its target field, which is used in the error
    // raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.txt, "field 'txt'");
    target.txt = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_imm, "field 'payImm'");
    target.payImm = (TextView) view;
  }

  public static void reset(com.alnolor.app.activity.PayFeesActivity target) {
    target.list = null;
    target.txt = null;
    target.totalMoney = null;
    target.payImm = null;
  }
}
