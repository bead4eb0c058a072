package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrUnActiveNoticeRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private int autoNotice;
    private ArrayList<String> noticeList;
    private int labour;

    public static final class Builder {
        private String clientID;
        private String groupID;
        private int autoNotice;
        private ArrayList<String> noticeList;
        private int labour;

        public Builder() {
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withAutoNotice(int autoNotice) {
            this.autoNotice = autoNotice;
            return this;
        }

        public Builder withNoticeList(ArrayList<String> noticeList) {
            this.noticeList = noticeList;
            return this;
        }

        public Builder withLabour(int labour) {
            this.labour = labour;
            return this;
        }

        public OrgStrUnActiveNoticeRequestBean build() {
            OrgStrUnActiveNoticeRequestBean bean = new OrgStrUnActiveNoticeRequestBean();
            bean.clientID = clientID;
            bean.groupID = groupID;
            bean.autoNotice = autoNotice;
            bean.noticeList = noticeList;
            bean.labour = labour;
            return bean;
        }
    }
}
