/*
 * Carries a batch decision for one work group: clientID, groupID and two string lists, agreeList
 * and rejectList, as in the class comment. Callers fill it through the setters or the nested
 * Builder, whose build() hands every collected value to a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.util.ArrayList;

public class OrgStrBacthAdminApplyHandleRequestBean {


    /**
     * clientID : string
     * groupID : string
     * agreeList : ["string"]
     * rejectList : ["string"]
     */

    private String clientID;
    private String groupID;
    /**
     * Both lists are stored by reference, with no copy in the setters or the builder, so later
     * edits to the caller's list show up in this bean. Nothing checks either list for null or for
     * IDs that appear in both.
     */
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
     * Unset builder fields stay null and pass straight into the bean, and nothing here fills in
     * empty lists.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private ArrayList<String> agreeList;
        private ArrayList<String> rejectList;

        public static Builder anOrgStrBacthAdminApplyHandleRequestBean() {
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
         * Each call makes a new bean but hands it the same list objects, so two beans built from
         * one builder share their lists.
         */
        public OrgStrBacthAdminApplyHandleRequestBean build() {
            OrgStrBacthAdminApplyHandleRequestBean orgStrBacthAdminApplyHandleRequestBean = new OrgStrBacthAdminApplyHandleRequestBean();
            orgStrBacthAdminApplyHandleRequestBean.setClientID(clientID);
            orgStrBacthAdminApplyHandleRequestBean.setGroupID(groupID);
            orgStrBacthAdminApplyHandleRequestBean.setAgreeList(agreeList);
            orgStrBacthAdminApplyHandleRequestBean.setRejectList(rejectList);
            return orgStrBacthAdminApplyHandleRequestBean;
        }
    }
}
