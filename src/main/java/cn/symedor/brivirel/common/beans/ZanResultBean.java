package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class ZanResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private String zanID;

        public String getZanID() {
            return zanID;
        }

        public void setZanID(String zanID) {
            this.zanID = zanID;
        }
    }
}
