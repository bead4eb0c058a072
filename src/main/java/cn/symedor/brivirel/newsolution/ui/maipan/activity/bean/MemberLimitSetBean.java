package cn.symedor.brivirel.newsolution.ui.maipan.activity.bean;

import java.util.ArrayList;

// 权限设置页选中的成员
public class MemberLimitSetBean {
    private String createClientID;
    private ArrayList<String> clientIDList;

    public String getCreateClientID() {
        return createClientID;
    }

    public void setCreateClientID(String createClientID) {
        this.createClientID = createClientID;
    }

    public ArrayList<String> getClientIDList() {
        return clientIDList;
    }

    public void setClientIDList(ArrayList<String> clientIDList) {
        this.clientIDList = clientIDList;
    }

}
