package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class ModelManageRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private int modelType;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;
        private int modelType;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withModelType(int modelType) {
            this.modelType = modelType;
            return this;
        }

        public ModelManageRequestBean build() {
            ModelManageRequestBean modelManageRequestBean = new ModelManageRequestBean();
            modelManageRequestBean.setClientID(clientID);
            modelManageRequestBean.setGroupID(groupID);
            modelManageRequestBean.setModelType(modelType);
            return modelManageRequestBean;
        }
    }
}
