/*
 * Binds the six views of the invoice detail screen to InvoiceDoneDetailActivity's fields, and
 * clears them in reset. The history_list view is stored in the field listView and must be a
 * WrapContentListView.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;
import com.alnolor.app.scaleimageview.WrapContentListView;

public class InvoiceDoneDetailActivity$$ViewInjector
{
  /**
   * Each lookup throws, quoting the field description, if its id is absent, so the layout must
   * contain all six ids.
   */
  public static void inject(ButterKnife.Finder finder, final InvoiceDoneDetailActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.repeat_send, "field 'repeatSend'");
    target.repeatSend = ((TextView)view);
    view = finder.findRequiredView(source, R.id.applyTime, "field 'applyTime'");
    target.applyTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = ((TextView)view);
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = ((TextView)view);
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = ((TextView)view);
    view = finder.findRequiredView(source, R.id.history_list, "field 'listView'");
    target.listView = ((WrapContentListView)view);
  }

  public static void reset(InvoiceDoneDetailActivity target)
  {
    target.repeatSend = null;
    target.applyTime = null;
    target.email = null;
    target.title = null;
    target.content = null;
    target.listView = null;
  }
}
