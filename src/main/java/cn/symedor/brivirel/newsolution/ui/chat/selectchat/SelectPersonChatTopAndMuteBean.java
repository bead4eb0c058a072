package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

/**
 * Serializable holder for one group chat's settings for a client, with its ids and three int
 * flags, read and written only through plain getters and setters.
 */
public class SelectPersonChatTopAndMuteBean  extends BaseBean implements Serializable {

    private String clientID;
    private String gpasID;
    private String groupID;
    /**
     * The flags are ints rather than booleans, and the setters store any value unchecked.
     */
    private int isMute;
    private int isTop;
    /**
     * Carries the sync setting as a plain int alongside the mute and top flags.
     */
    private int syncDataToMCloud;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public String getGpasID() {
        return gpasID;
    }

    public void setGpasID(String gpasID) {
        this.gpasID = gpasID;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
