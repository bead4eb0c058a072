/*
 * Carries the data for editing one member's record in a group: clientID, groupID, the member's
 * client id, phone number, job number, email, a position id and a list of department ids. The
 * nested Builder collects these through chained with-methods, and build() creates a new bean and
 * pushes every builder field in through its setter, in declaration order. No field is validated or
 * required, so any field left unset reaches the bean as null.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.util.ArrayList;

/**
 * All fields are references, so a freshly constructed bean holds null in each until a setter or
 * build() fills it.
 */
public class OrgStrEditSingleMemberInfoRequestBean {
    private String clientID;
    private String groupID;
    /**
     * memberClientID and clientID are both plain strings with nothing tying them together. build()
     * copies each to its own setter, so passing them to the wrong with-method compiles and goes
     * unnoticed.
     */
    private String memberClientID;
    private String phoneNumber;
    private String jobNumber;
    private String email;
    private String positionID;
    /**
     * Held by reference: the getter hands back the very list given to the setter or builder, so
     * editing that list afterwards changes what this bean carries.
     */
    private ArrayList<String> depIDList;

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

    public String getMemberClientID() {
        return memberClientID;
    }

    public void setMemberClientID(String memberClientID) {
        this.memberClientID = memberClientID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPositionID() {
        return positionID;
    }

    public void setPositionID(String positionID) {
        this.positionID = positionID;
    }

    public ArrayList<String> getDepIDList() {
        return depIDList;
    }

    public void setDepIDList(ArrayList<String> depIDList) {
        this.depIDList = depIDList;
    }


    /**
     * Fields match the bean's one for one. Each with-method stores its argument and returns this,
     * so calls chain in any order and a repeated call keeps the last value.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private String memberClientID;
        private String phoneNumber;
        private String jobNumber;
        private String email;
        private String positionID;
        private ArrayList<String> depIDList;

        public static Builder anOrgStrEditSingleMemberInfoRequestBean() {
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

        public Builder withMemberClientID(String memberClientID) {
            this.memberClientID = memberClientID;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder withJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withPositionID(String positionID) {
            this.positionID = positionID;
            return this;
        }

        public Builder withDepIDList(ArrayList<String> depIDList) {
            this.depIDList = depIDList;
            return this;
        }

        /**
         * Creates a new bean on every call through the no-argument constructor and setters. The
         * builder keeps its state, so calling build() twice yields two beans sharing one
         * depIDList.
         */
        public OrgStrEditSingleMemberInfoRequestBean build() {
            OrgStrEditSingleMemberInfoRequestBean orgStrEditSingleMemberInfoRequestBean = new OrgStrEditSingleMemberInfoRequestBean();
            orgStrEditSingleMemberInfoRequestBean.setClientID(clientID);
            orgStrEditSingleMemberInfoRequestBean.setGroupID(groupID);
            orgStrEditSingleMemberInfoRequestBean.setMemberClientID(memberClientID);
            orgStrEditSingleMemberInfoRequestBean.setPhoneNumber(phoneNumber);
            orgStrEditSingleMemberInfoRequestBean.setJobNumber(jobNumber);
            orgStrEditSingleMemberInfoRequestBean.setEmail(email);
            orgStrEditSingleMemberInfoRequestBean.setPositionID(positionID);
            orgStrEditSingleMemberInfoRequestBean.setDepIDList(depIDList);
            return orgStrEditSingleMemberInfoRequestBean;
        }
    }
}
