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

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(long confirmTime) {
            this.confirmTime = confirmTime;
        }

        public int getLastAlertType() {
            return lastAlertType;
        }

        public void setLastAlertType(int lastAlertType) {
            this.lastAlertType = lastAlertType;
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

        public String getCommentID() {
            return commentID;
        }

        public void setCommentID(String commentID) {
            this.commentID = commentID;
        }

        public String getMustArriveID() {
            return mustArriveID;
        }

        public void setMustArriveID(String mustArriveID) {
            this.mustArriveID = mustArriveID;
        }

        public String getGroupID() {
            return groupID;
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

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getToID() {
            return toID;
        }

        public void setToID(String toID) {
            this.toID = toID;
        }

        public String getToName() {
            return toName;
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

        public int getType() {
            return type;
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

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<String> attentionList) {
        this.attentionList = attentionList;
    }

    public List<String> getConfirmList() {
        return confirmList;
    }

    public void setConfirmList(List<String> confirmList) {
        this.confirmList = confirmList;
    }

    public List<AllConfirmListBean> getAllConfirmList() {
        return allConfirmList;
    }

    public void setAllConfirmList(List<AllConfirmListBean> allConfirmList) {
        this.allConfirmList = allConfirmList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }
}
