/*
 * Builds a full-screen PopupWindow that pins the given view to the bottom of a RelativeLayout
 * wrapper. The cancleable flag decides whether tapping the wrapper or pressing back closes it. The
 * caller still has to show the returned window.
 */
package com.alnolor.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alnolor.app.R;

@SuppressLint("InflateParams") 
public class PopWindowNoShow {
	
    /**
     * Private constructor: the class only offers its static factory.
     */
    private PopWindowNoShow() {
    }

    public static PopupWindow getPopupWindowSheet(Context context,
    		View localView,View view,final boolean cancleable) {
    	
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The wrapper must take focus for its back-key listener to receive key events.
        layout.setFocusable(cancleable);
        layout.setFocusableInTouchMode(cancleable);
        layout.addView(view, param);

        // MATCH_PARENT in both directions makes the wrapper cover the screen, so taps around the
        // child land on the wrapper.
        final PopupWindow popupWindow = new PopupWindow(layout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.ActionBottomAnimation);
        popupWindow.setFocusable(cancleable);
        popupWindow.setOutsideTouchable(cancleable);
        if (cancleable) {
            // PopupWindow needs a background for outside touches and back presses to dismiss it on
            // older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            layout.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back closes the window and is consumed; other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        return popupWindow;
    }
}
