package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {

    private String clientID;
    private String groupID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public BaseRequestBean build() {
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.setClientID(clientID);
            baseRequestBean.setGroupID(groupID);
            return baseRequestBean;
        }
    }
}
