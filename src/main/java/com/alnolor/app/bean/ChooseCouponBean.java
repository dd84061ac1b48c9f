/*
 * Serializable holder that ties a parking log id and a coupon id to the related amounts, so it can
 * travel in an Intent or Bundle. Every value, the amounts included, is a String stored as given;
 * nothing here parses or checks them, and unset fields are null.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class ChooseCouponBean implements Serializable {

    private String couponsAmt;
    private String parkingAmt;
    private String parkingLogId;
    private String totalAmt;
    private String couponsId;

    public String getCouponsAmt() {
        return couponsAmt;
    }

    public void setCouponsAmt(String couponsAmt) {
        this.couponsAmt = couponsAmt;
    }

    public String getParkingAmt() {
        return parkingAmt;
    }

    public void setParkingAmt(String parkingAmt) {
        this.parkingAmt = parkingAmt;
    }

    public String getParkingLogId() {
        return parkingLogId;
    }

    public void setParkingLogId(String parkingLogId) {
        this.parkingLogId = parkingLogId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

}
