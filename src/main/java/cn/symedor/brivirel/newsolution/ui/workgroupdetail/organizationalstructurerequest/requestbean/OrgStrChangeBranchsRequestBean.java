/*
 * Request body for moving members between departments in a batch, matching the schema in the class
 * comment. Alongside clientID, groupID and an int labour value, it carries moveClientIDList and
 * moveToDepList as string lists. It is filled through the setters or the nested Builder, whose
 * build() copies every collected field onto a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.util.ArrayList;

public class OrgStrChangeBranchsRequestBean {

    /**
     * clientID : string
     * groupID : string
     * moveClientIDList : ["string"]
     * moveToDepList : ["string"]
     * labour : int
     */

    private String clientID;
    private String groupID;
    /**
     * The bean does not relate the two lists to each other, and nothing checks that they are
     * non-null, non-empty or of equal length. For example, a list of 3 clients and a list of 1
     * department go out exactly as given.
     */
    private ArrayList<String> moveClientIDList;
    private ArrayList<String> moveToDepList;

    /**
     * As a primitive, labour reads 0 when neither setLabour nor withLabour was called.
     */
    private int labour;

    public int getLabour() {
        return labour;
    }

    public void setLabour(int labour) {
        this.labour = labour;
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

    public ArrayList<String> getMoveClientIDList() {
        return moveClientIDList;
    }

    public void setMoveClientIDList(ArrayList<String> moveClientIDList) {
        this.moveClientIDList = moveClientIDList;
    }

    public ArrayList<String> getMoveToDepList() {
        return moveToDepList;
    }

    public void setMoveToDepList(ArrayList<String> moveToDepList) {
        this.moveToDepList = moveToDepList;
    }

    /**
     * Fields start as null or 0. Each with method overwrites one field and returns the same
     * builder, so calls can be chained.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private ArrayList<String> moveClientIDList;
        private ArrayList<String> moveToDepList;
        private int labour;

        public static Builder anOrgStrChangeBranchsRequestBean() {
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

        public Builder withMoveClientIDList(ArrayList<String> moveClientIDList) {
            this.moveClientIDList = moveClientIDList;
            return this;
        }

        public Builder withMoveToDepList(ArrayList<String> moveToDepList) {
            this.moveToDepList = moveToDepList;
            return this;
        }

        public Builder withLabour(int labour) {
            this.labour = labour;
            return this;
        }

        /**
         * Assigns the list references as they are, so the caller's lists and the bean's lists are
         * the same objects.
         */
        public OrgStrChangeBranchsRequestBean build() {
            OrgStrChangeBranchsRequestBean orgStrChangeBranchsRequestBean = new OrgStrChangeBranchsRequestBean();
            orgStrChangeBranchsRequestBean.setClientID(clientID);
            orgStrChangeBranchsRequestBean.setGroupID(groupID);
            orgStrChangeBranchsRequestBean.setMoveClientIDList(moveClientIDList);
            orgStrChangeBranchsRequestBean.setMoveToDepList(moveToDepList);
            orgStrChangeBranchsRequestBean.setLabour(labour);
            return orgStrChangeBranchsRequestBean;
        }
    }
}
