package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrGetGroupQRCodeResponseBean implements Serializable {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
