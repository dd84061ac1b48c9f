/*
 * Builds a popup keyboard for typing a plate number: a grid shows keys from either the
 * city_shorthand or the letter string array, and each tap appends the key to strBui, copies it to
 * plate_num and reports the result through plateOnclickListener. The toggle button switches key
 * sets, delete removes the last character, and an empty plate always brings back the
 * city_shorthand keys. setOnButtonsClickListener must run before any tap or delete, because the
 * listener is called without a null check; as a static field it is shared by every instance.
 */
package com.alnolor.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.adapter.BundlePlateItemAdapter;
import com.alnolor.app.dialog.PopWindowNoShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定车牌功能 自定义键盘
 * 
 */
public class BoundlePlatePoP {
	static  BoundlePlateOnclickListener  plateOnclickListener = null;
	private TextView btn;
	private TextView delete;
	private String text1 = "京";
	private String text2 = "A";
	private int which = 0;//0 表示键盘显示规范汉字 ，1 表示键盘显示有效英文
	private BundlePlateItemAdapter shorthandAdapter;
	private List<String> list = new ArrayList<String>();
	private Context context;
	private String plate_num = "";//车牌号
	private StringBuilder strBui;//车牌号StringBuilder
	private int carNumLength;//规范的车牌号长度
	
	/**
	 * strBui is rebuilt from the current plate_num, so a reused instance resumes its earlier
	 * plate, and the first key set depends on whether that plate is empty.
	 */
	public PopupWindow getBoundlePlatePoP(final Activity context, View view,boolean outside
			,String plateNum,final int plateLength) {
		this.context = context;
		this.carNumLength = plateLength;
		strBui = new StringBuilder();
		strBui.append(this.plate_num);
		View popupWindowView = context.getLayoutInflater().inflate(
				R.layout.view_bound_plate, null);
		PopupWindow popupWindow = PopWindowNoShow.getPopupWindowSheet(context, view, popupWindowView, outside);
		
		MyGridView shorthand = (MyGridView) popupWindowView .findViewById(R.id.city_shorthand);
		btn = (TextView) popupWindowView.findViewById(R.id.btn);
		delete = (TextView) popupWindowView.findViewById(R.id.delete);
		
		// 省简称
		shorthandAdapter = new BundlePlateItemAdapter(context, list);
		shorthand.setAdapter(shorthandAdapter);
		//初始状态下汉字界面
		if(this.plate_num.length()==0){
			//汉字
			which = 0;
		}else{
			//英文
			which = 1;
		}
		changeView(which);
		
		shorthand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Taps are ignored once the plate is full; with carNumLength 7 the eighth tap does
				// nothing. Empty keys are skipped too.
				if(plate_num.length()<carNumLength){
					String str = list.get(position);
					if(!TextUtils.isEmpty(str)){
						//初始状态下是汉字界面规范汉字
						if(plate_num.length()==0){
							which=1;
						}
						plate_num = strBui.append(str).toString();
						plateOnclickListener.Onclick(plate_num);
						changeView(which);
					}
				}
				
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 切换键盘
				if(which==1){
					which = 0;
				}else if(which==0){
					which=1;
				}
				// changeView keeps the city_shorthand keys while the plate is empty, whatever
				// which holds.
				changeView(which);
			}
		});

		// 删除车牌号最后一个字符
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDate();
			}
		});
		return popupWindow;
	}
	 /**
	   * 删除字符
	  */
	public void deleteDate() {
		// Trims strBui and plate_num together so they stay equal; on an empty plate nothing is
		// removed, but the listener is still called.
		if(plate_num.length()>=1){
			plate_num = strBui.delete(plate_num.length()-1, plate_num.length()).toString();
		}
		//清空后切换成汉字键盘
		if(TextUtils.isEmpty(plate_num)){
			changeView(0);
		}
		plateOnclickListener.Onclick(plate_num);
	}
	
	//设置真正的车牌号长度
	public void setPlateLength(int plateLength){
		//切换长度
		if(this.carNumLength==8&&plateLength==7){
			//删除新增的字母
			if(plate_num.length()==8){
				// Going from an 8- to a 7-character format with all 8 typed drops the last
				// character and reports the shorter plate.
				plate_num = strBui.delete(plate_num.length()-1, plate_num.length()).toString();
				plateOnclickListener.Onclick(plate_num);
			}
		}
		// Any other change only stores the new length and leaves typed characters in place.
		this.carNumLength = plateLength;
	}
	
	/**
	 * 自定义键盘的样式改变
	 * @param type 0 汉字键盘，其他 英文键盘
	 */
	public void changeView(int type){
		
		//键盘随着输入内容的改变而改变
		 if(TextUtils.isEmpty(plate_num)){
			 // An empty plate overrides type and resets which to 0, so the toggle button cannot
			 // leave the city_shorthand keys until something is typed.
			 which = 0;
			//汉字键盘
				btn.setText("省份");

				String citys[] = context.getResources().getStringArray(
						R.array.city_shorthand);

				// list was handed to the adapter at creation; it is refilled in place and
				// notifyDataSetChanged is then called to redraw the grid.
				list.clear();
				for (int i = 0; i < citys.length; i++) {
					list.add(citys[i]);
				}

				shorthandAdapter.notifyDataSetChanged();
		 }else{
			 if (type == 0) {// 汉字键盘
					btn.setText("省份");

					String citys[] = context.getResources().getStringArray(
							R.array.city_shorthand);

					list.clear();
					for (int i = 0; i < citys.length; i++) {
						list.add(citys[i]);
					}

					shorthandAdapter.notifyDataSetChanged();

				} else {// 英文键盘
					btn.setText("英文");

					String citys[] = context.getResources()
							.getStringArray(R.array.letter);

					list.clear();
					for (int i = 0; i < citys.length; i++) {
						list.add(citys[i]);
					}

					shorthandAdapter.notifyDataSetChanged();

				}
		 }
		
	}
	
	public void setOnButtonsClickListener(BoundlePlateOnclickListener listener) {
		this.plateOnclickListener = 	listener; 		 
	}

	public interface BoundlePlateOnclickListener {
		void Onclick(String plate_num);

	}


	

}
