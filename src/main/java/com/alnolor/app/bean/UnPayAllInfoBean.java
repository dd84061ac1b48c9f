/*
 * Summarizes all unpaid charges: a balance, a total amount, whether coupons may be used, and a
 * list of CouponsBean entries. Values are stored and returned unchanged. The coupon list getter
 * returns the same List it was given, and the list stays null until set.
 */
package com.alnolor.app.bean;

import java.io.Serializable;
import java.util.List;

public class UnPayAllInfoBean implements Serializable{
	private String balance;
	private String isUseCoupons;
	private String totalAmt;
	private List<CouponsBean> couponsList;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getIsUseCoupons() {
		return isUseCoupons;
	}

	public void setIsUseCoupons(String isUseCoupons) {
		this.isUseCoupons = isUseCoupons;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public List<CouponsBean> getCouponsList() {
		return couponsList;
	}

	public void setCouponsList(List<CouponsBean> couponsList) {
		this.couponsList = couponsList;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}
}
