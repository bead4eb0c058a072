package cn.symedor.brivirel.easeui.bean;

import java.util.List;

/**
 * Reply of the message server's conversation and history lists: each item is one message in the same
 * shape as MessageExtBean, with Content left as the JSON structure until a caller decodes it.
 */
public class MessageConversationTempBean {
    private int status;
    private String info;
    private List<ResultObjectBean> resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Comparable<ResultObjectBean> {
        private int Version;
        private int BusinessType;
        private int MessageType;
        private String FromID;
        private String FromName;
        private String ToID;
        private String Conversation;
        private String MessageID;
        private String LocalID;
        private long Timestamp;
        private int ClientType;
        private String Title;
        private String IconImg;
        private int isRead;
        private Object Content;
        private String ShowDetailStr;

        public int getVersion() {
            return Version;
        }

        public int getBusinessType() {
            return BusinessType;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int messageType) {
            MessageType = messageType;
        }

        public String getFromID() {
            return FromID;
        }

        public String getFromName() {
            return FromName;
        }

        public String getToID() {
            return ToID;
        }

        public String getConversation() {
            return Conversation;
        }

        public String getMessageID() {
            return MessageID;
        }

        public void setMessageID(String messageID) {
            MessageID = messageID;
        }

        public String getLocalID() {
            return LocalID;
        }

        /** Oldest first: the inboxes show older pages above the newer ones. */
        @Override
        public int compareTo(ResultObjectBean other) {
            return Long.compare(Timestamp, other.Timestamp);
        }

        public long getTimestamp() {
            return Timestamp;
        }

        public int getClientType() {
            return ClientType;
        }

        public String getTitle() {
            return Title;
        }

        public String getIconImg() {
            return IconImg;
        }

        public int getIsRead() {
            return isRead;
        }

        public Object getContent() {
            return Content;
        }

        public void setContent(Object content) {
            Content = content;
        }

        public String getShowDetailStr() {
            return ShowDetailStr;
        }
    }
}
