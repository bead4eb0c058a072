package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class UserListBean implements Serializable {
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
        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page implements Serializable {
        private int clientId;
        private String userName;
        private String img;

        public int getClientId() {
            return clientId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImg() {
            return img;
        }
    }
}
