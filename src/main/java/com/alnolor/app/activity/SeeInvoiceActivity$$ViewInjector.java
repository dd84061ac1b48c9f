/*
 * Binds the view with id picture from the given source into the activity's mPicture field, and
 * reset clears that field again.
 */
package com.alnolor.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class SeeInvoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.SeeInvoiceActivity target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the quoted field name is used to
    // describe that failure.
    view = finder.findRequiredView(source, R.id.picture, "field 'mPicture'");
    target.mPicture = (ImageView) view;
    
  }

  public static void reset(com.alnolor.app.activity.SeeInvoiceActivity target) {
    target.mPicture = null;
    
  }
}
