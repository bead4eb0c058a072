package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRedPacketsReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private ArrayList<String> attachData;
    private ArrayList rules;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAttachData(ArrayList<String> attachData) {
        this.attachData = attachData;
    }

    public void setRules(ArrayList rules) {
        this.rules = rules;
    }
}
