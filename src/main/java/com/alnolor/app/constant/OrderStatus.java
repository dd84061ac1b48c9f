/*
 * Order states are string codes from 1 to 9, so a status is matched as text, such as "4", not as
 * the int 4.
 */
package com.alnolor.app.constant;

/**
 * @Description : 订单状态
 */

public class OrderStatus {

    public static final String ORDER_STATU_BESPEAK_SUCCESS_1 = "1";// 预约成功
    public static final String ORDER_STATU_EXECUTE_2 = "2";// 执行中
    public static final String ORDER_STATU_NO_SETTLEMENT_3 = "3";// 未结算
    public static final String ORDER_STATU_COMPLETED_4 = "4";// 已完成
    public static final String ORDER_STATU_BE_OVERDUE_5 = "5";// 已过期
    public static final String ORDER_STATU_CANCEL_6 = "6";// 取消
    public static final String ORDER_STATU_NO_PAY_7 = "7";// 待支付
    public static final String ORDER_STATU_PAY_SUCCESS_8 = "8";// 支付成功
    public static final String ORDER_STATU_PAY_FAILURE_9 = "9";// 支付失败

}
