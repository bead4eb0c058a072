package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import java.io.Serializable;

public class MustArriveDeleteBean implements Serializable {

    private String clientID;
    private String relationID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }
}
