/*
 * Carries the body of group invitation, invite-code and join-request notices, mapped by Gson from
 * the JSON keys named in each annotation. Lombok's @ToString and @EqualsAndHashCode generate
 * toString, equals and hashCode from the fields declared here. By default they leave out
 * SubMsgBaseBean's fields, so two beans that differ only in base fields compare equal.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 邀请链接 邀请码群 消息体(也是群邀请确认通知和拒绝通知体）
 * 建群 10
 * 邀请 20
 * 同意 30
 * 拒绝 40 (加群拒绝，创建群拒绝)
 * 确认邀请 50
 * 拒绝邀请 60
 */
@ToString
@EqualsAndHashCode
public class SubMsgGroup extends SubMsgBaseBean {

    @Expose
    @SerializedName("groupID")
    public String groupID;      //群id 表示邀请码是哪个群

    @Expose
    @SerializedName("clientID")
    public String clientID;     //创建申请者

    @Expose
    @SerializedName("createUID")
    public String createUID;    //邀请者

    @Expose
    @SerializedName("inviteUserID")
    public String inviteUserID; //被邀请者（群属于创建者就是被邀人建群）

    /**
     * status is a boxed Integer, so a message without the key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("status")
    public Integer status;       //10 创建邀请码 ， 20 邀请， 30 申请入群同意、确认信息 ，40 拒绝

    @Expose
    @SerializedName("requestID")
    public String requestID;    //邀请码申请记录申请

    @Expose
    @SerializedName("content")
    public String content;      //验证信息 拒绝同意

    @Expose
    @SerializedName("addContent")
    public String addContent;   //创建群、建群申请的时候验证信息

    /**
     * agreeDisoveCount and groupMemCount are plain ints, so a missing key reads as 0, which is
     * neither of the listed switch values 10 and 20.
     */
    @Expose
    @SerializedName("agreeDisoveCount")
    public int agreeDisoveCount;    //同意发现群通知开关 10：打开 ，20：关闭

    @Expose
    @SerializedName("groupMemCount")
    public int groupMemCount;    //群人数


    public void setAddContent(String addContent) {
        this.addContent = addContent;
    }


    public void setAgreeDisoveCount(int agreeDisoveCount) {
        this.agreeDisoveCount = agreeDisoveCount;
    }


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

    public void setGroupMemCount(int groupMemCount) {
        this.groupMemCount = groupMemCount;
    }

    public void setInviteUserID(String inviteUserID) {
        this.inviteUserID = inviteUserID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getInviteUserID() {
        return inviteUserID;
    }

    /**
     * Returns the boxed value. Comparing it with == against another Integer compares references,
     * while comparing it with an int literal unboxes it and throws NullPointerException when it is
     * null.
     */
    public Integer getStatus() {
        return status;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getContent() {
        return content;
    }

    public String getAddContent() {
        return addContent;
    }

    public int getAgreeDisoveCount() {
        return agreeDisoveCount;
    }

    public int getGroupMemCount() {
        return groupMemCount;
    }
}
