/*
 * Loading indicator that inflates view_loading into itself and plays an animated GIF in its
 * GifMovieView. The single-argument constructor uses the default loading animation, and the second
 * plays the drawable resource it is given.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;

public class LoadingView extends LinearLayout {

    @InjectView(R.id.loadline)
    LinearLayout loadline;
    @InjectView(R.id.loading_img)
    GifMovieView loadingImg;

    public LoadingView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_loading, null);
        // Injection has to happen before loadingImg is used, because the field stays null until
        // then.
        ButterKnife.inject(this, view);
        addView(view);
        loadingImg.setMovieResource(R.drawable.loading);
    }

    /**
     * drawable is the resource id of the animation to play instead of the default one.
     */
    public LoadingView(Context context ,int drawable) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_loading, null);
        ButterKnife.inject(this, view);
        addView(view);
        loadingImg.setMovieResource(drawable);
    }
}
