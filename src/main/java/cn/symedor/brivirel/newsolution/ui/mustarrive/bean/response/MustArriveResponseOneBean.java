package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import java.io.Serializable;
import java.util.List;

public class MustArriveResponseOneBean implements Serializable {

    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public static class ResultObjectBean implements Serializable {

        private String mustArriveID;
        private List<AllConfirmListBean> allConfirmList;
        private List<CommentListBean> commentList;

        public static class AllConfirmListBean implements Serializable {

            private String clientID;
            private int status;
            private long confirmTime;
            private int lastAlertType;

            public int getStatus() {
                return status;
            }
        }

        public static class CommentListBean implements Serializable {

            private String commentID;
            private String mustArriveID;
            private String groupID;
            private String fromID;
            private String fromName;
            private String toID;
            private String toName;
            private String content;
            private long createTime;
            private int type;
            private List<String> imgs;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
