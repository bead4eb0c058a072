package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 授权通知 审批管理类 创建邀请群消息体
 */
@ToString
@EqualsAndHashCode
public class SubMsgGroupAdmin extends SubMsgBaseBean {
    @Expose
    @SerializedName("requestID")
    public String requestID;

    @Expose
    @SerializedName("groupID")
    public String groupID;

    @Expose
    @SerializedName("clientID")
    public String clientID;

    @Expose
    @SerializedName("createUID")
    public String createUID;

    @Expose
    @SerializedName("content")
    public String content;

    /**
     * Boxed so an absent type stays null; the helper methods below check it before unboxing.
     */
    @Expose
    @SerializedName("type")
    public Integer type;      //10、20 级别管理员，1、2 权限管理员

    @Expose
    @SerializedName("status")
    public Integer status;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateUID(String createUID) {
        this.createUID = createUID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public String getCreateUID() {
        return createUID;
    }

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Level admins use type 10 or 20; comparing the Integer with an int literal unboxes it, so a
     * null type is checked first and returns false here.
     */
    public boolean isLevelAdmin() {
        if (type != null && (type == 10 || type == 20)) {
            return true;
        }
        return false;
    }


    /**
     * Permission admins use type 1 or 2; the two ranges do not overlap, so at most one of the two
     * checks is true, and a null type returns false like isLevelAdmin.
     */
    public boolean isPermissionAdmin() {
        if (type != null && (type == 1 || type == 2)) {
            return true;
        }
        return false;
    }
}
