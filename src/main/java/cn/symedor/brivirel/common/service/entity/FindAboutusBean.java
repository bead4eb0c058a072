package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class FindAboutusBean implements Serializable {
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
        private Aboutus aboutus;

        public Aboutus getAboutus() {
            return aboutus;
        }
    }

    public static class Aboutus implements Serializable {
        private String tell;

        public String getTell() {
            return tell;
        }
    }
}
