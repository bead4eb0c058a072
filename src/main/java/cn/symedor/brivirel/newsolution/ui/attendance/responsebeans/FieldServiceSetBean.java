/*
 * Carries settings for one group in a serializable bean: client, group and setting identifiers
 * plus three ints (allowAlbum, resetAddress and rangeDistance). It is filled either through
 * setters or through the nested Builder, whose build copies all six staged values into a new bean.
 * No value is checked, so unset strings are null and unset ints are 0.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class FieldServiceSetBean implements Serializable{

    private String clientID;
    private String groupID;
    private String settingID;
    /**
     * allowAlbum and resetAddress are bare ints with no constants or range check, so any int,
     * including negative ones, is stored as given.
     */
    private int allowAlbum;
    private int resetAddress;
    /**
     * rangeDistance is an int with no unit or bounds stated in this class, so a negative or zero
     * distance is accepted unchanged.
     */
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


    /**
     * The with methods are declared in a different order from the fields. Each one sets only its
     * own field and returns the Builder, so calls can come in any order, and a repeated call keeps
     * the last value.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private String settingID;
        private int allowAlbum;
        private int resetAddress;
        private int rangeDistance;

        public static Builder builderFieldServiceSetBean() {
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

        public Builder withSettingID(String settingID) {
            this.settingID = settingID;
            return this;
        }

        /**
         * Assigns the value directly, with no check; a value set here reaches the bean only when
         * build runs.
         */
        public Builder withResetAddress(int resetAddress) {
            this.resetAddress = resetAddress;
            return this;
        }

        public Builder withRangeDistance(int rangeDistance) {
            this.rangeDistance = rangeDistance;
            return this;
        }

        public Builder withAllowAlbum(int allowAlbum) {
            this.allowAlbum = allowAlbum;
            return this;
        }

        /**
         * Creates a new bean on each call and copies every staged value; the order of the setter
         * calls has no effect because each assignment is independent.
         */
        public FieldServiceSetBean build() {
            FieldServiceSetBean fieldServiceSetBean = new FieldServiceSetBean();
            fieldServiceSetBean.setClientID(clientID);
            fieldServiceSetBean.setGroupID(groupID);
            fieldServiceSetBean.setSettingID(settingID);
            fieldServiceSetBean.setResetAddress(resetAddress);
            fieldServiceSetBean.setRangeDistance(rangeDistance);
            fieldServiceSetBean.setAllowAlbum(allowAlbum);
            return fieldServiceSetBean;
        }
    }
}
