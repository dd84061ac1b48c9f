/*
 * Bottom-anchored, full-width dialog that offers share targets, reports the one tapped to an
 * OnShareListener, then closes. Only WEIXIN_SHARE, WEIXIN_FRIENDS_SHARE and QQ_SHARE can be
 * reported from here.
 */
package com.alnolor.app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnolor.app.R;

public class ShareDialog extends Dialog implements View.OnClickListener{

    private OnShareListener mListener;

    /**
     * Receives the chosen target from onClick, before the dialog is dismissed.
     */
    public interface OnShareListener{
        public void shareSelected(Component component);
    }

    public ShareDialog(Context context, OnShareListener listener){
        super(context);
        this.mListener = listener;
    }

    /**
     * The theme argument lets the caller supply a dialog style, as ShareController does.
     */
    public ShareDialog(Context context,OnShareListener listener, int theme) {
        super(context, theme);
        this.mListener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.share_view_dialog);
        findViewById(R.id.dialog_wechat_layout).setOnClickListener(this);
        findViewById(R.id.dialog_qq_layout).setOnClickListener(this);
        findViewById(R.id.dialog_wechatf_layout).setOnClickListener(this);
        //对话框全宽贴底显示
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Zero decor padding together with MATCH_PARENT width lets the dialog span the whole
        // screen width instead of being inset.
        w.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.dialog_wechat_layout:
                mListener.shareSelected(Component.WEIXIN_SHARE);
                break;
            case  R.id.dialog_wechatf_layout:
                mListener.shareSelected(Component.WEIXIN_FRIENDS_SHARE);
                break;
            case  R.id.dialog_qq_layout:
                mListener.shareSelected(Component.QQ_SHARE);
                break;
            default:
                break;
        }
        // Dismiss runs after the listener on every click, including unknown view ids.
        dismiss();
    }
}
