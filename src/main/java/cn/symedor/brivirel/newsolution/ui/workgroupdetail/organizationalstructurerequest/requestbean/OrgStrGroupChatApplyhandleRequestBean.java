/*
 * Serializable request carrying a clientID and groupID, int type and isLabour values, and three
 * string lists for agree, reject and department ids. The nested Builder gathers the seven values
 * through chained with-calls, and build() creates a new bean and hands each value to its setter.
 * Nothing checks that the agree and reject lists are disjoint or non-empty, or that type holds any
 * particular value.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGroupChatApplyhandleRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    /**
     * type and isLabour are primitive ints, so an unset value is sent as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int type;
    private int isLabour;
    /**
     * All three lists are kept by reference: the bean, the builder and the caller end up holding
     * the same list objects, and any of them may be null.
     */
    private ArrayList<String> agreeList;
    private ArrayList<String> rejectList;
    private ArrayList<String> depIDList;

    public int getIsLabour() {
        return isLabour;
    }

    public void setIsLabour(int isLabour) {
        this.isLabour = isLabour;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public ArrayList<String> getDepIDList() {
        return depIDList;
    }

    public void setDepIDList(ArrayList<String> depIDList) {
        this.depIDList = depIDList;
    }


    /**
     * Mirrors the bean's seven fields. build() must set each one, so a field added to the bean
     * needs a matching builder field, a with-method and a setter call.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private int type;
        private int isLabour;
        private ArrayList<String> agreeList;
        private ArrayList<String> rejectList;
        private ArrayList<String> depIDList;

        public static Builder anOrgStrGroupChatApplyhandleRequestBean() {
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

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withIsLabour(int isLabour) {
            this.isLabour = isLabour;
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

        public Builder withDepIDList(ArrayList<String> depIDList) {
            this.depIDList = depIDList;
            return this;
        }

        /**
         * Returns a new bean on each call. Reusing the builder shares its lists with every bean
         * built from it.
         */
        public OrgStrGroupChatApplyhandleRequestBean build() {
            OrgStrGroupChatApplyhandleRequestBean orgStrGroupChatApplyhandleRequestBean = new OrgStrGroupChatApplyhandleRequestBean();
            orgStrGroupChatApplyhandleRequestBean.setClientID(clientID);
            orgStrGroupChatApplyhandleRequestBean.setGroupID(groupID);
            orgStrGroupChatApplyhandleRequestBean.setType(type);
            orgStrGroupChatApplyhandleRequestBean.setIsLabour(isLabour);
            orgStrGroupChatApplyhandleRequestBean.setAgreeList(agreeList);
            orgStrGroupChatApplyhandleRequestBean.setRejectList(rejectList);
            orgStrGroupChatApplyhandleRequestBean.setDepIDList(depIDList);
            return orgStrGroupChatApplyhandleRequestBean;
        }
    }
}
