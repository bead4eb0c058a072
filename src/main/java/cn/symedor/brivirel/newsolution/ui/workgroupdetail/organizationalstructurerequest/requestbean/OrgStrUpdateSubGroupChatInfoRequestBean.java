/*
 * Carries the values for updating one sub group chat: its IDs, name, image, three Integer settings
 * and two lists of member ID strings. A caller either fills a bean through its setters, or chains
 * the nested Builder's with methods and then calls build, which copies each Builder field into a
 * new bean through the same setters. Neither path checks a value or fills in a default, so any
 * field not supplied stays null.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.util.ArrayList;

public class OrgStrUpdateSubGroupChatInfoRequestBean {
    private String groupID;
    private String clientID;
    private String groupName;
    private String groupImg;
    /**
     * These three settings are boxed Integer rather than int, so null stays distinct from 0 and
     * marks a value that was never set. Unboxing a null from their getters into an int throws
     * NullPointerException.
     */
    private Integer isTop;
    private Integer isMute;
    private Integer syncDataToMCloud;
    /**
     * Both member lists are held by reference, since the setter and getter pass the same ArrayList
     * instance. A caller that changes a list after passing it in also changes what this bean
     * holds.
     */
    private ArrayList<String> addMemberList;
    private ArrayList<String> removeMemberList;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsMute() {
        return isMute;
    }

    public void setIsMute(Integer isMute) {
        this.isMute = isMute;
    }

    public Integer getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(Integer syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public ArrayList<String> getAddMemberList() {
        return addMemberList;
    }

    public void setAddMemberList(ArrayList<String> addMemberList) {
        this.addMemberList = addMemberList;
    }

    public ArrayList<String> getRemoveMemberList() {
        return removeMemberList;
    }

    public void setRemoveMemberList(ArrayList<String> removeMemberList) {
        this.removeMemberList = removeMemberList;
    }

    /**
     * Each with method stores one value and returns this builder, so the calls can come in any
     * order. A later call for the same field overwrites the earlier value.
     */
    public static final class Builder {
        private String groupID;
        private String clientID;
        private String groupName;
        private String groupImg;
        private Integer isTop;
        private Integer isMute;
        private Integer syncDataToMCloud;
        private ArrayList<String> addMemberList;
        private ArrayList<String> removeMemberList;

        public Builder() {
        }

        /**
         * Does the same as the public constructor and serves as the start of a chain, for example
         * anOrgStrUpdateSubGroupChatInfoRequestBean().withGroupID(id).build().
         */
        public static Builder anOrgStrUpdateSubGroupChatInfoRequestBean() {
            return new Builder();
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder withGroupImg(String groupImg) {
            this.groupImg = groupImg;
            return this;
        }

        public Builder withIsTop(Integer isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder withIsMute(Integer isMute) {
            this.isMute = isMute;
            return this;
        }

        public Builder withSyncDataToMCloud(Integer syncDataToMCloud) {
            this.syncDataToMCloud = syncDataToMCloud;
            return this;
        }

        public Builder withAddMemberList(ArrayList<String> addMemberList) {
            this.addMemberList = addMemberList;
            return this;
        }

        public Builder withRemoveMemberList(ArrayList<String> removeMemberList) {
            this.removeMemberList = removeMemberList;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several beans. Those beans share the same member list instances, because only the
         * references are copied.
         */
        public OrgStrUpdateSubGroupChatInfoRequestBean build() {
            OrgStrUpdateSubGroupChatInfoRequestBean orgStrUpdateSubGroupChatInfoRequestBean = new OrgStrUpdateSubGroupChatInfoRequestBean();
            orgStrUpdateSubGroupChatInfoRequestBean.setGroupID(groupID);
            orgStrUpdateSubGroupChatInfoRequestBean.setClientID(clientID);
            orgStrUpdateSubGroupChatInfoRequestBean.setGroupName(groupName);
            orgStrUpdateSubGroupChatInfoRequestBean.setGroupImg(groupImg);
            orgStrUpdateSubGroupChatInfoRequestBean.setIsTop(isTop);
            orgStrUpdateSubGroupChatInfoRequestBean.setIsMute(isMute);
            orgStrUpdateSubGroupChatInfoRequestBean.setSyncDataToMCloud(syncDataToMCloud);
            orgStrUpdateSubGroupChatInfoRequestBean.setAddMemberList(addMemberList);
            orgStrUpdateSubGroupChatInfoRequestBean.setRemoveMemberList(removeMemberList);
            return orgStrUpdateSubGroupChatInfoRequestBean;
        }
    }
}
