/*
 * Holds one past parking record as plain text fields. Setters store each value and getters return
 * it, with no checks or conversion. Every value is a String, including amounts, times and flags
 * such as isSupportPay, so the caller does any parsing, arithmetic or formatting.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout; adding, removing or
 * retyping a field changes it, and copies serialized before the change no longer read back.
 */
public class ParkHistoryInfo implements Serializable{
	private String id;
	private String arrearsAmt;//欠费金额
	private String arriveTimeStr;
	private String carNum;
	private String checkoutType;
	private String leaveTimeStr;
	private String parkName;
	private String parkingType;
	private String status;
	private String isSupportPay;

	public String getArrearsAmt() {
		return arrearsAmt;
	}
	public void setArrearsAmt(String arrearsAmt) {
		this.arrearsAmt = arrearsAmt;
	}
	public String getArriveTimeStr() {
		return arriveTimeStr;
	}
	public void setArriveTimeStr(String arriveTimeStr) {
		this.arriveTimeStr = arriveTimeStr;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getCheckoutType() {
		return checkoutType;
	}
	public void setCheckoutType(String checkoutType) {
		this.checkoutType = checkoutType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLeaveTimeStr() {
		return leaveTimeStr;
	}
	public void setLeaveTimeStr(String leaveTimeStr) {
		this.leaveTimeStr = leaveTimeStr;
	}
	public String getParkName() {
		return parkName;
	}
	public void setParkName(String parkName) {
		this.parkName = parkName;
	}
	public String getParkingType() {
		return parkingType;
	}
	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIsSupportPay() {
		return isSupportPay;
	}
	public void setIsSupportPay(String isSupportPay) {
		this.isSupportPay = isSupportPay;
	}


}
