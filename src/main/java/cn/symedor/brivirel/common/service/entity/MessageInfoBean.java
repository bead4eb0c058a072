package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class MessageInfoBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private String auditCount;
        private String mCount;

        public String getAuditCount() {
            return auditCount;
        }

        public String getMCount() {
            return mCount;
        }
    }
}
