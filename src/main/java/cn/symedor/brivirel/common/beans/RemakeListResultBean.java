package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class RemakeListResultBean implements Serializable {
    private int status;
    private String info;
    private List<RemakeInfoResultBean.ResultObjectBean> resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<RemakeInfoResultBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }
}
