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

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<GPASItem> gpasIDList;

        public List<GPASItem> getGpasIDList() {
            return gpasIDList;
        }

        public static class GPASItem implements Serializable {
            private String gpasID;
            private String isMute;
            private String isTop;

            public String getGpasID() {
                return gpasID;
            }

            public String getIsMute() {
                return isMute;
            }

            public String getIsTop() {
                return isTop;
            }
        }
    }
}
