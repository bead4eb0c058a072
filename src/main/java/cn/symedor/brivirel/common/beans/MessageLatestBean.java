package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MessageLatestBean extends BaseBean implements Serializable {
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private int unreadNum;
        private MsgBean msg;

        public int getUnreadNum() {
            return unreadNum;
        }

        public MsgBean getMsg() {
            return msg;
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

            public String getLocalID() {
                return localID;
            }

            public String getConversation() {
                return conversation;
            }

            public String getFromID() {
                return fromID;
            }

            public String getFromName() {
                return fromName;
            }

            public String getToID() {
                return toID;
            }

            public String getIconImg() {
                return iconImg;
            }

            public String getTitle() {
                return title;
            }

            public int getBusinessType() {
                return businessType;
            }

            public int getMessageType() {
                return messageType;
            }

            public int getClientType() {
                return clientType;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public int getVersion() {
                return version;
            }

            public String getShowDetailStr() {
                return showDetailStr;
            }

            public ContentBean getContent() {
                return content;
            }

            public static class ContentBean implements Serializable {
                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
