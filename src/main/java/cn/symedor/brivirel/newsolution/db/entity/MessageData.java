package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;

@Entity
public class MessageData {
    @Id
    private Long id;
    private int version;
    private Integer businessType;
    private int messageType;
    private String fromID;
    private String fromName;
    private String toID;
    private String conversation;
    @Unique
    private String messageID;
    private String localID;
    private long timestamp;
    private int clientType;
    private String title;
    private String iconImg;
    private String content;
    private String des;
    private int unRead;
    private boolean top;
    private Long setTopTime;

    @Generated
    public MessageData(Long id, int version, Integer businessType, int messageType, String fromID, String fromName, String toID, String conversation, String messageID, String localID, long timestamp, int clientType, String title, String iconImg, String content, String des, int unRead, boolean top, Long setTopTime) {
        this.id = id;
        this.version = version;
        this.businessType = businessType;
        this.messageType = messageType;
        this.fromID = fromID;
        this.fromName = fromName;
        this.toID = toID;
        this.conversation = conversation;
        this.messageID = messageID;
        this.localID = localID;
        this.timestamp = timestamp;
        this.clientType = clientType;
        this.title = title;
        this.iconImg = iconImg;
        this.content = content;
        this.des = des;
        this.unRead = unRead;
        this.top = top;
        this.setTopTime = setTopTime;
    }

    @Generated
    public MessageData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Integer getBusinessType() {
        return this.businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getFromID() {
        return this.fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getFromName() {
        return this.fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToID() {
        return this.toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getConversation() {
        return this.conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getMessageID() {
        return this.messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getLocalID() {
        return this.localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getClientType() {
        return this.clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconImg() {
        return this.iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDes() {
        return this.des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getUnRead() {
        return this.unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Long getSetTopTime() {
        return this.setTopTime;
    }

    public void setSetTopTime(Long setTopTime) {
        this.setTopTime = setTopTime;
    }

    /**
     * The id of what the conversation is about: the other person of a private chat, the sender of
     * a system message, otherwise the receiving group.
     */
    public String getBizID() {
        if (businessType != null && businessType == 0) {
            return String.valueOf(SettingPrefUtil.getClientId()).equals(fromID) ? toID : fromID;
        }
        return businessType != null && businessType == 3 ? fromID : toID;
    }
}
