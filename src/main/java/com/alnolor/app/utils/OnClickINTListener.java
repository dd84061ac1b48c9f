/*
 * Relays an int choice to a single registered OnChargeListener through a lazily created shared
 * instance. invokeMethod does nothing until a callback is set, and each set replaces the previous
 * one.
 */
package com.alnolor.app.utils;

/**
 * 充值界面点击监听类    与普通 onClickListener 点击监听器 不同，用来监听点击哪项 充值方式
 */
public class OnClickINTListener {
	static  OnClickINTListener  clickINTListener;  //单例
	public  OnClickINTListener(){  
		
	}
	/*
	 * 充值的监听器
	 * */
   public interface OnChargeListener{
	   void OnClick(int i);
	   
   }
   
   private OnChargeListener  mCallback;
   
   public void setOnMethodCallback(OnChargeListener callback){
	   mCallback=callback;
   }
   
   public void invokeMethod(int i){
	   if(mCallback!=null){
		   mCallback.OnClick(i);
	   }
   }
   
   public static OnClickINTListener getInstance(){
	   if(clickINTListener==null){
		   clickINTListener=new OnClickINTListener();
	   }
	   return clickINTListener;
   }
}
