/*
 * Serializable holder for one coupon: id, amount, name, end time, code and status, all stored as
 * strings exactly as set. No conversion or validation happens here, so callers parse amt and
 * compare status as text.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * One coupon of the user. amt is a numeric string in yuan; status "1" usable, "2" used, "3" expired.
 */
public class CouponsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String amt;
    private String name;
    /**
     * End time as a string; this bean does no date parsing.
     */
    private String endTime;
    private String couponsCode;
    /**
     * Status codes are compared as text, so "1" and 1 are not interchangeable.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
