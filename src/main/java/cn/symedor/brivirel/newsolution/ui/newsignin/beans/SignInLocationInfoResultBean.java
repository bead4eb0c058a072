/*
 * Holds a sign-in setting record as plain fields: a setting ID, a group ID and three integer
 * settings, each with a getter and setter and no checks. Its fields match SignInSettingRequestBean
 * apart from clientID, so values read here can be copied field by field into an update request.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

/**
 * @Description 签到那里获取设置的JavaBean
 */
public class SignInLocationInfoResultBean implements Serializable {

    /**
     * Identifies the setting record, and SignInSettingTask sends this same value back as settingID
     * when updating.
     */
    private String settingID;
    private String groupID;
    private int allowAlbum;
    private int resetAddress;
    private int rangeDistance;

    public String getSettingID() {
        return settingID;
    }

    public void setSettingID(String settingID) {
        this.settingID = settingID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getAllowAlbum() {
        return allowAlbum;
    }

    public void setAllowAlbum(int allowAlbum) {
        this.allowAlbum = allowAlbum;
    }

    public int getResetAddress() {
        return resetAddress;
    }

    public void setResetAddress(int resetAddress) {
        this.resetAddress = resetAddress;
    }

    public int getRangeDistance() {
        return rangeDistance;
    }

    public void setRangeDistance(int rangeDistance) {
        this.rangeDistance = rangeDistance;
    }
}
