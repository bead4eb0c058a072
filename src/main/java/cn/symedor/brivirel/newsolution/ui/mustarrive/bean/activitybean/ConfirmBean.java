/*
 * Carries two string identifiers, a client ID and a must-arrive message ID, as a getter/setter
 * bean. Both stay null until their setters run, and neither is checked.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

public class ConfirmBean {

    /**
     * clientID : 我的唯一标识
     * mustArriveID : 消息标识ID
     */

    private String clientID;
    private String mustArriveID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }
}
