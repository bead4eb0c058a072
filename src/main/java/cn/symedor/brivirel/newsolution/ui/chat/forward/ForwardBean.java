/*
 * Describes one forward action for Gson: the message forwarded, the target and its type, and an
 * optional note. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package cn.symedor.brivirel.newsolution.ui.chat.forward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ForwardBean {
    //转发消息类型
    @Expose
    @SerializedName("forwardString")
    public String forwardString;

    //被转发消息ID
    @Expose
    @SerializedName("forwardMsgId")
    public String forwardMsgId;

    //转发的目标ID 如groupID和userID
    @Expose
    @SerializedName("forwardToId")
    public String forwardToId;

    //被转发者姓名
    @Expose
    @SerializedName("forwardtoName")
    public String forwardtoName;

    //转发的目标类型
    @Expose
    @SerializedName("forwardingToType")
    public int forwardingToType;

    //转发留言
    @Expose
    @SerializedName("forwardingLeaveMsg")
    public String forwardingLeaveMsg;
}
