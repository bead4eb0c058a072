package cn.symedor.brivirel.easeui.bean;

import java.io.Serializable;

/**
 * The envelope every legacy reply carries: status (0 is success) and the server's info text.
 */
public class BaseBean implements Serializable {
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
