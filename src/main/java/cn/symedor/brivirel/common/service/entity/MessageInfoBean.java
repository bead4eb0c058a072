package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class MessageInfoBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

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

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObject implements Serializable {
        private String auditCount;
        private String mCount;

        public String getAuditCount() {
            return auditCount;
        }

        public void setAuditCount(String auditCount) {
            this.auditCount = auditCount;
        }

        public String getMCount() {
            return mCount;
        }

        public void setMCount(String mCount) {
            this.mCount = mCount;
        }
    }
}
