/*
 * Plain holder for one unpaid overtime parking, with four string fields. Unlike most beans here it
 * does not implement Serializable, so it cannot be put in an Intent or Bundle as a Serializable
 * extra.
 */
package com.alnolor.app.bean;

/**
 * One overtime parking of a monthly order that is still unpaid (/paylog/unPayOrderParkings item).
 */
public class MonthFreesBean {

    private String parkName;
    private String arriveTime;
    private String leaveTime;
    /**
     * Amount as text; callers parse it before any arithmetic.
     */
    private String amount;

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
