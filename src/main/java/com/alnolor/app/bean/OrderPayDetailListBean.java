/*
 * Serializable holder for one payment record: month count, amount paid, payment order type, trade
 * time and the validity start and end. All values are Strings kept as set and null otherwise.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class OrderPayDetailListBean implements Serializable{

    /**
     * Month count and paid amount are strings, so callers must parse them before doing arithmetic.
     */
    private String monthCount;
    private String payAmt;
    private String payOrderType;
    /**
     * Trade time and the validity start and end are unparsed strings.
     */
    private String tradeTime;
    private String validBeginTime;
    private String validEndTime;

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayOrderType() {
        return payOrderType;
    }

    public void setPayOrderType(String payOrderType) {
        this.payOrderType = payOrderType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
