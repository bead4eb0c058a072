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
        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }

        public void setPage(List<Page> page) {
            this.page = page;
        }
    }

    public static class Page implements Serializable {
        private String groupId;
        private String groupName;
        private String groupImg;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(String groupImg) {
            this.groupImg = groupImg;
        }
    }
}
