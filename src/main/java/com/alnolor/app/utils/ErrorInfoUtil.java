/*
 * Swaps a content view for a placeholder added to the same parent ViewGroup: a no-data view, an
 * invoice no-data view, a retry error view, or a server error view. Each show method hides the
 * given view and looks in its parent for a placeholder with a fixed id. If one is found it is
 * shown; if not, one is inflated, given that id and added to the parent. The close methods hide
 * the view with that id and show the content again, so show and close must receive the same inner
 * view. The no-data and invoice variants share one id, so whichever was added first is the one
 * later reused.
 */
package com.alnolor.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alnolor.app.R;

@SuppressLint("InflateParams")
public class ErrorInfoUtil {
	
	public static void showNoDataView(Context con, View innerview ,int des){
		showNoDataView(con, innerview,con.getString(des));
	}
	/**
	 * Does nothing when innerview is null or not yet inside a ViewGroup. When a placeholder
	 * already exists, only its text is replaced with des.
	 */
	public static void showNoDataView(Context con, View innerview ,String des){
		View view = null;
		if(innerview!=null){
			ViewParent parent = innerview.getParent();
			if (parent instanceof ViewGroup) {
				
				ViewGroup parentView = ((ViewGroup)parent);
				view = parentView.findViewById(R.id.noDataViewId);
				innerview.setVisibility(View.GONE);
				if(view!=null){
					view.setVisibility(View.VISIBLE);					
					TextView text_description = (TextView)view.findViewById(R.id.text_description);
					// String concatenation turns a null des into the text "null" instead of
					// throwing.
					text_description.setText(""+des);
				}else{
					// A newly added placeholder fills the parent and is centered by layout
					// gravity.
					LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 
							LayoutParams.FILL_PARENT);
					lp.gravity = Gravity.CENTER;
					parentView.addView(getNoDataView(con, des),lp);
				}
			}
		}
	}
	
	public static View getNoDataView(Context con, int des){
		return getNoDataView(con, con.getString(des));
	}
	/**
	 * 获取缺省数据view
	 */
	public static View getNoDataView(Context con, String des){
		// Inflated with a null root, so the layout's own root params are dropped; the caller
		// supplies params when adding it.
		View view = LayoutInflater.from(con).inflate(R.layout.view_error_no_date,
				null);
		
		TextView text_description = (TextView)view.findViewById(R.id.text_description);
		// This id is what showNoDataView, showNoInvoiceDataView and disShowNoDataView search the
		// parent for.
		view.setId(R.id.noDataViewId);
		text_description.setText(""+des);
		return view;
	}
	
	/**
	 * 发票显示缺省
	 */
	public static void showNoInvoiceDataView(Context con, View innerview ,String text){
		View view = null;
		if(innerview!=null){
			ViewParent parent = innerview.getParent();
			if (parent instanceof ViewGroup) {
				
				ViewGroup parentView = ((ViewGroup)parent);
				view = parentView.findViewById(R.id.noDataViewId);
				innerview.setVisibility(View.GONE);
				// Unlike showNoDataView, a reused placeholder keeps its earlier text; text is
				// applied only when the view is first created.
				if(view!=null){
					view.setVisibility(View.VISIBLE);					
				}else{
					LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 
							LayoutParams.FILL_PARENT);
					lp.gravity = Gravity.CENTER;
					parentView.addView(getNoInvoiceDataView(con, text),lp);
				}
			}
		}
	}
	
	//发票缺省图
	public static View getNoDataInvoiceView(Context con, String text){
	return getNoInvoiceDataView(con,text);
	}
	public static View getNoInvoiceDataView(Context con, String text){
		View view = LayoutInflater.from(con).inflate(R.layout.view_error_no_invoice_date,
				null);
		
		TextView text_description = (TextView)view.findViewById(R.id.text_description);
		view.setId(R.id.noDataViewId);
		// Null or empty text leaves the layout's default description in place.
		if(!TextUtils.isEmpty(text)){
			text_description.setText(text);
		}
		return view;
	}
	
	/**
	 * 消除缺省图
	 */
	public static void disShowNoDataView(View innerview){
		closeBase(innerview, R.id.noDataViewId);
	}
	
	/**
	 * Searches innerview's parent for the given id and hides that view if found, then always makes
	 * innerview visible. Expects innerview to already have a parent View.
	 */
	private static void closeBase(View innerview,int id){
		View errorView = null;
		if(innerview!= null){
			ViewParent parent = innerview.getParent();
			errorView = ((View) parent).findViewById(id);
			if(errorView !=null){
				errorView.setVisibility(View.GONE);
			}
			innerview.setVisibility(View.VISIBLE);
		}
	}
	
	public static void closeErrorMsg(View innerview){
		closeBase(innerview, R.id.errViewId);
	}
	public static void closeServerErrorMsg(View innerview){
		if(innerview!=null){
			ViewParent parent = innerview.getParent();
			View errorView = ((View) parent).findViewById(R.id.errServerViewId);
			if(errorView !=null){
				errorView.setVisibility(View.GONE);
			}
			innerview.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 给当前activity 或 fragment 添加错误提示组件
	 * 
	 * @param innerview
	 *            被错误提示替换的组件
	 * @param error2
	 *            提示的文字
	 * @return
	 */
	public static View openErrorMsg(Context ctx,View innerview,OnClickListener onClickListener,String error1 ,String error2) {
		// Returns the error view, or null when innerview is null or has no ViewGroup parent.
		View errorView = null;
		
		if(innerview!=null){
			ViewParent parent = innerview.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup layout = ((ViewGroup)parent);
				
				Object object = layout.findViewById(R.id.errViewId);
				
				innerview.setVisibility(View.GONE);
				if(object==null){
					errorView = LayoutInflater.from(ctx).inflate(R.layout.view_error_info, null);
					errorView.setId(R.id.errViewId);
					LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 
							LayoutParams.FILL_PARENT);
					lp.gravity = Gravity.CENTER;
					layout.addView(errorView,lp);
					// The parent's tag now points at this error view; openServerErrorMsg
					// overwrites the same tag.
					layout.setTag(errorView);
				}else{
					errorView = (View) object;
					errorView.setVisibility(View.VISIBLE);
				}
				// A new and a reused error view alike get this call's message and retry listener.
				if(error2!=null){						
					TextView text_description = (TextView)errorView.findViewById(R.id.text_description);
					text_description.setText(""+error2);
				}
				// The listener is only replaced when non-null, so a reused view keeps an earlier
				// retry action when null is passed.
				Button reloadBtn = (Button)errorView.findViewById(R.id.btn_reload);
				if(onClickListener!=null){
					reloadBtn.setOnClickListener(onClickListener);
				}
			}
		}
		return errorView;
	}

	/**
	 * 给当前activity 或 fragment 添加错误提示组件
	 * 
	 * @param innerview
	 *            被错误提示替换的组件
	 * @return
	 */
	public static View openErrorMsg(Context ctx,View innerview,OnClickListener onClickListener) {
		return openErrorMsg( ctx, innerview,onClickListener,null,null);
	}
	
	/**
	 * Uses the same layout as openErrorMsg but hides its description and reload button. A separate
	 * id lets it coexist with the retry error view, and it is added with the parent's default
	 * layout params.
	 */
	public static View openServerErrorMsg(Context ctx,String text,View innerview){
		View errorView = null;
		if(innerview!=null){
			ViewParent parent = innerview.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup layout = ((ViewGroup)parent);
				Object object = layout.findViewById(R.id.errServerViewId);
				innerview.setVisibility(View.GONE);
				if(object==null){
					errorView = LayoutInflater.from(ctx).inflate(R.layout.view_error_info, null);
					TextView text_description = (TextView)errorView.findViewById(R.id.text_description);
					Button reloadBtn = (Button)errorView.findViewById(R.id.btn_reload);
					reloadBtn.setVisibility(View.GONE);
					text_description.setVisibility(View.GONE);
					errorView.setId(R.id.errServerViewId);
					layout.addView(errorView);
					layout.setTag(errorView);
				}else{
					errorView = (View) object;
					errorView.setVisibility(View.VISIBLE);
				}
			}
		}
		return errorView;
		}
	public interface SubmitBtnlistener{
		public void submitBtnListener();
	}
}
