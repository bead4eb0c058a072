package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class SignInDetailRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String signInID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setSignInID(String signInID) {
        this.signInID = signInID;
    }
}
