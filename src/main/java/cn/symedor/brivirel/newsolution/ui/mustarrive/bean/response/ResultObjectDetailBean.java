package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

import java.io.Serializable;
import java.util.List;

public class ResultObjectDetailBean implements Serializable {

    public Object body;
    private String mustArriveID;
    private String relationID;
    private String postClientID;
    private String titleStr;
    private int type;
    private int sendType;
    private int status;
    private long postTime;
    private List<String> imgs;
    private List<String> attentionList;
    private List<String> confirmList;
    private List<AllConfirmListBean> allConfirmList;
    private List<CommentListBean> commentList;

    public static class AllConfirmListBean implements Serializable {

        private String clientID;
        private int status;
        private long confirmTime;
        private int lastAlertType;

        public String getClientID() {
            return clientID;
        }

        public int getStatus() {
            return status;
        }

        public long getConfirmTime() {
            return confirmTime;
        }

        public int getLastAlertType() {
            return lastAlertType;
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

        public void setCommentID(String commentID) {
            this.commentID = commentID;
        }

        public void setMustArriveID(String mustArriveID) {
            this.mustArriveID = mustArriveID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getFromID() {
            return fromID;
        }

        public void setFromID(String fromID) {
            this.fromID = fromID;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setToID(String toID) {
            this.toID = toID;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public String getRelationID() {
        return relationID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public int getType() {
        return type;
    }

    public int getSendType() {
        return sendType;
    }

    public int getStatus() {
        return status;
    }

    public long getPostTime() {
        return postTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getAttentionList() {
        return attentionList;
    }

    public List<String> getConfirmList() {
        return confirmList;
    }

    public List<AllConfirmListBean> getAllConfirmList() {
        return allConfirmList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }
}
