/*
 * Has the same shape as the admin-application batch bean, here for model applications: clientID,
 * groupID and two string lists, agreeList and rejectList, filled through the setters or the nested
 * Builder. It implements Serializable, and every field is a String or an ArrayList of String, both
 * serializable, so an instance can go through Java object serialization.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing fields changes that value, and older serialized forms then no longer read back.
 */
public class OrgStrBacthModelApplyHandleRequestBean implements Serializable {

    /**
     * clientID : string
     * groupID : string
     * agreeList : ["string"]
     * rejectList : ["string"]
     */

    private String clientID;
    private String groupID;
    private ArrayList<String> agreeList;
    private ArrayList<String> rejectList;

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

    public ArrayList<String> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(ArrayList<String> agreeList) {
        this.agreeList = agreeList;
    }

    public ArrayList<String> getRejectList() {
        return rejectList;
    }

    public void setRejectList(ArrayList<String> rejectList) {
        this.rejectList = rejectList;
    }

    /**
     * The Builder itself is not Serializable; only the beans it produces are.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private ArrayList<String> agreeList;
        private ArrayList<String> rejectList;

        public static Builder anOrgStrBacthModelApplyHandleRequestBean() {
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

        public Builder withAgreeList(ArrayList<String> agreeList) {
            this.agreeList = agreeList;
            return this;
        }

        public Builder withRejectList(ArrayList<String> rejectList) {
            this.rejectList = rejectList;
            return this;
        }

        /**
         * Lists pass by reference from the builder to the bean, so changing a list after build()
         * also changes the built bean.
         */
        public OrgStrBacthModelApplyHandleRequestBean build() {
            OrgStrBacthModelApplyHandleRequestBean orgStrBacthModelApplyHandleRequestBean = new OrgStrBacthModelApplyHandleRequestBean();
            orgStrBacthModelApplyHandleRequestBean.setClientID(clientID);
            orgStrBacthModelApplyHandleRequestBean.setGroupID(groupID);
            orgStrBacthModelApplyHandleRequestBean.setAgreeList(agreeList);
            orgStrBacthModelApplyHandleRequestBean.setRejectList(rejectList);
            return orgStrBacthModelApplyHandleRequestBean;
        }
    }
}
