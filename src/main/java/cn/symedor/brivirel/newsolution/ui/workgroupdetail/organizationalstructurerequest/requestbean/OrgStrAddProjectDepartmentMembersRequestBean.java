package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrAddProjectDepartmentMembersRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String userName;
    private String loginName;
    private String positionID;
    private String positionName;
    private String email;
    private String jobNumber;
    private ArrayList<String> depIDList;
    private int labour;
    private int addFrom;

    public static final class Builder {
        private String clientID;
        private String groupID;
        private String userName;
        private String loginName;
        private String positionID;
        private String positionName;
        private String email;
        private String jobNumber;
        private ArrayList<String> depIDList;
        private int labour;
        private int addFrom;

        public Builder() {
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder withLoginName(String loginName) {
            this.loginName = loginName;
            return this;
        }

        public Builder withPositionID(String positionID) {
            this.positionID = positionID;
            return this;
        }

        public Builder withPositionName(String positionName) {
            this.positionName = positionName;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
            return this;
        }

        public Builder withDepIDList(ArrayList<String> depIDList) {
            this.depIDList = depIDList;
            return this;
        }

        public Builder withLabour(int labour) {
            this.labour = labour;
            return this;
        }

        public Builder withAddFrom(int addFrom) {
            this.addFrom = addFrom;
            return this;
        }

        public OrgStrAddProjectDepartmentMembersRequestBean build() {
            OrgStrAddProjectDepartmentMembersRequestBean bean = new OrgStrAddProjectDepartmentMembersRequestBean();
            bean.clientID = clientID;
            bean.groupID = groupID;
            bean.userName = userName;
            bean.loginName = loginName;
            bean.positionID = positionID;
            bean.positionName = positionName;
            bean.email = email;
            bean.jobNumber = jobNumber;
            bean.depIDList = depIDList;
            bean.labour = labour;
            bean.addFrom = addFrom;
            return bean;
        }
    }
}
