package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

// 所有项目组的文件夹列表
public class McloudAllGroupListReqBean {
    private String clientID;
    private ArrayList<String> groupIDList;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupIDList(ArrayList<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public final static class Builder {
        private String clientID;
        private ArrayList<String> groupIDList;

        public Builder() {
        }

        public Builder withClientID(String val) {
            clientID = val;
            return this;
        }

        public Builder withGroupIDList(ArrayList<String> val) {
            groupIDList = val;
            return this;
        }

        public McloudAllGroupListReqBean build() {
            McloudAllGroupListReqBean bean = new McloudAllGroupListReqBean();
            bean.setClientID(clientID);
            bean.setGroupIDList(groupIDList);
            return bean;
        }
    }
}
