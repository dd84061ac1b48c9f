/*
 * Serializable holder that describes a monthly option and a purchase of it: a time window, a date
 * range, price, type name and id, timeout fee type, month count, total and unit price. Every field
 * is a String stored exactly as set and null otherwise; the class does no parsing, validation or
 * arithmetic.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class MonthlyTypesBean implements Serializable{

    /**
     * Start and end times are kept apart from the begin and end dates, and all four are unparsed
     * strings.
     */
    private String startTime;
    private String endTime;
    private String beginDate;
    private String endDate;

    private String monthlyPrice;
    private String monthlyType;
    private String monthlyTypeId;
    private String timeoutFeeType;

    /**
     * Count, total and unit price are independent fields; this class computes none of them from
     * the others.
     */
    private String monthCount;
    private String totalPrice;
    private String unitPrice;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public String getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(String monthlyType) {
        this.monthlyType = monthlyType;
    }

    public String getMonthlyTypeId() {
        return monthlyTypeId;
    }

    public void setMonthlyTypeId(String monthlyTypeId) {
        this.monthlyTypeId = monthlyTypeId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimeoutFeeType() {
        return timeoutFeeType;
    }

    public void setTimeoutFeeType(String timeoutFeeType) {
        this.timeoutFeeType = timeoutFeeType;
    }
}
