package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class ProgressCountResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
