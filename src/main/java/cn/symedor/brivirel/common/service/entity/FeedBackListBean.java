package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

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

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObject implements Serializable {
        private Opinion opinion;

        public Opinion getOpinion() {
            return opinion;
        }

        public void setOpinion(Opinion opinion) {
            this.opinion = opinion;
        }
    }

    public static class Opinion implements Serializable {
        private String content;
        private String createDate;
        private List<ReplyList> replyList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<ReplyList> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyList> replyList) {
            this.replyList = replyList;
        }
    }

    public static class ReplyList implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
