package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MessageLatestBean extends BaseBean implements Serializable {
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private int unreadNum;
        private MsgBean msg;

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        public static class MsgBean implements Serializable {
            private String messageID;
            private String localID;
            private String conversation;
            private String fromID;
            private String fromName;
            private String toID;
            private String iconImg;
            private String title;
            private int businessType;
            private int messageType;
            private int clientType;
            private long timestamp;
            private int version;
            private String showDetailStr;
            private ContentBean content;

            public String getMessageID() {
                return messageID;
            }

            public void setMessageID(String messageID) {
                this.messageID = messageID;
            }

            public String getLocalID() {
                return localID;
            }

            public void setLocalID(String localID) {
                this.localID = localID;
            }

            public String getConversation() {
                return conversation;
            }

            public void setConversation(String conversation) {
                this.conversation = conversation;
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

            public String getIconImg() {
                return iconImg;
            }

            public void setIconImg(String iconImg) {
                this.iconImg = iconImg;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public int getClientType() {
                return clientType;
            }

            public void setClientType(int clientType) {
                this.clientType = clientType;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getShowDetailStr() {
                return showDetailStr;
            }

            public void setShowDetailStr(String showDetailStr) {
                this.showDetailStr = showDetailStr;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public static class ContentBean implements Serializable {
                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
