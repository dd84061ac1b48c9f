/*
 * Binds the coupon text view, the coupon list and the use-rule text of PayImmaCouponActivity to
 * its fields, and reset sets those three fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayImmaCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.PayImmaCouponActivity target, Object source) {
    View view;
    // Each lookup is given a description naming its target field, which is used in the error
    // raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ntextview, "field 'ntextview'");
    target.ntextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_coupon, "field 'listCoupon'");
    target.listCoupon = (ListView) view;
    view = finder.findRequiredView(source, R.id.use_rule, "field 'useRule'");
    target.useRule = (TextView) view;
  }

  public static void reset(com.alnolor.app.activity.PayImmaCouponActivity target) {
    target.ntextview = null;
    target.listCoupon = null;
    target.useRule = null;
  }
}
