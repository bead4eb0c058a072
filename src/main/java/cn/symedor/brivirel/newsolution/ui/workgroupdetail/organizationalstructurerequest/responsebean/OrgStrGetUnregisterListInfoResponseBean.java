package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetUnregisterListInfoResponseBean implements Serializable {

    private String clientID;
    private String userName;
    private String img;

    public String getClientID() {
        return clientID;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }
}
