/*
 * Records one account bill entry for a user: the running and changed amounts, links to the
 * payment, parking and booking records it came from, and its trade time. Accessors store and
 * return values directly, with no validation.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class UserBillBean implements Serializable {
	/**
	 * id and userId are primitive longs that read 0 when never set, unlike the String ids below,
	 * which read null.
	 */
	private long id;
	private String name;
	private long userId;
	/**
	 * A float keeps about seven significant digits and stores most decimal fractions, such as 0.1,
	 * only approximately, so round to the needed decimals before display or comparison.
	 */
	private float currentAmount;//当前金额
	private float incomeAmount;//收入金额
	private float expendAmount;//支出金额
	private float settleAmount;//结算金额
	private String payLogId;//交费流水id
	private String parkingLogId;//停车流水id
	private String orderLogId;//预约订单id

	private String tradeTime;//交易时间

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public float getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(float currentAmount) {
		this.currentAmount = currentAmount;
	}

	public float getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(float incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public float getExpendAmount() {
		return expendAmount;
	}

	public void setExpendAmount(float expendAmount) {
		this.expendAmount = expendAmount;
	}

	public float getSettleAmount() {
		return settleAmount;
	}

	public void setSettleAmount(float settleAmount) {
		this.settleAmount = settleAmount;
	}

	public String getPayLogId() {
		return payLogId;
	}

	public void setPayLogId(String payLogId) {
		this.payLogId = payLogId;
	}

	public String getParkingLogId() {
		return parkingLogId;
	}

	public void setParkingLogId(String parkingLogId) {
		this.parkingLogId = parkingLogId;
	}

	public String getOrderLogId() {
		return orderLogId;
	}

	public void setOrderLogId(String orderLogId) {
		this.orderLogId = orderLogId;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
}
