/*
 * Describes one parking lot for display and booking: location, capacity and free spaces, price
 * text, opening hours and a reservation window. Scalar values are Strings or doubles, while
 * list-shaped data is kept as fastjson JSONArray objects, so readers pick elements out of the JSON
 * themselves. The accessors store and return the very references they are given, so a change made
 * through a returned JSONArray or photo list shows up in this object too.
 */
package com.alnolor.app.bean;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkInfo implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable after compatible field additions; change it
	 * only when old copies must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String address;
	private JSONArray openTimeDetail;
	private String capacity;//总泊位数
	private String chargeingDesc;
	private String tempStock;//剩余车位
	private String id;
	/**
	 * lat and lng default to 0.0 when never set, which is a real coordinate, so an unset position
	 * cannot be told apart from one at 0,0 by value alone.
	 */
	private double lat;
	private double lng;
	private String name;
	private String price;
	private String distance;
	/**
	 * Starts at "0" rather than null, so a lot built without booking data reports the same flag
	 * text as one whose flag was set to "0".
	 */
	private String orderFlag="0";
	private String orderTimeStart;
	private String orderTimeEnd;
	private String isSupportPay;
	private String orderDistance;

	public String getOrderDistance() {
		return orderDistance;
	}

	public void setOrderDistance(String orderDistance) {
		this.orderDistance = orderDistance;
	}

	public String getIsSupportPay() {
		return isSupportPay;
	}

	public void setIsSupportPay(String isSupportPay) {
		this.isSupportPay = isSupportPay;
	}

	//	 车场营业开始时间
	private String openHourStart;
	// 车场营业结束时间
	private String openHourEnd;

	private JSONArray carNumList;//车牌列表
	private JSONArray mReserveInfo;

	/**
	 * This is a raw ArrayList, so the element type is not checked at compile time; readers must
	 * cast each photo entry, and a wrong type fails only at that cast.
	 */
	private ArrayList photos;

	public String getOpenHourStart() {
		return openHourStart;
	}

	public void setOpenHourStart(String openHourStart) {
		this.openHourStart = openHourStart;
	}

	public String getOpenHourEnd() {
		return openHourEnd;
	}

	public void setOpenHourEnd(String openHourEnd) {
		this.openHourEnd = openHourEnd;
	}

	public JSONArray getCarNumList() {
		return carNumList;
	}

	public void setCarNumList(JSONArray carNumList) {
		this.carNumList = carNumList;
	}

	/**
	 * Renaming this accessor changes the property name that name-based mappers derive from it.
	 */
	public JSONArray getmReserveInfo() {
		return mReserveInfo;
	}

	public void setmReserveInfo(JSONArray mReserveInfo) {
		this.mReserveInfo = mReserveInfo;
	}

	public JSONArray getOpenTimeDetail() {
		return openTimeDetail;
	}

	public void setOpenTimeDetail(JSONArray openTimeDetail) {
		this.openTimeDetail = openTimeDetail;
	}


	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getChargeingDesc() {
		return chargeingDesc;
	}

	public void setChargeingDesc(String chargeingDesc) {
		this.chargeingDesc = chargeingDesc;
	}

	public String getTempStock() {
		return tempStock;
	}

	public void setTempStock(String tempStock) {
		this.tempStock = tempStock;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public ParkInfo() {

	}

	/**
	 * Sets only the name; every other field keeps its default, including orderFlag "0" and 0.0
	 * coordinates.
	 */
	public ParkInfo(String name) {
		this.name = name;
	}

	public String getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getOrderTimeEnd() {
		return orderTimeEnd;
	}

	public void setOrderTimeEnd(String orderTimeEnd) {
		this.orderTimeEnd = orderTimeEnd;
	}

	public String getOrderTimeStart() {
		return orderTimeStart;
	}

	public void setOrderTimeStart(String orderTimeStart) {
		this.orderTimeStart = orderTimeStart;
	}

	public ArrayList getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList photos) {
		this.photos = photos;
	}


	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}


}
