/*
 * Shows a full-screen popup function menu with four entries: feedback, the user center, parked
 * bookings and promotion binding. Tapping the blank area of the popup closes it. Tapping an entry
 * is debounced, closes the popup and then acts on it. The user center and booking entries go to
 * the login screen unless ToolUtils reports a logged-in user.
 */
package com.alnolor.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.activity.BespeakOrderListActivity;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.activity.UserCenterActivity;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.fb.FeedbackAgent;

/**
 * 功能菜单
 *
 */
public class FunctionPopwindow {

    /**
     * This is public, so callers can reach the PopupWindow directly.
     */
    public PopupWindow pop;
    private TextView tvFeedback;
    private TextView tvCenter;
    private TextView tvPromotion;
    private TextView tvBespeakPark;
    private Context context;

    public FunctionPopwindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.popwindow_layout_function, null);
        tvCenter = (TextView) view.findViewById(R.id.tvCenter);
        tvPromotion = (TextView) view.findViewById(R.id.tvPromotion);
        tvBespeakPark = (TextView) view.findViewById(R.id.tvBespeakPark);
        tvFeedback = (TextView) view.findViewById(R.id.tvFeedback);
        tvCenter.setOnClickListener(functionClickListener);
        tvPromotion.setOnClickListener(functionClickListener);
        tvBespeakPark.setOnClickListener(functionClickListener);
        tvFeedback.setOnClickListener(functionClickListener);
        pop = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(R.style.back_right_in_out);

        // On older platforms a PopupWindow needs a background drawable, together with
        // outside-touch and focus, before outside taps and the back key will dismiss it.
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The inflated root covers the whole screen, so any tap that no entry consumes closes the
        // menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Shows the popup only when it is not already visible, anchored at the left of the content's
     * root view. Any exception from showing is printed and ignored.
     */
    public void show(View content) {
        if (!pop.isShowing()) {
            try {
                pop.showAtLocation(content.getRootView(), Gravity.LEFT, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hide() {
        try {
            if (pop.isShowing())
                pop.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener functionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Repeated quick taps are dropped, so one tap cannot open a screen twice.
            if (ToolUtils.isFastDoubleClick())
                return;
            // The menu is dismissed before the chosen action starts, so it is not left open behind
            // the new screen or dialog.
            hide();
            switch (v.getId()) {
                case R.id.tvFeedback://意见反馈
                    FeedbackAgent agent = new FeedbackAgent(context);
                    agent.startFeedbackActivity();
                    break;
                case R.id.tvCenter://个人中心
                    if (ToolUtils.isLogin(context))
                        ToActvity(UserCenterActivity.class, null);
                    else
                        ToActvity(MsgLoginActivity.class, null);
                    break;
                case R.id.tvBespeakPark://预约停车
                    if (ToolUtils.isLogin(context))
                        ToActvity(BespeakOrderListActivity.class, null);
                    else
                        ToActvity(MsgLoginActivity.class, null);
                    break;
                case R.id.tvPromotion://推广绑定
                    DialogFactory.AdDialog(context, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the given Activity from the stored context. Extras are attached only when the bundle
     * is non-null.
     */
    private void ToActvity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
