package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.common.service.entity.LoginUser;

import java.io.Serializable;
import java.util.List;

public class WorkGroupProfileBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public static class ResultObjectBean implements Serializable {
        private GroupMsgBean groupMsg;

        public static class GroupMsgBean implements Serializable {
            private String groupId;
            private int groupMsgId;
            private String groupCreateUId;
            private String groupName;
            private String groupImg;
            private String createDate;
            private String modifyDate;
            private String memo;
            private String province;
            private String city;
            private String district;
            private String projectName;
            private String name;
            private String isTop;
            private String isJoin;
            private List<GroupMemberListBean> groupMemberList;

            public String getGroupId() {
                return groupId;
            }

            public int getGroupMsgId() {
                return groupMsgId;
            }

            public String getGroupCreateUId() {
                return groupCreateUId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public String getMemo() {
                return memo;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getName() {
                return name;
            }

            public String getIsTop() {
                return isTop;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public List<GroupMemberListBean> getGroupMemberList() {
                return groupMemberList;
            }

            public static class GroupMemberListBean implements Serializable {
                private String isMute;
                private LoginUser.ResultObjectEntity.ClientEntity client;

                public String getIsMute() {
                    return isMute;
                }

                public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                    return client;
                }
            }
        }
    }
}
