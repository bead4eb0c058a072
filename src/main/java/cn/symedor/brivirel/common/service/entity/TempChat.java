package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class TempChat implements Serializable {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
