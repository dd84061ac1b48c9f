/*
 * Turns a tapped push notification into a screen launch: the custom "parking" value in the
 * message's extra map picks one of four activities. Any other value, or a missing one, falls back
 * to the splash screen.
 */
package com.alnolor.app.push;

import android.content.Context;
import android.content.Intent;

import com.alnolor.app.activity.SplashViewActivity;
import com.alnolor.app.activity.UserCenterActivity;
import com.alnolor.app.activity.UserParkBillsActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.activity.UserWalletRechargeActivity;
import com.umeng.message.entity.UMessage;

/**
 * push点击后处理动作class
 */
public class PushclickAction {
	private static final String ACTION_NUMBER_ONE = "1001"; // 启动充值页面
	private static final String ACTION_NUMBER_TWO = "1002"; // 启动账单页面
	private static final String ACTION_NUMBER_THREE = "1003"; // 启动停车记录页面
	private static final String ACTION_NUMBER_FOUR = "1004"; // 启动用户中心页面
	private static final String ACTION_NUMBER_SIX = "1006";

	/**
	 * 启动不同的activity
	 * 
	 * @param context
	 * @param msg
	 */
	public static void SwitchtoActivity(Context context, UMessage msg) {

		// msg and msg.extra must be non-null. A missing key gives null, which equals() below never
		// matches, so control reaches the splash branch.
		String pra = msg.extra.get("parking"); // 从UMessage中获取Action的值，参数名是自定义的
		Intent intent = new Intent();
		// NEW_TASK is needed because the context here may not be an Activity, and starting an
		// activity from a non-Activity context without it throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (ACTION_NUMBER_ONE.equals(pra)) { // 跳到充值页面
			intent.setClass(context, UserWalletRechargeActivity.class);
			context.startActivity(intent);

		} else if (ACTION_NUMBER_TWO.equals(pra)) { // 跳到个流水账页面
			intent.setClass(context, UserParkBillsActivity.class);
			context.startActivity(intent);

		} else if (ACTION_NUMBER_THREE.equals(pra)) {
			intent.setClass(context, UserParkHistoryActivity.class);
			context.startActivity(intent);

		} else if (ACTION_NUMBER_FOUR.equals(pra)) {
			intent.setClass(context, UserCenterActivity.class);
			context.startActivity(intent);

		}else {
			intent.setClass(context, SplashViewActivity.class);
			context.startActivity(intent);
		}

	}

}
