package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class GPASInfoResult implements Serializable {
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
        private List<GPASItem> gpasIDList;

        public List<GPASItem> getGpasIDList() {
            return gpasIDList;
        }

        public void setGpasIDList(List<GPASItem> gpasIDList) {
            this.gpasIDList = gpasIDList;
        }

        public static class GPASItem implements Serializable {
            private String gpasID;
            private String isMute;
            private String isTop;

            public String getGpasID() {
                return gpasID;
            }

            public void setGpasID(String gpasID) {
                this.gpasID = gpasID;
            }

            public String getIsMute() {
                return isMute;
            }

            public void setIsMute(String isMute) {
                this.isMute = isMute;
            }

            public String getIsTop() {
                return isTop;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
            }
        }
    }
}
