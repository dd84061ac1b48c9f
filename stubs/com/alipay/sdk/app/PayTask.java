// Stand-in for Alipay's payment call (com.alipay.sdk.app.PayTask). A billing stand-in: no payment is
// ever made, so pay() answers "cancelled by the user" (6001) unless test code sets testResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** For test code only: the resultStatus pay() reports. Defaults to 6001 (unpaid). */
	public static volatile String testResultStatus = "6001";

	public PayTask(Activity activity) {
		// no payment UI is opened
	}

	/** Returns a result in Alipay's form: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		String status = testResultStatus;
		String memo;
		String result = "";
		if ("9000".equals(status)) {
			memo = "处理成功";
			result = orderInfo + "&success=\"true\"";
		} else if ("8000".equals(status)) {
			memo = "正在处理中";
		} else if ("6001".equals(status)) {
			memo = "用户中途取消";
		} else if ("6002".equals(status)) {
			memo = "网络连接出错";
		} else {
			memo = "订单支付失败";
		}
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
