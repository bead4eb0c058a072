/*
 * Represents a JSON message envelope whose content field is typed per message kind, and converts
 * it to and from JSON with Gson. Reading first peeks at the MessageType number to choose the
 * content class, then parses the whole string again with that type; anything unrecognised gets Map
 * content. Writing serializes the object and returns UTF-8 bytes. The nested Builder copies every
 * field into a new Message, including fields left unset.
 */
package com.welvotor.mmlib.hydra.common;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClientSendMsgRep;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClinetPullMsg;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgHeartBeat;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgRegsiter;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_TYPE;
import com.welvotor.mmlib.hydra.utils.GsonUtil;
import com.welvotor.mmlib.hydra.utils.SKTools;

import java.lang.reflect.Type;
import java.util.Map;

/**
 *<p>
 * description:<br/>
 *  消息结构 <p/>
 */
public class Message<T> {

    /**
     * Starts at 1 for a message made with new Message() or parsed without a Version key; the
     * Builder overwrites it, giving 0 unless withVersion is called.
     */
    @Expose
    @SerializedName("Version")
    private int version = 1;
    @Expose
    @SerializedName("BusinessType")
    private int businessType;
    @Expose
    @SerializedName("MessageType")
    private int messageType;
    @Expose
    @SerializedName("FromID")
    private String fromID;
    @Expose
    @SerializedName("FromName")
    private String fromName;
    @Expose
    @SerializedName("ToID")
    private String toID;
    @Expose
    @SerializedName("Conversation")
    private String conversation;
    @Expose
    @SerializedName("MessageID")
    private String messageID;
    @Expose
    @SerializedName("LocalID")
    private String localID;
    @Expose
    @SerializedName("Timestamp")
    private long timestamp;
    @Expose
    @SerializedName("ClientType")
    private int clientType;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("ShowDetailStr")
    private String showDetailStr;
    @Expose
    @SerializedName("IconImg")
    private String iconImg;
    @SerializedName("isRead")
    private int isRead;
    /**
     * Its runtime class depends on the parse path: parseJsonFrom picks a submsg class or Map,
     * while the raw parse leaves Gson's generic maps, lists, strings and doubles.
     */
    @Expose
    @SerializedName("Content")
    private T content;


    /**
     * A plain Gson used for type peeking, the raw parse and encoding; parseJsonFrom uses
     * GsonUtil.gson instead.
     */
    private static Gson gson = new Gson();

    /**
     * Parses the whole JSON into an untyped Map only to read MessageType, which Gson stores as a
     * double such as 12.0, so it is turned into an int before the enum lookup. Null or empty input
     * returns null.
     */
    public static XZ_MSG_TYPE getTypeFromJsonStr(String json) {
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        // Whitespace-only text or the JSON literal null parse to a null map, which the check below
        // turns into a null result.
        Map<String, Object> map = gson.fromJson(json, Map.class);
        if (map != null) {
            double messageType = (double) (map.get("MessageType"));
            int msgId = SKTools.convertDoubleToInt(messageType);
            return XZ_MSG_TYPE.valueOf(msgId);
        }
        return null;
    }

    /**
     * Decodes JSON into a Message whose content class matches the detected MessageType, for
     * example SubMsgRegsiter for a register message. Null or empty input returns null, and Gson
     * parse errors propagate to the caller.
     */
    public static Message parseJsonFrom(String json) {

        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        Type type = null;
        XZ_MSG_TYPE msgType = getTypeFromJsonStr(json);
        // An unknown type falls back to MQ_BASE_TYPE_MAP, which has no case below and so takes the
        // Map branch.
        if (msgType == null) {// 如果识别不出来，走默认识别方式
            msgType = XZ_MSG_TYPE.MQ_BASE_TYPE_MAP;
        }

        Gson gson = GsonUtil.gson;
        switch (msgType) {
            // Anonymous TypeToken subclasses keep the generic argument at runtime, which a plain
            // Message.class would lose.
            case MQ_CLIENT_REGISTER:
                type = new TypeToken<Message<SubMsgRegsiter>>() {
                }.getType();
                break;
            case MQ_CLIENT_HEARTBEAT:
            case MQ_CLIENT_TEST:
                type = new TypeToken<Message<SubMsgHeartBeat>>() {
                }.getType();
                break;
            case MQ_CLINET_PULL_MSG:
                type = new TypeToken<Message<SubMsgClinetPullMsg>>() {
                }.getType();
                break;
            case MQ_CLINET_SEND_MSG_REP:
                type = new TypeToken<Message<SubMsgClientSendMsgRep>>() {
                }.getType();
                break;
            default:
                //默认是Map类型
                type = new TypeToken<Message<Map>>() {
                }.getType();
                break;
        }
        Message msg = null;
        if (type != null) {
            // Extra JSON keys are ignored and missing ones keep their Java defaults, so a message
            // without a Version key still has version 1.
            msg = gson.fromJson(json, type);
        }

        return msg;
    }

