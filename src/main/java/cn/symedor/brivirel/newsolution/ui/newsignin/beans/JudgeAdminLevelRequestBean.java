package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class JudgeAdminLevelRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private int modelType;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }
}
