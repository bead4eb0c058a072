package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrGroupAddUserResponseBean implements Serializable {

    private String clientID;

    public String getClientID() {
        return clientID;
    }
}