    /**
     * Parses with the raw Message class and no type peeking, so content stays in Gson's generic
     * form; a syntax error is printed and null is returned.
     */
    public static Message parseJsonFromWithNofilter(String jsonStr) {
        try {
            return gson.fromJson(jsonStr, Message.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encodeToStr() {
        return gson.toJson(this);
    }

    /**
     * UTF-8 keeps non-ASCII text in fields such as Title intact as bytes.
     */
    public byte[] encodeToByte() {
        return encodeToStr().getBytes(Charsets.UTF_8);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowDetailStr() {
        return showDetailStr;
    }

    public void setShowDetailStr(String showDetailStr) {
        this.showDetailStr = showDetailStr;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Message{" +
                "version=" + version +
                ", businessType=" + businessType +
                ", messageType=" + messageType +
                ", fromID='" + fromID + '\'' +
                ", fromName='" + fromName + '\'' +
                ", toID='" + toID + '\'' +
                ", conversation='" + conversation + '\'' +
                ", messageID='" + messageID + '\'' +
                ", localID='" + localID + '\'' +
                ", timestamp=" + timestamp +
                ", clientType=" + clientType +
                ", title='" + title + '\'' +
                ", showDetailStr='" + showDetailStr + '\'' +
                ", iconImg='" + iconImg + '\'' +
                ", isRead=" + isRead +
                ", content=" + content +
                '}';
    }

    /**
     * Collects values through chained with-calls and copies them into a new Message in build;
     * build and aMessage use raw types, so callers get no compile-time check of the content type.
     */
    public static final class Builder<T> {
        private int version;
        private int businessType;
        private int messageType;
        private String fromID;
        private String fromName;
        private String toID;
        private String conversation;
        private String messageID;
        private String localID;
        private long timestamp;
        private int clientType;
        private String title;
        private String showDetailStr;
        private String iconImg;
        private int isRead;
        private T content;

        public Builder() {
        }

        public static Builder aMessage() {
            return new Builder();
        }

        public Builder withVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder withBusinessType(int businessType) {
            this.businessType = businessType;
            return this;
        }

        public Builder withMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder withFromID(String fromID) {
            this.fromID = fromID;
            return this;
        }

        public Builder withFromName(String fromName) {
            this.fromName = fromName;
            return this;
        }

        public Builder withToID(String toID) {
            this.toID = toID;
            return this;
        }

        public Builder withConversation(String conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder withMessageID(String messageID) {
            this.messageID = messageID;
            return this;
        }

        public Builder withLocalID(String localID) {
            this.localID = localID;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withShowDetailStr(String showDetailStr) {
            this.showDetailStr = showDetailStr;
            return this;
        }

        public Builder withIconImg(String iconImg) {
            this.iconImg = iconImg;
            return this;
        }

        public Builder withIsRead(int isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder withContent(T content) {
            this.content = content;
            return this;
        }

        /**
         * Copies all sixteen fields, so unset strings stay null and unset numbers become 0; each
         * call makes a new Message, so one builder can produce several that share the same content
         * object.
         */
        public Message build() {
            Message message = new Message();
            message.setVersion(version);
            message.setBusinessType(businessType);
            message.setMessageType(messageType);
            message.setFromID(fromID);
            message.setFromName(fromName);
            message.setToID(toID);
            message.setConversation(conversation);
            message.setMessageID(messageID);
            message.setLocalID(localID);
            message.setTimestamp(timestamp);
            message.setClientType(clientType);
            message.setTitle(title);
            message.setShowDetailStr(showDetailStr);
            message.setIconImg(iconImg);
            message.setIsRead(isRead);
            message.setContent(content);
            return message;
        }
    }
}
