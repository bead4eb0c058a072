/*
 * Describes one chat message as Gson maps it to JSON: each field is read and written under the
 * capitalized key named in @SerializedName, and the generic content field holds a payload whose
 * type the caller chooses.
 */
package cn.symedor.brivirel.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Message<T> {

    /**
     * 版本号
     */
    @SerializedName("Version")
    @Expose
    private int version;
    /**
     * 业务类型
     */
    @SerializedName("BusinessType")
    @Expose
    private int businessType;
    /**
     * 消息类型
     */
    @SerializedName("MessageType")
    @Expose
    private int messageType;
    /**
     * 发送者ID
     */
    @SerializedName("FromID")
    @Expose
    private String fromID;
    /**
     * 发送者名
     */
    @SerializedName("FromName")
    @Expose
    private String fromName;
    /**
     * 接收者ID
     */
    @SerializedName("ToID")
    @Expose
    private String toID;
    /**
     * 会话ID
     */
    @SerializedName("Conversation")
    @Expose
    private String conversation;
    /**
     * 消息ID
     */
    @SerializedName("MessageID")
    @Expose
    private String messageID;
    /**
     * 本地消息ID
     */
    @SerializedName("LocalID")
    @Expose
    private String localID;
    /**
     * 时间戳
     */
    @SerializedName("Timestamp")
    @Expose
    private long timestamp;
    /**
     * 客户端类型
     */
    @SerializedName("ClientType")
    @Expose
    private long clientType;
    /**
     * 标题
     */
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * 显示详情字符串
     */
    @SerializedName("ShowDetailStr")
    @Expose
    private String showDetailStr;
    /**
     * icon地址
     */
    @SerializedName("IconImg")
    @Expose
    private String iconImg;
    /**
     * 是否已读标识
     */
    @SerializedName("isRead")
    private int isRead;
    /**
     * 消息内容(泛型）
     */
    @SerializedName("Content")
    @Expose
    private T content;

}
