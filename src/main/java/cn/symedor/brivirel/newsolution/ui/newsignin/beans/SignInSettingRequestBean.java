/*
 * Request body that SignInSettingTask fills and posts to signin/group/setting/update. It carries a
 * client ID, the group and setting IDs, and the three integer settings. It is a plain Serializable
 * holder: each field is written through its setter and read back through its getter, with no
 * validation or conversion.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

/**
 * @Description 签到-企业-改变设置的功能的 请求体
 */
public class SignInSettingRequestBean implements Serializable {

    /**
     * Set from the task's clientID. SignInLocationInfoResultBean has no such field, so it must be
     * supplied separately when an update is built from settings that were read.
     */
    private String clientID;
    private String groupID;
    private String settingID;
    private int allowAlbum;
    private int resetAddress;
    private int rangeDistance;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSettingID() {
        return settingID;
    }

    public void setSettingID(String settingID) {
        this.settingID = settingID;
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
