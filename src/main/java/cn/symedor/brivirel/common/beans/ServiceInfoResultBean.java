/*
 * Holds a service reply made of an int status, an info message and one nested ResultObjectBean
 * with assistant details; the field names match the keys in the sample shown in the class comment.
 * Both classes implement Serializable, so an instance and its nested bean are written together by
 * Java serialization.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class ServiceInfoResultBean implements Serializable {
    /**
     * status : 0
     * info : 操作成功
     * resultObject : {"groupID":"","assistantID":"0000000001","assistanName":"meet","assistantInfo":"meet","clientID":"","isMute":0,"recordID":null,"updateTime":null}
     */

    private int status;
    private String info;
    /**
     * Null until setResultObject is called; getResultObject hands back this same instance, so
     * changes made through it show in this bean.
     */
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

    /**
     * Static nested class, so it can be created on its own without an outer ServiceInfoResultBean
     * instance.
     */
    public static class ResultObjectBean implements Serializable {
        /**
         * groupID :
         * assistantID : 0000000001
         * assistanName : meet
         * assistantInfo : meet
         * clientID :
         * isMute : 0
         * recordID : null
         * updateTime : null
         */

        private String groupID;
        /**
         * Kept as a String so leading zeros survive: the sample id 0000000001 would become 1 if it
         * were stored as an int.
         */
        private String assistantID;
        private String assistanName;
        private String assistantInfo;
        private String clientID;
        /**
         * An int, so a value that is never set reads as 0, the same value the sample shows.
         */
        private int isMute;
        /**
         * Typed as Object and null in the sample; Java serialization of this bean fails at run
         * time if a value that is not Serializable is stored here or in updateTime.
         */
        private Object recordID;
        private Object updateTime;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getAssistantID() {
            return assistantID;
        }

        public void setAssistantID(String assistantID) {
            this.assistantID = assistantID;
        }

        public String getAssistanName() {
            return assistanName;
        }

        public void setAssistanName(String assistanName) {
            this.assistanName = assistanName;
        }

        public String getAssistantInfo() {
            return assistantInfo;
        }

        public void setAssistantInfo(String assistantInfo) {
            this.assistantInfo = assistantInfo;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public Object getRecordID() {
            return recordID;
        }

        public void setRecordID(Object recordID) {
            this.recordID = recordID;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
