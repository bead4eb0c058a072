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

    public String getInfo() {
        return info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private Opinion opinion;

        public Opinion getOpinion() {
            return opinion;
        }
    }

    public static class Opinion implements Serializable {
        private String content;
        private String createDate;
        private List<ReplyList> replyList;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<ReplyList> getReplyList() {
            return replyList;
        }
    }

    public static class ReplyList implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
