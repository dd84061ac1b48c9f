/*
 * Serializable holder for one park's monthly-pass detail: name, address, distance, photo list and
 * the monthly options. It only stores values; nothing here parses or checks them.
 */
package com.alnolor.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Monthly-pass detail of one park (/park/monthlyDetail "data"). photos and monthType are filled by
 * the caller from "urls" and "monthlyTypes".
 */
public class BespeakParkInfo implements Serializable {

    /**
     * Fixed stream version, so serialized instances stay readable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    /**
     * Kept as text rather than a number, so it is shown as received.
     */
    private String distance;
    /**
     * Photo addresses, one string each.
     */
    private ArrayList<String> photos;
    /**
     * Each entry is one monthly option, the same bean type that ListOfPlaceOrderAdapter shows as a
     * row.
     */
    private ArrayList<MonthlyTypesBean> monthType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public ArrayList<MonthlyTypesBean> getMonthType() {
        return monthType;
    }

    public void setMonthType(ArrayList<MonthlyTypesBean> monthType) {
        this.monthType = monthType;
    }
}
