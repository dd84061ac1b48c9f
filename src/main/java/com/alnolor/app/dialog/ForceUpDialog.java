/*
 * Builds a bottom sheet, cached in static fields, that shows an update message and, on tap, starts
 * a download from the given url. The sheet is made with outTouch false, so outside touches do not
 * close it and single back presses are consumed. The download button does not dismiss it either.
 */
package com.alnolor.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.app.R;
import com.alnolor.app.utils.ToolUtils;

/**
 * Builds the forced-update sheet once per context and keeps it in a static field. Later calls with
 * the same context return the same dialog and ignore their url and message.
 */
public class ForceUpDialog {

    private static String url,resMsg;

    static ForceUpDialog forceUpDialog;
    static BottomDialog bottomDialog;
    private static Context dialogContext;

    public static ForceUpDialog getInstance() {
        if (forceUpDialog == null) {
            forceUpDialog = new ForceUpDialog();
        }
        return forceUpDialog;
    }

    public static BottomDialog getBottomDialog(Context context, String url,String resMsg) {
        // Rebuilding goes only through ForcedUp, which builds only when bottomDialog is null. With
        // a cached dialog and a new context, the cached dialog comes back unchanged.
        if (bottomDialog == null || dialogContext != context) {
            bottomDialog = ForcedUp(context,url,resMsg);
        }
        return bottomDialog;
    }
    public static BottomDialog ForcedUp(final Context context, final String url,String resMsg) {
        if (bottomDialog == null) {
            final View popupWindowView = View.inflate(context, R.layout.dialog_check_up, null);
            bottomDialog = new BottomDialog(context, popupWindowView,false);
            dialogContext = context;
            final TextView sureToCall = (TextView) popupWindowView.findViewById(R.id.sure_to_call);
            TextView tell_tocid = (TextView) popupWindowView.findViewById(R.id.tell_tocid);
            tell_tocid.setText(resMsg);
            sureToCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing when url or context is null. Otherwise the label changes
                    // to a waiting message and a toast confirms the start; tapping again calls
                    // startLoad again.
                    if(url !=null && context!=null){
                        ToolUtils.startLoad(context,url);
                        sureToCall.setText("开始下载，请稍等");
                        Toast.makeText(context, "开始下载", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        return bottomDialog;
    }

}
