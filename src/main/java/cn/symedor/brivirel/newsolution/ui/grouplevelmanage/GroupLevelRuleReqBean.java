package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

import java.io.Serializable;

public class GroupLevelRuleReqBean implements Serializable {

    private int deviceType;
    private int version;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
