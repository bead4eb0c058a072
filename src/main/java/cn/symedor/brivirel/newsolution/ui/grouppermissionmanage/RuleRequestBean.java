/*
 * Body of the group rule request: client ID, device type and group IDs, serialized to JSON by
 * GroupPermissionManage.
 */
package cn.symedor.brivirel.newsolution.ui.grouppermissionmanage;

import java.util.ArrayList;

public class RuleRequestBean {
    private String clientID;
    private int deviceType;
    /**
     * Raw list; GroupPermissionManage fills it with an ArrayList<String> of group IDs.
     */
    private ArrayList groupIDList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public ArrayList getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(ArrayList groupIDList) {
        this.groupIDList = groupIDList;
    }
}
