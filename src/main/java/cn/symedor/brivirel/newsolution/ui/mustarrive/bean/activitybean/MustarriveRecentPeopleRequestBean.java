package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import java.io.Serializable;

public class MustarriveRecentPeopleRequestBean implements Serializable {

    private String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
