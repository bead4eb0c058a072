package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class NewContactRedPointResultBean implements Serializable {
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
        private int unreadNum;
        private String conversation;

        public int getUnreadNum() {
            return unreadNum;
        }

        public String getConversation() {
            return conversation;
        }
    }
}
