package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrCreateSubGroupResponseBean implements Serializable {

    private String groupID;

    public String getGroupID() {
        return groupID;
    }
}
