package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class PandoraResultBean implements Serializable {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
