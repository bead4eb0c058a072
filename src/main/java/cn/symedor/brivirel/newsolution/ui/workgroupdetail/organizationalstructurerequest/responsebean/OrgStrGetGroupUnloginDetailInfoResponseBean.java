package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetGroupUnloginDetailInfoResponseBean implements Serializable {

    private String clientID;
    private String userName;
    private String img;
    private String position;
    private int isActive;
    private String timestamp;

    public String getClientID() {
        return clientID;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getPosition() {
        return position;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
