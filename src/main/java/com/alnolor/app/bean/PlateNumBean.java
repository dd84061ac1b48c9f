package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * One car of the user (/car/list item). getTitle, when present, titles the edit screen.
 */
public class PlateNumBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carNum;
    private String getTitle;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getGetTitle() {
        return getTitle;
    }

    public void setGetTitle(String getTitle) {
        this.getTitle = getTitle;
    }
}
