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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private List<MessageInfoListBean> messageInfoList;

        public List<MessageInfoListBean> getMessageInfoList() {
            return messageInfoList;
        }

        public void setMessageInfoList(List<MessageInfoListBean> messageInfoList) {
            this.messageInfoList = messageInfoList;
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

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public int getClientId() {
                return clientId;
            }

            public void setClientId(int clientId) {
                this.clientId = clientId;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public ClientBean getClient() {
                return client;
            }

            public void setClient(ClientBean client) {
                this.client = client;
            }

            public MessageItemBean getMessageItem() {
                return messageItem;
            }

            public void setMessageItem(MessageItemBean messageItem) {
                this.messageItem = messageItem;
            }

            public static class ClientBean implements Serializable {
                private String userName;
                private String sex;
                private String clientCode;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getClientCode() {
                    return clientCode;
                }

                public void setClientCode(String clientCode) {
                    this.clientCode = clientCode;
                }
            }

            public static class MessageItemBean implements Serializable {
                private int rateUp;
                private int rateDown;

                public int getRateUp() {
                    return rateUp;
                }

                public void setRateUp(int rateUp) {
                    this.rateUp = rateUp;
                }

                public int getRateDown() {
                    return rateDown;
                }

                public void setRateDown(int rateDown) {
                    this.rateDown = rateDown;
                }
            }
        }
    }
}
