/*
 * Holds a response that lists groups: info and an int status at the top, and a ResultObject whose
 * only content is a list of GroupList records. Each GroupList stores one group's ids, name, image,
 * member count, location and flags as plain fields with paired getters and setters, with nothing
 * validated or derived. Both nested classes are inner, so they can only be created through an
 * existing GroupBaseBean instance. The ResultObject here is a separate type from the one in
 * FloorListBean even though the simple name is the same.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class GroupBaseBean {


    private String info;
    /**
     * Stored as given and not interpreted here; unset it reads as 0.
     */
    private int status;
    /**
     * Null until set, so reading groups requires two null checks: one on the result object and one
     * on its list.
     */
    private ResultObject resultObject;
    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }
    public ResultObject getResultObject() {
        return resultObject;
    }


    /**
     * Its only state is the group list, which stays null until setGroupList is called.
     */
    public class ResultObject {

        private List<GroupList> groupList;

        /**
         * Stores the reference without copying, so the caller and this object share the same list.
         */
        public void setGroupList(List<GroupList> groupList) {
            this.groupList = groupList;
        }

        public List<GroupList> getGroupList() {
            return groupList;
        }

    }

    /**
     * One group record. Every field defaults to null for strings and 0 for ints until its setter
     * runs.
     */
    public class GroupList {

        private String createDate;
        private String modifyDate;
        private String beginningDate;

        private String endingDate;
        /**
         * Ids use mixed types: groupMsgId and groupCreateUId are ints, while groupId and
         * newGroupId are strings. Compare each with the operation that fits its type.
         */
        private int groupMsgId;
        private String groupId;
        private int groupCreateUId;
        private String groupImg;
        private String groupName;
        /**
         * groupNumber is stored on its own; nothing keeps it in step with groupMemberList.
         */
        private int groupNumber;
        private int status;
        /**
         * isDel and isVip are ints, while isTop, isJoin and authentication are strings. Checks
         * must match each field's type, using == for the ints and equals for the strings.
         */
        private int isDel;
        private String memo;
        private int isVip;

        /**
         * province, city, district and address are independent strings; none is built from the
         * others.
         */
        private String province;
        private String city;
        private String district;
        private String address;
        private int type;
        /**
         * outDate and lastDate are kept as raw strings with no parsing or ordering check.
         */
        private String outDate;
        private String lastDate;
        private String projectName;
        private String newGroupId;

        private String isTop;
        /**
         * Despite its name this is one String, not a collection, so no list operations apply to
         * it.
         */
        private String groupMemberList;
        private String name;
        private String isJoin;
        private String authentication;
        /**
         * clientId and userId are strings here, while LoginUser's ClientEntity keeps clientId as
         * an int, so one must be converted before the two are compared.
         */
        private String clientId;
        private String userId;
        private String userName;
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
        public String getCreateDate() {
            return createDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }
        public String getModifyDate() {
            return modifyDate;
        }

        public void setBeginningDate(String beginningDate) {
            this.beginningDate = beginningDate;
        }
        public String getBeginningDate() {
            return beginningDate;
        }

        public void setEndingDate(String endingDate) {
            this.endingDate = endingDate;
        }
        public String getEndingDate() {
            return endingDate;
        }

        public void setGroupMsgId(int groupMsgId) {
            this.groupMsgId = groupMsgId;
        }
        public int getGroupMsgId() {
            return groupMsgId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
        public String getGroupId() {
            return groupId;
        }

        public void setGroupCreateUId(int groupCreateUId) {
            this.groupCreateUId = groupCreateUId;
        }
        public int getGroupCreateUId() {
            return groupCreateUId;
        }

        public void setGroupImg(String groupImg) {
            this.groupImg = groupImg;
        }
        public String getGroupImg() {
            return groupImg;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        public String getGroupName() {
            return groupName;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }
        public int getGroupNumber() {
            return groupNumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
        public int getIsDel() {
            return isDel;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
        public String getMemo() {
            return memo;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
        public int getIsVip() {
            return isVip;
        }

        public void setProvince(String province) {
            this.province = province;
        }
        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }
        public String getCity() {
            return city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
        public String getDistrict() {
            return district;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }
        public String getOutDate() {
            return outDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }
        public String getLastDate() {
            return lastDate;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
        public String getProjectName() {
            return projectName;
        }

        public void setNewGroupId(String newGroupId) {
            this.newGroupId = newGroupId;
        }
        public String getNewGroupId() {
            return newGroupId;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }
        public String getIsTop() {
            return isTop;
        }

        public void setGroupMemberList(String groupMemberList) {
            this.groupMemberList = groupMemberList;
        }
        public String getGroupMemberList() {
            return groupMemberList;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }
        public String getIsJoin() {
            return isJoin;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }
        public String getAuthentication() {
            return authentication;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
