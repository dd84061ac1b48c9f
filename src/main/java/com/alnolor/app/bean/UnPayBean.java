/*
 * Describes one unpaid parking order: the park and car, arrival, leave and trade times, durations,
 * the amount owed, the amount already paid and the coupon value. Values pass through setters and
 * getters unchanged, with nothing derived or checked, so amount, for example, is not computed from
 * totalParkingAmt, alreadyAmount and couponsAmt.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout; any field change
 * alters it and breaks reading copies serialized before the change.
 */
public class UnPayBean implements Serializable{
	private String alreadyAmount;
	private String amount;
	private String arriveTime;
	private String carNum;
	private String couponsAmt;
	private String leaveTime;
	/**
	 * orderNo and parkingLogId are separate identifiers; neither is filled from the other.
	 */
	private String orderNo;
	private String parkId;
	private String parkName;
	private String parkingLogId;
	/**
	 * parkingType is an int here, while ParkingPayInfoBean and ParkHistoryInfo keep it as a
	 * String, so moving the value between these beans needs a conversion; an unset value reads as
	 * 0.
	 */
	private int parkingType;
	private String payTimeLength;
	private String totalParkingAmt;
	private String totalTimeLength;
	private String tradeTime;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public int getParkingType() {
		return parkingType;
	}

	public void setParkingType(int parkingType) {
		this.parkingType = parkingType;
	}

	public String getAlreadyAmount() {
		return alreadyAmount;
	}

	public void setAlreadyAmount(String alreadyAmount) {
		this.alreadyAmount = alreadyAmount;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCouponsAmt() {
		return couponsAmt;
	}

	public void setCouponsAmt(String couponsAmt) {
		this.couponsAmt = couponsAmt;
	}

	public String getParkingLogId() {
		return parkingLogId;
	}

	public void setParkingLogId(String parkingLogId) {
		this.parkingLogId = parkingLogId;
	}

	public String getTotalParkingAmt() {
		return totalParkingAmt;
	}

	public void setTotalParkingAmt(String totalParkingAmt) {
		this.totalParkingAmt = totalParkingAmt;
	}

	public String getTotalTimeLength() {
		return totalTimeLength;
	}

	public void setTotalTimeLength(String totalTimeLength) {
		this.totalTimeLength = totalTimeLength;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getPayTimeLength() {
		return payTimeLength;
	}

	public void setPayTimeLength(String payTimeLength) {
		this.payTimeLength = payTimeLength;
	}


}
