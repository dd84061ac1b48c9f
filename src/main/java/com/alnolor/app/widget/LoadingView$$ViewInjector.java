/*
 * Binds LoadingView's two fields to their views by id from the given source; reset clears them
 * again.
 */
package com.alnolor.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnolor.app.R;

public class LoadingView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.alnolor.app.widget.LoadingView target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
        target.loadingImg = (GifMovieView) view;
        view = finder.findRequiredView(source, R.id.loadline, "field 'loadline'");
        target.loadline = (LinearLayout) view;
    }

    public static void reset(com.alnolor.app.widget.LoadingView target) {
        target.loadingImg = null;
        target.loadline = null;
    }
}
