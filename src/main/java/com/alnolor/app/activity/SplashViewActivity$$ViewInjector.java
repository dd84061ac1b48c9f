/*
 * Looks up five views by id in the given source and stores them in the matching SplashViewActivity
 * fields, casting each one to its widget type. reset sets all five fields back to null, so those
 * views are not kept by the activity after unbinding.
 */
package com.alnolor.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class SplashViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alnolor.app.activity.SplashViewActivity target, Object source) {
    View view;
    // Each lookup fails when its id is missing, and the quoted field name is used in that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    
    view = finder.findRequiredView(source, R.id.ll, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    
    view = finder.findRequiredView(source, R.id.jump, "field 'jump'");
    target.jump = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (RelativeLayout) view;
    
    view = finder.findRequiredView(source, R.id.start_sup, "field 'startSup'");
    target.startSup = (TextView) view;
    
  }

  public static void reset(com.alnolor.app.activity.SplashViewActivity target) {
    target.viewPager = null;
    target.linearLayout = null;
    target.jump = null;
    target.bg = null;
    target.startSup = null;
    
  }
}
