/*
 * Serializable request holding a clientID and groupID, plus the group chat's name, image and seven
 * optional flags: isTop, isMute, adminUpdateOnly, adminAtOnly, addIsFreeVerifi, syncDataToMCloud
 * and notAllowSpeak. The flags are boxed Integer, so each can be left null when a caller does not
 * set it. The nested Builder gathers any subset of these through chained with-methods. build()
 * creates a new bean and copies all eleven values in through the setters, nulls included.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrUpdateGroupChatInfoRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String groupName;
    private String groupImg;
    /**
     * Integer rather than int: an unset flag stays null instead of becoming 0, so null and an
     * explicit 0 are distinct values here. This differs from the int flags of the create-sub-group
     * bean.
     */
    private Integer isTop;
    private Integer isMute;
    private Integer adminUpdateOnly;
    private Integer adminAtOnly;
    private Integer addIsFreeVerifi;
    private Integer syncDataToMCloud;
    private Integer notAllowSpeak;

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

    /**
     * Returns null when isTop was never set, and assigning the result straight to an int unboxes
     * it and throws NullPointerException in that case. The same holds for every other Integer
     * getter in this class.
     */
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

    public Integer getAdminUpdateOnly() {
        return adminUpdateOnly;
    }

    public void setAdminUpdateOnly(Integer adminUpdateOnly) {
        this.adminUpdateOnly = adminUpdateOnly;
    }

    public Integer getAdminAtOnly() {
        return adminAtOnly;
    }

    public void setAdminAtOnly(Integer adminAtOnly) {
        this.adminAtOnly = adminAtOnly;
    }

    public Integer getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(Integer addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    public Integer getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(Integer syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public Integer getNotAllowSpeak() {
        return notAllowSpeak;
    }

    public void setNotAllowSpeak(Integer notAllowSpeak) {
        this.notAllowSpeak = notAllowSpeak;
    }


    /**
     * Holds the same eleven fields as the bean, also as String and Integer, so build() passes
     * nulls through unchanged. A field added to the bean needs a builder field, a with-method and
     * a setter call in build().
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private String groupName;
        private String groupImg;
        private Integer isTop;
        private Integer isMute;
        private Integer adminUpdateOnly;
        private Integer adminAtOnly;
        private Integer addIsFreeVerifi;
        private Integer syncDataToMCloud;
        private Integer notAllowSpeak;

        public static Builder anOrgStrUpdateGroupChatInfoRequestBean() {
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

        public Builder withGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder withGroupImg(String groupImg) {
            this.groupImg = groupImg;
            return this;
        }

        /**
         * Accepts null, which leaves isTop unset in the built bean. An int argument is boxed
         * automatically, so withIsTop(1) stores Integer 1.
         */
        public Builder withIsTop(Integer isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder withIsMute(Integer isMute) {
            this.isMute = isMute;
            return this;
        }

        public Builder withAdminUpdateOnly(Integer adminUpdateOnly) {
            this.adminUpdateOnly = adminUpdateOnly;
            return this;
        }

        public Builder withAdminAtOnly(Integer adminAtOnly) {
            this.adminAtOnly = adminAtOnly;
            return this;
        }

        public Builder withAddIsFreeVerifi(Integer addIsFreeVerifi) {
            this.addIsFreeVerifi = addIsFreeVerifi;
            return this;
        }

        public Builder withSyncDataToMCloud(Integer syncDataToMCloud) {
            this.syncDataToMCloud = syncDataToMCloud;
            return this;
        }

        public Builder withNotAllowSpeak(Integer notAllowSpeak) {
            this.notAllowSpeak = notAllowSpeak;
            return this;
        }

        /**
         * Each call returns a new bean, and since every field is an immutable String or Integer,
         * beans built from one builder share no mutable state. For example, a builder given only
         * clientID, groupID and withIsMute(1) yields a bean whose other eight fields are null.
         */
        public OrgStrUpdateGroupChatInfoRequestBean build() {
            OrgStrUpdateGroupChatInfoRequestBean orgStrUpdateGroupChatInfoRequestBean = new OrgStrUpdateGroupChatInfoRequestBean();
            orgStrUpdateGroupChatInfoRequestBean.setClientID(clientID);
            orgStrUpdateGroupChatInfoRequestBean.setGroupID(groupID);
            orgStrUpdateGroupChatInfoRequestBean.setGroupName(groupName);
            orgStrUpdateGroupChatInfoRequestBean.setGroupImg(groupImg);
            orgStrUpdateGroupChatInfoRequestBean.setIsTop(isTop);
            orgStrUpdateGroupChatInfoRequestBean.setIsMute(isMute);
            orgStrUpdateGroupChatInfoRequestBean.setAdminUpdateOnly(adminUpdateOnly);
            orgStrUpdateGroupChatInfoRequestBean.setAdminAtOnly(adminAtOnly);
            orgStrUpdateGroupChatInfoRequestBean.setAddIsFreeVerifi(addIsFreeVerifi);
            orgStrUpdateGroupChatInfoRequestBean.setSyncDataToMCloud(syncDataToMCloud);
            orgStrUpdateGroupChatInfoRequestBean.setNotAllowSpeak(notAllowSpeak);
            return orgStrUpdateGroupChatInfoRequestBean;
        }
    }
}
