package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class CodeBean implements Serializable {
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
        private String code;

        public String getCode() {
            return code;
        }
    }
}
