package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetPersonalBelongsBranchsResponseBean implements Serializable {

    private String depID;
    private String depName;

    public String getDepID() {
        return depID;
    }

    public String getDepName() {
        return depName;
    }
}
