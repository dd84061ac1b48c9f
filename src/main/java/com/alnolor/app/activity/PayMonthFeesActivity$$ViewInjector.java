/*
 * Binds the single ListView field of PayMonthFeesActivity by its resource id, and reset clears it
 * to null; the lookup is required, so an absent list view fails the bind.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class PayMonthFeesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayMonthFeesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(PayMonthFeesActivity target) {
    target.list = null;
  }
}
