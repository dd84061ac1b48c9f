/*
 * Serializable holder for an activity image URL, a parking log id and a status string; all three
 * are stored as given and stay null until set.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class DiscountDetailBean implements Serializable{
    private String activityImgUrl;
    private String parkingLogId;
    private String status;

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public void setActivityImgUrl(String activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public String getParkingLogId() {
        return parkingLogId;
    }

    public void setParkingLogId(String parkingLogId) {
        this.parkingLogId = parkingLogId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
