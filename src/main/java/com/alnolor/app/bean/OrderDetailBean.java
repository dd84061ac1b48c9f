/*
 * Serializable holder for one order's details: the order, berth and car identifiers, statuses, the
 * parking place's name, address and coordinates, arrival and leave times, the fee rule and several
 * amounts. Nearly every value is a String stored as given, with no parsing, formatting or
 * cross-checking between amounts. The only non-string fields are the two coordinates, which are
 * boxed so that they can be absent.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable{
    /**
     * Amounts are strings, so callers must parse them before doing arithmetic, and an unset amount
     * is null rather than zero.
     */
    private String feeRule;
    private String realPayAmt;
    private String unPayAmt;
    private String subtractAmt;

    /**
     * Its accessors are named getmReserveType and setmReserveType, keeping the m prefix, so any
     * tool that derives property names from accessors sees mReserveType.
     */
    private String mReserveType;
    private String orderTimeEnd;

    /**
     * Identity and status of the order and the berth, all kept as strings, including the order
     * number and the park id.
     */
    private String berthCode;
    private String berthStatus;
    private String carNum;
    private String hours;
    private String orderNo;
    private String orderStatus;
    private String parkId;
    private String parkingName;
    private String parkingAddress;
    private String reserveAmt;
    private String supplementAmt;
    private String timeoutAmt;
    private String totalAmt;
    /**
     * Arrival and leave times are unparsed strings, null until set.
     */
    private String arriveTime;
    private String leaveTime;
    /**
     * Boxed Double, so a missing coordinate stays null; unboxing a null into a primitive, as in
     * double lat = bean.getParkingLat(), throws NullPointerException.
     */
    private Double parkingLat;
    private Double parkingLng;



    public String getFeeRule() {
        return feeRule;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public String getRealPayAmt() {
        return realPayAmt;
    }

    public void setRealPayAmt(String realPayAmt) {
        this.realPayAmt = realPayAmt;
    }

    public String getUnPayAmt() {
        return unPayAmt;
    }

    public void setUnPayAmt(String unPayAmt) {
        this.unPayAmt = unPayAmt;
    }

    public String getSubtractAmt() {
        return subtractAmt;
    }

    public void setSubtractAmt(String subtractAmt) {
        this.subtractAmt = subtractAmt;
    }

    public String getmReserveType() {
        return mReserveType;
    }

    public void setmReserveType(String mReserveType) {
        this.mReserveType = mReserveType;
    }

    public String getOrderTimeEnd() {
        return orderTimeEnd;
    }

    public void setOrderTimeEnd(String orderTimeEnd) {
        this.orderTimeEnd = orderTimeEnd;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    /**
     * Setters for the remaining fields are grouped here and their getters further down; each pair
     * only stores and returns its field.
     */
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setBerthStatus(String berthStatus) {
        this.berthStatus = berthStatus;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setReserveAmt(String reserveAmt) {
        this.reserveAmt = reserveAmt;
    }

    public void setSupplementAmt(String supplementAmt) {
        this.supplementAmt = supplementAmt;
    }

    public void setTimeoutAmt(String timeoutAmt) {
        this.timeoutAmt = timeoutAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getBerthStatus() {
        return berthStatus;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getHours() {
        return hours;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getParkId() {
        return parkId;
    }

    public Double getParkingLat() {
        return parkingLat;
    }

    public void setParkingLat(Double parkingLat) {
        this.parkingLat = parkingLat;
    }

    public Double getParkingLng() {
        return parkingLng;
    }

    public void setParkingLng(Double parkingLng) {
        this.parkingLng = parkingLng;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getReserveAmt() {
        return reserveAmt;
    }

    public String getTimeoutAmt() {
        return timeoutAmt;
    }

    public String getSupplementAmt() {
        return supplementAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }
}
