package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

// 某个群内文件夹的信息
public class McloudProjectGroupFileAndFolderListReqBean {
    private String clientID;
    private String groupID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public final static class Builder {
        private String clientID;
        private String groupID;

        public Builder() {
        }

        public Builder withClientID(String val) {
            clientID = val;
            return this;
        }

        public Builder withGroupID(String val) {
            groupID = val;
            return this;
        }

        public McloudProjectGroupFileAndFolderListReqBean build() {
            McloudProjectGroupFileAndFolderListReqBean bean = new McloudProjectGroupFileAndFolderListReqBean();
            bean.setClientID(clientID);
            bean.setGroupID(groupID);
            return bean;
        }
    }
}
