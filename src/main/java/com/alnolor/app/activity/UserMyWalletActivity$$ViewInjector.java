/*
 * Binds the six views of UserMyWalletActivity's layout to its fields and clears them again. inject
 * looks each id up through the Finder, which requires the view to exist, and casts it to the
 * field's type. reset sets the same six fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserMyWalletActivity$$ViewInjector {
  /**
   * A view missing from source, or one whose type doesn't match the cast, fails here rather than
   * later inside the activity.
   */
  public static void inject(ButterKnife.Finder finder, final UserMyWalletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchangeLayout, "field 'exchangeLayout'");
    target.exchangeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
    target.couponCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.couponLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout'");
    target.balanceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.InvoiceLayout, "field 'InvoiceLayout'");
    target.InvoiceLayout = (LinearLayout) view;
  }

  public static void reset(UserMyWalletActivity target) {
    target.exchangeLayout = null;
    target.couponCount = null;
    target.couponLayout = null;
    target.money = null;
    target.balanceLayout = null;
    target.InvoiceLayout = null;
  }
}
