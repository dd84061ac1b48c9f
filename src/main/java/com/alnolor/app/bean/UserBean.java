/*
 * Serializable holder for the logged-in user's profile, wallet and invite-activity data. Most
 * values are strings, including balance, coupon count and share amounts, and inviteCount is the
 * only int. Arrays hold plate numbers and activity description lines. The getters return the same
 * arrays that were set, so changing a returned array changes the bean.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

/**
 * The logged-in user (/user/info "data"). username is the phone number; the flags are "1" for on.
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String portrait;
    /**
     * Plate numbers of the user's cars. Like every object field here, it is null until set.
     */
    private String[] carNums;
    /**
     * Wallet balance as text; parse it before comparing or adding.
     */
    private String accountBal;
    /**
     * A count held as a string, unlike inviteCount.
     */
    private String couponsCount;
    /**
     * Flag strings. There is no boolean view of them, so callers compare the text.
     */
    private String smsRemindFlag;
    private String walletPayFlag;
    private String activityTitle;
    private String activityContent;
    private String activityUrl;
    /**
     * One string per description line.
     */
    private String[] activityDescs;
    /**
     * Total, minimum and maximum share coupon amounts are separate strings, and nothing here keeps
     * the minimum at or below the maximum.
     */
    private String shareTotalCouponsAmt;
    private String shareMinCouponsAmt;
    private String shareMaxCouponsAmt;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int inviteCount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String[] getCarNums() {
        return carNums;
    }

    public void setCarNums(String[] carNums) {
        this.carNums = carNums;
    }

    public String getAccountBal() {
        return accountBal;
    }

    public void setAccountBal(String accountBal) {
        this.accountBal = accountBal;
    }

    public String getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(String couponsCount) {
        this.couponsCount = couponsCount;
    }

    public String getSmsRemindFlag() {
        return smsRemindFlag;
    }

    public void setSmsRemindFlag(String smsRemindFlag) {
        this.smsRemindFlag = smsRemindFlag;
    }

    public String getWalletPayFlag() {
        return walletPayFlag;
    }

    public void setWalletPayFlag(String walletPayFlag) {
        this.walletPayFlag = walletPayFlag;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String[] getActivityDescs() {
        return activityDescs;
    }

    public void setActivityDescs(String[] activityDescs) {
        this.activityDescs = activityDescs;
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
}
