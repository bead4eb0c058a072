package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class BenefitInfoReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String modulePath;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }
}
