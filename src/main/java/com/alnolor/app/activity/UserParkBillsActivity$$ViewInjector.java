/*
 * Binds the bill list and the empty-list text view of UserParkBillsActivity by id through the
 * Finder, casting each to its field type; reset sets both fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserParkBillsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserParkBillsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlParkRecord, "field 'ptrlParkRecord'");
    target.ptrlParkRecord = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ntextview, "field 'ntextview'");
    target.ntextview = (TextView) view;
  }

  public static void reset(UserParkBillsActivity target) {
    target.ptrlParkRecord = null;
    target.ntextview = null;
  }
}
