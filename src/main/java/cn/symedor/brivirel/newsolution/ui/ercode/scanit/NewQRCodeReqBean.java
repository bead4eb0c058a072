package cn.symedor.brivirel.newsolution.ui.ercode.scanit;

// qrcode/info
public class NewQRCodeReqBean {
    private String clientID;
    private String groupID;
    private String qrcodeID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getQrcodeID() {
        return qrcodeID;
    }

    public void setQrcodeID(String qrcodeID) {
        this.qrcodeID = qrcodeID;
    }

}
