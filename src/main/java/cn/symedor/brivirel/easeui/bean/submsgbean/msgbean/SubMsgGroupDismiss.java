/*
 * Carries a group-dismissal message in public fields that Gson fills by the JSON keys named in
 * each @SerializedName; the @Expose marks only matter when the Gson instance is built to exclude
 * fields without that annotation.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgGroupDismiss extends SubMsgBaseBean {
    /**
     * 提出解散申请的群成员ID
     */
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("dismissID")
    public String dismissID;
    @Expose
    @SerializedName("groupID")
    public String groupID;
    /**
     * 同意解散的成员数量
     */
    @Expose
    @SerializedName("agreeDisoveCount")
    public int agreeDisoveCount;
    /**
     * 群成员数量
     */
    @Expose
    @SerializedName("groupMemCount")
    public int groupMemCount;
    /**
     * 提出解散申请的群成员ID
     */
    @Expose
    @SerializedName("createUID")
    public String createUID;
    /**
     * 同意的群成员ID，用逗号分隔
     */
    @Expose
    @SerializedName("inviteUserID")
    public String inviteUserID;
    @Expose
    @SerializedName("dismissMsg")
    public String dismissMsg;
    @Expose
    @SerializedName("dismissStatus")
    public int dismissStatus;
    @Expose
    @SerializedName("dismissTime")
    public String dismissTime;
    /**
     * Boxed Integer, unlike the int dismissStatus above, so a message without a "status" key
     * leaves this null rather than 0; code that unboxes it must check for null first.
     */
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("requestID")
    public String requestID;
}
