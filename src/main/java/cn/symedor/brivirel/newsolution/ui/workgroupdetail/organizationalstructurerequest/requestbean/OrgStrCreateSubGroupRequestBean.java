/*
 * Holds the fields of a request that creates a sub-group: a name, an image, frokGroupID, a creator
 * id, three int flags and a member list. Callers either fill it through setters or chain the
 * nested Builder's with-methods and call build(). build() makes a new bean and copies each builder
 * field over through the matching setter. Neither class checks its input, so any field not given
 * stays null for the strings and the list, and 0 for the int flags.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.util.ArrayList;

public class OrgStrCreateSubGroupRequestBean {

    private String groupName;
    private String groupImg;
    private String frokGroupID;
    private String groupCreateUID;
    /**
     * isTop, isMute and syncDataToMCloud are primitive ints, so a bean built without setting them
     * carries 0 rather than an absent value.
     */
    private int isTop;
    private int isMute;
    private int syncDataToMCloud;
    /**
     * Stored by reference: the list passed to setMemberList or the builder is the same object the
     * getter returns, so later changes to that list show up in the bean.
     */
    private ArrayList<String> memberList;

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

    public String getFrokGroupID() {
        return frokGroupID;
    }

    public void setFrokGroupID(String frokGroupID) {
        this.frokGroupID = frokGroupID;
    }

    public String getGroupCreateUID() {
        return groupCreateUID;
    }

    public void setGroupCreateUID(String groupCreateUID) {
        this.groupCreateUID = groupCreateUID;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public ArrayList<String> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<String> memberList) {
        this.memberList = memberList;
    }


    /**
     * Builder mirrors the bean's eight fields one for one. A field added to the bean must also be
     * added here and in build(), or build() will leave it at its default.
     */
    public static final class Builder {
        private String groupName;
        private String groupImg;
        private String frokGroupID;
        private String groupCreateUID;
        private int isTop;
        private int isMute;
        private int syncDataToMCloud;
        private ArrayList<String> memberList;

        /**
         * Static entry point, the same as new Builder(), with every field starting at null or 0.
         */
        public static Builder anOrgStrCreateSubGroupRequestBean() {
            return new Builder();
        }

        public Builder withGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder withGroupImg(String groupImg) {
            this.groupImg = groupImg;
            return this;
        }

        public Builder withFrokGroupID(String frokGroupID) {
            this.frokGroupID = frokGroupID;
            return this;
        }

        public Builder withGroupCreateUID(String groupCreateUID) {
            this.groupCreateUID = groupCreateUID;
            return this;
        }

        public Builder withIsTop(int isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder withIsMute(int isMute) {
            this.isMute = isMute;
            return this;
        }

        public Builder withSyncDataToMCloud(int syncDataToMCloud) {
            this.syncDataToMCloud = syncDataToMCloud;
            return this;
        }

        public Builder withMemberList(ArrayList<String> memberList) {
            this.memberList = memberList;
            return this;
        }

        /**
         * Each call returns a fresh bean, so one builder can produce several beans, but they all
         * share the same memberList object if one was set.
         */
        public OrgStrCreateSubGroupRequestBean build() {
            OrgStrCreateSubGroupRequestBean orgStrCreateSubGroupRequestBean = new OrgStrCreateSubGroupRequestBean();
            orgStrCreateSubGroupRequestBean.setGroupName(groupName);
            orgStrCreateSubGroupRequestBean.setGroupImg(groupImg);
            orgStrCreateSubGroupRequestBean.setFrokGroupID(frokGroupID);
            orgStrCreateSubGroupRequestBean.setGroupCreateUID(groupCreateUID);
            orgStrCreateSubGroupRequestBean.setIsTop(isTop);
            orgStrCreateSubGroupRequestBean.setIsMute(isMute);
            orgStrCreateSubGroupRequestBean.setSyncDataToMCloud(syncDataToMCloud);
            orgStrCreateSubGroupRequestBean.setMemberList(memberList);
            return orgStrCreateSubGroupRequestBean;
        }
    }
}
