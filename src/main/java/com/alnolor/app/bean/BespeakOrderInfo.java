/*
 * Plain holder for a reservation order's number and four monetary amounts; the amounts are doubles
 * that start at 0.00, so an unset amount reads as zero while an unset order number reads as null.
 */
package com.alnolor.app.bean;

public class BespeakOrderInfo {
	private double reserveAmt = 0.00;
	private double totalPayAmt = 0.00;
	private double unPayAmt = 0.00;
	private double extAmt=0.00;
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public double getReserveAmt() {
		return reserveAmt;
	}

	public void setReserveAmt(double reserveAmt) {
		this.reserveAmt = reserveAmt;
	}

	public double getTotalPayAmt() {
		return totalPayAmt;
	}

	public void setTotalPayAmt(double totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}

	public double getUnPayAmt() {
		return unPayAmt;
	}

	public void setUnPayAmt(double unPayAmt) {
		this.unPayAmt = unPayAmt;
	}

	public double getExtAmt() {
		return extAmt;
	}

	public void setExtAmt(double extAmt) {
		this.extAmt = extAmt;
	}
}
