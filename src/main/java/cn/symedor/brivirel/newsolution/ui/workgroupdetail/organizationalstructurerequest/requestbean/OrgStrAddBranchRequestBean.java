/*
 * Holds the request body for adding a department to a work group, with the fields listed in the
 * class comment: clientID, groupID, the new depName, the parentDepID it sits under, and an int
 * labour value. Values are either set one by one through the setters or collected in the nested
 * Builder, whose build() copies them into a fresh bean.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

public class OrgStrAddBranchRequestBean {
    /**
     * clientID : string
     * groupID : string
     * depName : string
     * parentDepID : string
     * labour : int
     */

    private String clientID;
    private String groupID;
    private String depName;
    private String parentDepID;

    /**
     * Because labour is a primitive int, it is 0 unless set. Every other field stays null when its
     * setter or builder method is never called.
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

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getParentDepID() {
        return parentDepID;
    }

    public void setParentDepID(String parentDepID) {
        this.parentDepID = parentDepID;
    }

    /**
     * Each build() creates a new bean from the builder's current values. The builder keeps those
     * values, so calling build() again yields another bean with the same contents.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private String depName;
        private String parentDepID;
        private int labour;

        public static Builder anOrgStrAddBranchRequestBean() {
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

        public Builder withDepName(String depName) {
            this.depName = depName;
            return this;
        }

        public Builder withParentDepID(String parentDepID) {
            this.parentDepID = parentDepID;
            return this;
        }

        public Builder withLabour(int labour) {
            this.labour = labour;
            return this;
        }

        /**
         * Copies all five fields through the public setters, so a field the caller skipped goes
         * out as null or, for labour, as 0.
         */
        public OrgStrAddBranchRequestBean build() {
            OrgStrAddBranchRequestBean orgStrAddBranchRequestBean = new OrgStrAddBranchRequestBean();
            orgStrAddBranchRequestBean.setClientID(clientID);
            orgStrAddBranchRequestBean.setGroupID(groupID);
            orgStrAddBranchRequestBean.setDepName(depName);
            orgStrAddBranchRequestBean.setParentDepID(parentDepID);
            orgStrAddBranchRequestBean.setLabour(labour);
            return orgStrAddBranchRequestBean;
        }
    }
}
