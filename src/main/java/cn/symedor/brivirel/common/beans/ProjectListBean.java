package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Suppresses unused-member warnings, since many getters and setters have no caller in the shown
 * code.
 */
@SuppressWarnings("unused")
public class ProjectListBean extends BaseBean implements Serializable {

    private String clientID;
    /**
     * Declared as ArrayList rather than List, so callers and deserializers must supply an
     * ArrayList; null when the response carried no groups.
     */
    private ArrayList<GroupListBean> resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public ArrayList<GroupListBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(ArrayList<GroupListBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * A non-static inner class: every instance holds a reference to an enclosing ProjectListBean
     * and can only be created through one. Serializing it also serializes that outer instance, so
     * the outer class must stay Serializable.
     */
    public class GroupListBean implements Serializable {
        private String address;
        /**
         * Plain int fields default to 0 when a value is absent, so 0 cannot be told apart from a
         * missing value.
         */
        private int adminLevel;
        private String allChatGroupID;
        private int certLevel;
        private String city;
        private String cityCode;
        private String district;
        private String groupCreateUId;
        private String groupID;
        private String groupImg;
        private int groupMemNum;
        private String groupMsgID;
        private String groupName;
        private int groupType;
        /**
         * An int flag, not a boolean; the code sets no allowed range.
         */
        private int isMute;
        private int isTop;
        private String memo;
        private String notice;
        private PermissionBean permission;
        private String position;
        private String province;
        private String slogan;
        /**
         * Null unless set; callers must check before reading counters from it.
         */
        private UnreadBean unread;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAdminLevel() {
            return adminLevel;
        }

        public void setAdminLevel(int adminLevel) {
            this.adminLevel = adminLevel;
        }

        public int getCertLevel() {
            return certLevel;
        }

        public void setCertLevel(int certLevel) {
            this.certLevel = certLevel;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getGroupCreateUId() {
            return groupCreateUId;
        }

        public void setGroupCreateUId(String groupCreateUId) {
            this.groupCreateUId = groupCreateUId;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(String groupImg) {
            this.groupImg = groupImg;
        }

        public int getGroupMemNum() {
            return groupMemNum;
        }

        public void setGroupMemNum(int groupMemNum) {
            this.groupMemNum = groupMemNum;
        }

        public String getGroupMsgID() {
            return groupMsgID;
        }

        public void setGroupMsgID(String groupMsgID) {
            this.groupMsgID = groupMsgID;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public PermissionBean getPermission() {
            return permission;
        }

        public void setPermission(PermissionBean permission) {
            this.permission = permission;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public UnreadBean getUnread() {
            return unread;
        }

        public void setUnread(UnreadBean unread) {
            this.unread = unread;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getAllChatGroupID() {
            return allChatGroupID;
        }

        public void setAllChatGroupID(String allChatGroupID) {
            this.allChatGroupID = allChatGroupID;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Non-static inner class nested two levels deep, so an instance needs a GroupListBean,
         * which in turn needs a ProjectListBean; serialization carries both outer objects along.
         */
        public class UnreadBean implements Serializable {
            /**
             * apply is a plain int counter here, even though ApplyBean below has a breakdown with
             * three counters; no field in this class holds an ApplyBean.
             */
            private int apply;
            private int deviceUnread;
            private int logUnread;
            private int notice;
            private int planUnread;
            private int progress;
            /**
             * The spelling qulity is kept in the field, getter and setter; renaming any of them
             * changes the bean property name that reflection-based mapping looks for.
             */
            private int qulity;
            private int reportUnread;
            private int weather;

            public int getPlanUnread() {
                return planUnread;
            }

            public void setPlanUnread(int planUnread) {
                this.planUnread = planUnread;
            }

            public int getDeviceUnread() {
                return deviceUnread;
            }

            public void setDeviceUnread(int deviceUnread) {
                this.deviceUnread = deviceUnread;
            }

            public int getLogUnread() {
                return logUnread;
            }

            public void setLogUnread(int logUnread) {
                this.logUnread = logUnread;
            }

            public int getReportUnread() {
                return reportUnread;
            }

            public void setReportUnread(int reportUnread) {
                this.reportUnread = reportUnread;
            }

            public int getNotice() {
                return notice;
            }

            public void setNotice(int notice) {
                this.notice = notice;
            }

            public int getQulity() {
                return qulity;
            }

            public void setQulity(int qulity) {
                this.qulity = qulity;
            }

            public int getApply() {
                return apply;
            }

            public void setApply(int apply) {
                this.apply = apply;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getWeather() {
                return weather;
            }

            public void setWeather(int weather) {
                this.weather = weather;
            }

            /**
             * Nested three levels deep and non-static, so it can only be created through an
             * UnreadBean instance. Nothing in the shown code refers to it.
             */
            public class ApplyBean implements Serializable {

                /**
                 * Capitalized field names; the getters still expose bean properties approver, cc
                 * and launch, so mapping by field name and mapping by property name give different
                 * keys.
                 */
                private int Approver;
                private int CC;
                private int Launch;

                public int getApprover() {
                    return Approver;
                }

                public void setApprover(int Approver) {
                    this.Approver = Approver;
                }

                public int getCC() {
                    return CC;
                }

                public void setCC(int CC) {
                    this.CC = CC;
                }

                public int getLaunch() {
                    return Launch;
                }

                public void setLaunch(int Launch) {
                    this.Launch = Launch;
                }
            }
        }

        /**
         * Non-static inner class, so serializing it pulls in its GroupListBean and ProjectListBean
         * as well.
         */
        public class PermissionBean implements Serializable {
            private int progress;
            private int quality;

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getQuality() {
                return quality;
            }

            public void setQuality(int quality) {
                this.quality = quality;
            }
        }
    }
}
