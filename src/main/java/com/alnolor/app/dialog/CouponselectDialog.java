/*
 * Wraps a plain Dialog that lists coupons and reports which row was tapped. Callers construct it
 * with the list and a listener, call builder() to inflate the layout and create the Dialog,
 * optionally call setTitle, and then call show(). setTitle and show rely on the views and Dialog
 * that builder() creates, so calling them first throws a NullPointerException. The list is held by
 * reference and read only when show() runs.
 */
package com.alnolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.app.R;
import com.alnolor.app.adapter.CouponAdapter;
import com.alnolor.app.bean.CouponsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponselectDialog {

	private Context context;
	private Display display;

	public CouponselectDialog(Context context,List<CouponsBean> list,CouponselectListenere couponselectListenere) {
		this.context = context;
		data=list;
		listenere = couponselectListenere;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public CouponselectDialog builder() {
		// 获取Dialog布局
		view = LayoutInflater.from(context).inflate(R.layout.coupon_dialog, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		listview = (ListView) view.findViewById(R.id.listview);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.CouDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标

		return this;
	}

	public CouponselectDialog setTitle(String title) {
        txt_title.setText(title);
		return this;
	}

	/**
	 * The adapter and click handler are attached only when the list has items; an empty list
	 * leaves the ListView untouched.
	 */
	private void setSheetItems() {
		if (data.size() > 0) {
			// 添加选项
			CouponAdapter couponAdapter = new CouponAdapter(context, data);
			listview.setAdapter(couponAdapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// The row index passed on is the same index as in the list given to the
					// constructor; the dialog closes after the listener returns.
					listenere.onSelected(position);
					dialog.dismiss();
				}
			});
			
			dialog.setContentView(view);

		}
	}
	public void show() {
		setSheetItems();
		// An empty list shows only a short toast and never opens the dialog.
		if (data.size()>0) {
			
			dialog.show();
		}else {
			Toast.makeText(context, "暂无优惠券", Toast.LENGTH_SHORT).show();
		}
		
		
	}
	private Dialog dialog;
	private List<CouponsBean> data = new ArrayList<CouponsBean>();
	private TextView txt_title;
	private TextView txt_cancel;
	private ListView listview;
	private CouponselectListenere listenere;
	private View view;
	

	public interface CouponselectListenere {
		public void onSelected(int pos);
	}


}
