/*
 * Serializable holder for a monthly order's inputs: a coupon list, a coupon id and amount under
 * the max prefix, the car number, the user balance and several dates. Every value other than the
 * list is a String kept as given and null until set; no date or amount is parsed or compared here.
 */
package com.alnolor.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing the bean also writes every CouponsBean in couponList, which throws
 * NotSerializableException unless that type is serializable.
 */
public class MonthPlaceOrderBean implements Serializable{
    /**
     * Starts as an empty list, so getCouponList returns null only if setCouponList was given null;
     * the getter returns this same list, so changes made through it change the bean.
     */
    private ArrayList<CouponsBean> couponList = new ArrayList<>();
    private String extensionValidDate;
    private String oldValidDate;
    private String orderCarNum;
    private String maxBeginDate;
    private String maxCouponsAmt;
    private String maxCouponsId;
    private String minBeginDate;
    private String userBalance;

    public String getExtensionValidDate() {
        return extensionValidDate;
    }

    public void setExtensionValidDate(String extensionValidDate) {
        this.extensionValidDate = extensionValidDate;
    }

    public String getOldValidDate() {
        return oldValidDate;
    }

    public void setOldValidDate(String oldValidDate) {
        this.oldValidDate = oldValidDate;
    }

    public String getOrderCarNum() {
        return orderCarNum;
    }

    public void setOrderCarNum(String orderCarNum) {
        this.orderCarNum = orderCarNum;
    }

    public String getMaxBeginDate() {
        return maxBeginDate;
    }

    public void setMaxBeginDate(String maxBeginDate) {
        this.maxBeginDate = maxBeginDate;
    }

    public String getMaxCouponsAmt() {
        return maxCouponsAmt;
    }

    public void setMaxCouponsAmt(String maxCouponsAmt) {
        this.maxCouponsAmt = maxCouponsAmt;
    }

    public String getMaxCouponsId() {
        return maxCouponsId;
    }

    public void setMaxCouponsId(String maxCouponsId) {
        this.maxCouponsId = maxCouponsId;
    }

    public String getMinBeginDate() {
        return minBeginDate;
    }

    public void setMinBeginDate(String minBeginDate) {
        this.minBeginDate = minBeginDate;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public ArrayList<CouponsBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponsBean> couponList) {
        this.couponList = couponList;
    }
}
