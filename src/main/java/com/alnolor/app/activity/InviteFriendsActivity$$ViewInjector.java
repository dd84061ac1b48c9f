/*
 * Binds the five views of the invite screen to InviteFriendsActivity's fields by resource id, and
 * reset sets the same fields back to null.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.widget.MyListView;

public class InviteFriendsActivity$$ViewInjector
{
  /**
   * actionTxt is cast to MyListView, so the action_txt view in the layout must be of that class,
   * or the cast throws ClassCastException. Any missing id makes findRequiredView throw.
   */
  public static void inject(ButterKnife.Finder finder, final InviteFriendsActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.action_note, "field 'actionNote'");
    target.actionNote = ((TextView)view);
    view = finder.findRequiredView(source, R.id.action_txt, "field 'actionTxt'");
    target.actionTxt = ((MyListView)view);
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.btnShare = ((Button)view);
    view = finder.findRequiredView(source, R.id.coupon_total, "field 'couponTotal'");
    target.couponTotal = ((TextView)view);
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = ((ScrollView)view);
  }

  public static void reset(InviteFriendsActivity target)
  {
    target.actionNote = null;
    target.actionTxt = null;
    target.btnShare = null;
    target.couponTotal = null;
    target.scrollview = null;
  }
}
