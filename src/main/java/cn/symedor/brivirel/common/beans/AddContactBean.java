/*
 * Mutable holder for IDs, counts and status values, extending BaseBean and marked Serializable.
 * Each getter returns its field as stored and each setter overwrites it, with no validation or
 * derived values. A field of the bean's own type lets one instance carry another as a nested
 * result, so a reply can use the same shape as the request it answers.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class AddContactBean extends BaseBean implements Serializable {
    private String clientID;
    private String groupID;
    private String messageID;
    private String requestID;
    private String groupName;
    private String dismissMsg;
    /**
     * Boxed Integer, so this and the other Integer fields stay null until set; unboxing a null
     * getter result into an int throws NullPointerException.
     */
    private Integer allNum;
    private Integer agree;
    private Integer disAgree;
    private String dismissID;
    private Integer dismissStatus;
    /**
     * Same type as the enclosing bean, so the nested object can itself hold a further
     * resultObject; nothing here limits that depth.
     */
    private AddContactBean resultObject;
    /**
     * Primitive int, unlike the boxed counters above, so it reads 0 rather than null when never
     * set.
     */
    private int cancelApply;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDismissMsg() {
        return dismissMsg;
    }

    public void setDismissMsg(String dismissMsg) {
        this.dismissMsg = dismissMsg;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getAgree() {
        return agree;
    }

    public void setAgree(Integer agree) {
        this.agree = agree;
    }

    public Integer getDisAgree() {
        return disAgree;
    }

    public void setDisAgree(Integer disAgree) {
        this.disAgree = disAgree;
    }

    public String getDismissID() {
        return dismissID;
    }

    public void setDismissID(String dismissID) {
        this.dismissID = dismissID;
    }

    public Integer getDismissStatus() {
        return dismissStatus;
    }

    public void setDismissStatus(Integer dismissStatus) {
        this.dismissStatus = dismissStatus;
    }

    public AddContactBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(AddContactBean resultObject) {
        this.resultObject = resultObject;
    }

    public int getCancelApply() {
        return cancelApply;
    }

    public void setCancelApply(int cancelApply) {
        this.cancelApply = cancelApply;
    }
}
