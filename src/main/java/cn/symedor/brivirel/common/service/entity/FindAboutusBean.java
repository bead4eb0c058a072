package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class FindAboutusBean implements Serializable {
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
        private Aboutus aboutus;

        public Aboutus getAboutus() {
            return aboutus;
        }

        public void setAboutus(Aboutus aboutus) {
            this.aboutus = aboutus;
        }
    }

    public static class Aboutus implements Serializable {
        private String tell;

        public String getTell() {
            return tell;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }
    }
}
