package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * Response of "group/nearby": the projects near the user.
 */
public class LocationProjectBean implements Serializable {

    private ArrayList<GroupListBean> groupList;

    public ArrayList<GroupListBean> getGroupList() {
        return groupList;
    }

    /**
     * A project near the user; status is whether the user applied to join it.
     */
    public static class GroupListBean implements Serializable {

        private String groupID;
        private String groupName;
        private String groupImg;
        private String groupMsgID;
        private int groupType;
        private String address;
        private String city;
        private String district;
        private int status;

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public String getGroupMsgID() {
            return groupMsgID;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
