/*
 * Serializable holder for a monthly-pass order, used both in lists and on the detail screen. Every
 * field is a string, including codes, counts, dates and money, so callers compare status,
 * refundStatus and monthlyType as text and parse amounts themselves. The class does no conversion,
 * defaulting or cross-checking. For instance, nothing ties monthCount to the validity dates or the
 * amounts to each other.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * A monthly-pass order, as listed and as shown in detail. Amounts are numeric strings in yuan;
 * status "1" booked, "2" running, "4" finished, "6" cancelled; monthlyType "1" holiday, "2" whole month,
 * "3" part-time, "4" workday.
 */
public class OrderListBean implements Serializable {

    /**
     * Fixed stream version for serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String parkName;
    private String carNum;
    private String status;
    /**
     * Refund state, kept apart from status; this class does not interpret its codes.
     */
    private String refundStatus;
    /**
     * The type code listed in the class comment. monthlyTypeId is a separate identifier, set and
     * read on its own and not derived from this code.
     */
    private String monthlyType;
    private String monthlyTypeId;
    /**
     * Number of months as text, such as "3". Parse it before doing arithmetic.
     */
    private String monthCount;
    /**
     * Validity dates, stored as given with no ordering check between begin and end.
     */
    private String validBeginDate;
    private String validEndDate;
    /**
     * A second begin/end pair, independent of the validity dates; each field has its own setter
     * and none is derived from another.
     */
    private String serviceBeginTime;
    private String serviceEndTime;
    /**
     * Type code for the timeout fee; no values for it are defined in this class.
     */
    private String timeoutFeeType;
    /**
     * Unit price as text. Any combination with monthCount is left to callers.
     */
    private String unitPrice;
    /**
     * From here down each amount is an independent string, and none is computed from another here.
     * A screen that shows a sum must parse and add the fields itself; parsing "10.00" and "2.50"
     * gives 12.50.
     */
    private String parkingAmt;
    private String subtractAmt;
    private String reserveAmt;
    private String timeoutAmt;
    private String supplementAmt;
    /**
     * Arrears amount; like the others it may be null when never set.
     */
    private String arrearsAmt;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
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

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getServiceBeginTime() {
        return serviceBeginTime;
    }

    public void setServiceBeginTime(String serviceBeginTime) {
        this.serviceBeginTime = serviceBeginTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public String getTimeoutFeeType() {
        return timeoutFeeType;
    }

    public void setTimeoutFeeType(String timeoutFeeType) {
        this.timeoutFeeType = timeoutFeeType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getParkingAmt() {
        return parkingAmt;
    }

    public void setParkingAmt(String parkingAmt) {
        this.parkingAmt = parkingAmt;
    }

    public String getSubtractAmt() {
        return subtractAmt;
    }

    public void setSubtractAmt(String subtractAmt) {
        this.subtractAmt = subtractAmt;
    }

    public String getReserveAmt() {
        return reserveAmt;
    }

    public void setReserveAmt(String reserveAmt) {
        this.reserveAmt = reserveAmt;
    }

    public String getTimeoutAmt() {
        return timeoutAmt;
    }

    public void setTimeoutAmt(String timeoutAmt) {
        this.timeoutAmt = timeoutAmt;
    }

    public String getSupplementAmt() {
        return supplementAmt;
    }

    public void setSupplementAmt(String supplementAmt) {
        this.supplementAmt = supplementAmt;
    }

    public String getArrearsAmt() {
        return arrearsAmt;
    }

    public void setArrearsAmt(String arrearsAmt) {
        this.arrearsAmt = arrearsAmt;
    }
}
