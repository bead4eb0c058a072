package cn.symedor.brivirel.newsolution.ui.ercode.scanit;

// qrcode/info 的返回: body is Base64 JSON
public class NewQRCodeRepBean {
    private int actionType;
    private String body;

    public int getActionType() {
        return actionType;
    }

    public String getBody() {
        return body;
    }
}
