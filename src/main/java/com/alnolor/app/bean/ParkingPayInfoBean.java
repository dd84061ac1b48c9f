/*
 * Carries the payment details for one parking session. These cover the stay itself (park, car
 * number, arrival and leave times, durations), the money breakdown (parking, timeout, discount,
 * reduction, service fee, paid and unpaid amounts) and promotion and coupon data. Money and
 * durations are Strings, so the caller parses them for arithmetic, while index, freeSurplusTime
 * and inviteCount are ints. Fields are declared in several places between the accessors, and each
 * is reached through its getter and setter, which copy nothing.
 */
package com.alnolor.app.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout; any field change
 * alters it and breaks reading copies serialized before the change.
 */
public class ParkingPayInfoBean implements Serializable {
	private String amount;
	/**
	 * index, freeSurplusTime and inviteCount default to 0, so a value that was never set reads the
	 * same as an explicit zero; the String fields instead stay null when unset.
	 */
	private int index;
	private String activityContent;
	private String activityTitle;
	private String activityUrl;
	private String arriveTime;
	private String carNum;
	private String discountAmt;
	/**
	 * An int holds no fraction and no missing state, so whatever fills this must supply a whole
	 * number.
	 */
	private int freeSurplusTime;
	/**
	 * isJoinDiscount, isNetworking and isSupportPay are text flags, not booleans; callers compare
	 * their String values and must handle null.
	 */
	private String isJoinDiscount;
	private String isNetworking;
	private String maxCouponsAmt;
	private String maxCouponsId;
	private String parkId;
	private String parkName;
	/**
	 * parkingAmt, realParkingAmt, payAmt, totalAmt and unPayAmt are stored independently; nothing
	 * here keeps them consistent with each other, so whoever sets one must set the related ones
	 * too.
	 */
	private String parkingAmt;
	private String parkingLogId;
	private String parkingTimeLength;
	private String parkingType;
	private String payAmt;
	private String payTime;
	private String payTimeLength;
	private String payType;
	private String payWay;
	private String realParkingAmt;
	private int inviteCount;
	private String reduceAmt;
	/**
	 * shareTotalCouponsAmt, shareMinCouponsAmt and shareMaxCouponsAmt are independent Strings; no
	 * check here keeps min at or below max, or either within the total.
	 */
	private String shareTotalCouponsAmt;
	private String shareMinCouponsAmt;
	private String shareMaxCouponsAmt;

	public String getReduceAmt() {
		return reduceAmt;
	}

	public void setReduceAmt(String reduceAmt) {
		this.reduceAmt = reduceAmt;
	}

	public String getShareTotalCouponsAmt() {
		return shareTotalCouponsAmt;
	}

	public void setShareTotalCouponsAmt(String shareTotalCouponsAmt) {
		this.shareTotalCouponsAmt = shareTotalCouponsAmt;
	}

	public String getShareMinCouponsAmt() {
		return shareMinCouponsAmt;
	}

	public void setShareMinCouponsAmt(String shareMinCouponsAmt) {
		this.shareMinCouponsAmt = shareMinCouponsAmt;
	}

	public String getShareMaxCouponsAmt() {
		return shareMaxCouponsAmt;
	}

	public void setShareMaxCouponsAmt(String shareMaxCouponsAmt) {
		this.shareMaxCouponsAmt = shareMaxCouponsAmt;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public String getIsNetworking() {
		return isNetworking;
	}

	public void setIsNetworking(String isNetworking) {
		this.isNetworking = isNetworking;
	}

	/**
	 * Although declared after the first accessors, this is an ordinary instance field like the
	 * others; where it is declared has no effect on the getters and setters.
	 */
	private String isSupportPay;
	private String timeoutAmt;
	private String timeoutTimeLength;
	private String totalAmt;
	private String unPayAmt;
	/**
	 * Holds the JSONArray reference itself; the getter hands out the same object, so edits made
	 * through it change this bean.
	 */
	private JSONArray couponsUserList;



	public String getIsJoinDiscount() {
		return isJoinDiscount;
	}

	public void setIsJoinDiscount(String isJoinDiscount) {
		this.isJoinDiscount = isJoinDiscount;
	}

	public String getRealParkingAmt() {
		return realParkingAmt;
	}

	public void setRealParkingAmt(String realParkingAmt) {
		this.realParkingAmt = realParkingAmt;
	}

	public String getTimeoutAmt() {
		return timeoutAmt;
	}

	public void setTimeoutAmt(String timeoutAmt) {
		this.timeoutAmt = timeoutAmt;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getParkingAmt() {
		return parkingAmt;
	}

	public void setParkingAmt(String parkingAmt) {
		this.parkingAmt = parkingAmt;
	}

	public String getPayAmt() {
		return payAmt;
	}

	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}

	/**
	 * getIsSupportPay and setIsSupportPay sit on either side of the payType accessors but still
	 * form one property.
	 */
	public String getIsSupportPay() {
		return isSupportPay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setIsSupportPay(String isSupportPay) {
		this.isSupportPay = isSupportPay;
	}

	private String leaveTime;

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	private String serviceFee;

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	private String status;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getDiscountAmt() {
		return discountAmt;
	}

	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	/**
	 * Returns the stored whole number as is; no unit conversion happens here.
	 */
	public int getFreeSurplusTime() {
		return freeSurplusTime;
	}

	public void setFreeSurplusTime(int freeSurplusTime) {
		this.freeSurplusTime = freeSurplusTime;
	}

	public String getMaxCouponsAmt() {
		return maxCouponsAmt;
	}

	public void setMaxCouponsAmt(String maxCouponsAmt) {
		this.maxCouponsAmt = maxCouponsAmt;
	}

	public String getMaxCouponsId() {
		return maxCouponsId;
	}

	public void setMaxCouponsId(String maxCouponsId) {
		this.maxCouponsId = maxCouponsId;
	}

	public String getParkId() {
		return parkId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getParkingLogId() {
		return parkingLogId;
	}

	public void setParkingLogId(String parkingLogId) {
		this.parkingLogId = parkingLogId;
	}

	public String getParkingTimeLength() {
		return parkingTimeLength;
	}

	public void setParkingTimeLength(String parkingTimeLength) {
		this.parkingTimeLength = parkingTimeLength;
	}

	public String getParkingType() {
		return parkingType;
	}

	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayTimeLength() {
		return payTimeLength;
	}

	public void setPayTimeLength(String payTimeLength) {
		this.payTimeLength = payTimeLength;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTimeoutTimeLength() {
		return timeoutTimeLength;
	}

	public void setTimeoutTimeLength(String timeoutTimeLength) {
		this.timeoutTimeLength = timeoutTimeLength;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getUnPayAmt() {
		return unPayAmt;
	}

	public void setUnPayAmt(String unPayAmt) {
		this.unPayAmt = unPayAmt;
	}

	public JSONArray getCouponsUserList() {
		return couponsUserList;
	}

	public void setCouponsUserList(JSONArray couponsUserList) {
		this.couponsUserList = couponsUserList;
	}

}
