package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrRemoveGroupApplyRequsetBean implements Serializable {

    private String clientID;
    private String groupID;
    private int type;
    private ArrayList<String> removeApplyIDList;

    public static final class Builder {
        private String clientID;
        private String groupID;
        private int type;
        private ArrayList<String> removeApplyIDList;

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

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withRemoveApplyIDList(ArrayList<String> removeApplyIDList) {
            this.removeApplyIDList = removeApplyIDList;
            return this;
        }

        public OrgStrRemoveGroupApplyRequsetBean build() {
            OrgStrRemoveGroupApplyRequsetBean bean = new OrgStrRemoveGroupApplyRequsetBean();
            bean.clientID = clientID;
            bean.groupID = groupID;
            bean.type = type;
            bean.removeApplyIDList = removeApplyIDList;
            return bean;
        }
    }
}
