package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;
import java.util.List;

public class MsgDetail implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<MessageInfoListBean> messageInfoList;

        public List<MessageInfoListBean> getMessageInfoList() {
            return messageInfoList;
        }

        public static class MessageInfoListBean implements Serializable {
            private String messageId;
            private int clientId;
            private String groupId;
            private int applyId;
            private String name;
            private String image;
            private String content;
            private String createDate;
            private int status;
            private ClientBean client;
            private MessageItemBean messageItem;

            public String getMessageId() {
                return messageId;
            }

            public int getClientId() {
                return clientId;
            }

            public String getGroupId() {
                return groupId;
            }

            public int getApplyId() {
                return applyId;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getStatus() {
                return status;
            }

            public ClientBean getClient() {
                return client;
            }

            public MessageItemBean getMessageItem() {
                return messageItem;
            }

            public static class ClientBean implements Serializable {
                private String userName;
                private String sex;
                private String clientCode;

                public String getUserName() {
                    return userName;
                }

                public String getSex() {
                    return sex;
                }

                public String getClientCode() {
                    return clientCode;
                }
            }

            public static class MessageItemBean implements Serializable {
                private int rateUp;
                private int rateDown;

                public int getRateUp() {
                    return rateUp;
                }

                public int getRateDown() {
                    return rateDown;
                }
            }
        }
    }
}
