/*
 * Serializable holder for one invoiceable parking record: park name, arrival and departure times,
 * amount and log id as strings, plus a local choose flag. choose starts false for every new
 * instance and changes only through setChoose.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * A paid parking record that can be invoiced. choose is local: the row is ticked in the list.
 */
public class InvoiceRecordInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String parkName;
    private String arriveTime;
    private String leaveTime;
    private String amount;
    private String parkingLogId;
    /**
     * Defaults to false, so a fresh record starts unticked.
     */
    private boolean choose;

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

    public String getParkingLogId() {
        return parkingLogId;
    }

    public void setParkingLogId(String parkingLogId) {
        this.parkingLogId = parkingLogId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
