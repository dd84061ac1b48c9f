/*
 * Wraps one ProgressDialog per instance, created in the constructor and reused by every showDialog
 * call. Each call reapplies the spinner style, the message and the stored cancelable flag before
 * showing.
 */
package com.alnolor.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil{
	private Context context;
	public ProgressDialog progDialog = null;
	private boolean cancelable = true;
	
	public DialogUtil(Context context){
		this.context = context;
		progDialog = new ProgressDialog(context);
	}
	public void showDialog(){
		if(context != null){
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setIndeterminate(false);
			progDialog.setCancelable(cancelable);
			progDialog.setCanceledOnTouchOutside(false);
			progDialog.setCancelable(cancelable);
			progDialog.setMessage("正在加载，请稍后");
			progDialog.show();
		}
	}
	
	public void dismissDialog(){
		if (progDialog != null && progDialog.isShowing() && context != null) {
			progDialog.dismiss();
		}
	}
	
	public boolean isShow(){
		return progDialog.isShowing();
	}
	
	/**
	 * The flag is stored as well as applied, because showDialog sets cancelability again from the
	 * stored value on every call.
	 */
	public void setCancelable(boolean bCancelable){
		cancelable = bCancelable;
		if(progDialog!=null){
			progDialog.setCancelable(bCancelable);
		}
	}
}
