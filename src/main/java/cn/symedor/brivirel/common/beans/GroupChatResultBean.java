/*
 * Response wrapper for the group chat list: info, status and a result object that itself holds the
 * list. So the list sits one level deeper than in BuildingListResultBean, where resultObject is
 * the list directly. Each chat entry holds a name, client ID, creation type, chat ID, group type
 * and image value.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊列表bean
 */
public class GroupChatResultBean implements Serializable {

    /**
     * info : 获取成功
     * resultObject : {"groupChat":[{"clientID":"100068","createType":1,"groupChatID":"g9af6bc3d14e24834ab6278a6c6b37cbc","groupType":1,"img":""},{"chatName":"老板","clientID":"100083","createType":0,"groupChatID":"12710424a46e64850195f97d31c5791c5","groupType":2,"img":"100083|5a7037a3baaa0INT_1517667746958.jpg"}]}
     * status : 1
     */

    private String info;
    /**
     * An object, not a list; callers reach the chats through getResultObject().getGroupChat(), and
     * either step can be null.
     */
    private ResultObjectBean resultObject;
    /**
     * Primitive int, so it reads 0 when the field is missing.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultObjectBean implements Serializable {
        /**
         * Null when absent; an empty list means a reply with no chats.
         */
        private List<GroupChatBean> groupChat;

        public List<GroupChatBean> getGroupChat() {
            return groupChat;
        }

        public void setGroupChat(List<GroupChatBean> groupChat) {
            this.groupChat = groupChat;
        }

        public static class GroupChatBean implements Serializable {
            /**
             * clientID : 100068
             * createType : 1
             * groupChatID : g9af6bc3d14e24834ab6278a6c6b37cbc
             * groupType : 1
             * img :
             */

            private String chatName;
            private String clientID;
            /**
             * Primitive ints, as is groupType, defaulting to 0 when missing.
             */
            private int createType;
            private String groupChatID;
            private int groupType;
            /**
             * Stored as received; the sample shows it may be an empty string.
             */
            private String img;

            public String getChatName() {
                return chatName;
            }

            public void setChatName(String chatName) {
                this.chatName = chatName;
            }

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public int getCreateType() {
                return createType;
            }

            public void setCreateType(int createType) {
                this.createType = createType;
            }

            public String getGroupChatID() {
                return groupChatID;
            }

            public void setGroupChatID(String groupChatID) {
                this.groupChatID = groupChatID;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
