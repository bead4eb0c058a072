/*
 * Serializable request holding a clientID, a groupID and three int settings: groupWaterMark,
 * subGroupWaterMark and hiddenPhoneNum. Values go in through setters or through the nested
 * Builder, whose build() constructs a new bean and copies each stored value in by its setter.
 * Nothing limits the int values to any range.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrUpDateGroupChatSettingsInfoRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    /**
     * These three are primitive ints, so a bean built without calling their with-methods sends 0
     * for each, which reads the same as an explicit 0. A caller that sets only one of them still
     * gets 0 in the other two.
     */
    private int groupWaterMark;
    private int subGroupWaterMark;
    private int hiddenPhoneNum;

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

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public void setGroupWaterMark(int groupWaterMark) {
        this.groupWaterMark = groupWaterMark;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public void setHiddenPhoneNum(int hiddenPhoneNum) {
        this.hiddenPhoneNum = hiddenPhoneNum;
    }


    /**
     * Field-for-field copy of the bean. The with-methods return this so they chain, and a later
     * call to the same method overwrites the earlier value.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private int groupWaterMark;
        private int subGroupWaterMark;
        private int hiddenPhoneNum;

        public static Builder anOrgStrUpDateGroupChatSettingsInfoRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withGroupWaterMark(int groupWaterMark) {
            this.groupWaterMark = groupWaterMark;
            return this;
        }

        public Builder withSubGroupWaterMark(int subGroupWaterMark) {
            this.subGroupWaterMark = subGroupWaterMark;
            return this;
        }

        public Builder withHiddenPhoneNum(int hiddenPhoneNum) {
            this.hiddenPhoneNum = hiddenPhoneNum;
            return this;
        }

        /**
         * Builds a fresh bean on each call. Since all fields are strings or ints, the beans share
         * no mutable state with the builder.
         */
        public OrgStrUpDateGroupChatSettingsInfoRequestBean build() {
            OrgStrUpDateGroupChatSettingsInfoRequestBean orgStrUpDateGroupChatSettingsInfoRequestBean = new OrgStrUpDateGroupChatSettingsInfoRequestBean();
            orgStrUpDateGroupChatSettingsInfoRequestBean.setClientID(clientID);
            orgStrUpDateGroupChatSettingsInfoRequestBean.setGroupID(groupID);
            orgStrUpDateGroupChatSettingsInfoRequestBean.setGroupWaterMark(groupWaterMark);
            orgStrUpDateGroupChatSettingsInfoRequestBean.setSubGroupWaterMark(subGroupWaterMark);
            orgStrUpDateGroupChatSettingsInfoRequestBean.setHiddenPhoneNum(hiddenPhoneNum);
            return orgStrUpDateGroupChatSettingsInfoRequestBean;
        }
    }
}
