/*
 * Serializable holder of one activity's id, picture path, redirect URL and name, all Strings with
 * getters and setters and no checks.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * One home banner activity (/activity/list item). id "5" is the discount activity.
 */
public class WebActionBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String picPath;
    private String redirectUrl;
    private String activityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
