package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class AllWorkGroup implements Serializable {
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
        private String groupId;
        private String groupName;
        private String groupImg;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }
    }
}
