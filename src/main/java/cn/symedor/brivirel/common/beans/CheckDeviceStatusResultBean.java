package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class CheckDeviceStatusResultBean implements Serializable {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
