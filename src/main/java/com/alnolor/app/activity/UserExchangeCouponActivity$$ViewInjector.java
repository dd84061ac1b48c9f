/*
 * Binds the coupon code field and the exchange button of UserExchangeCouponActivity by id and
 * clears both references in reset; a missing id or a view of another class makes inject fail.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class UserExchangeCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserExchangeCouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'couponCode'");
    target.couponCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange'");
    target.btnExchange = (Button) view;
  }

  public static void reset(UserExchangeCouponActivity target) {
    target.couponCode = null;
    target.btnExchange = null;
  }
}
