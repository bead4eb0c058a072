package cn.symedor.brivirel.newsolution.ui.ercode.scanit;

// qrcode/info
public class NewQRCodeReqBean {
    private String clientID;
    private String groupID;
    private String qrcodeID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setQrcodeID(String qrcodeID) {
        this.qrcodeID = qrcodeID;
    }
}
