/*
 * Holds one chat or notification message as a flat set of header fields plus a payload of type T,
 * mapped to JSON keys through the Gson @SerializedName annotations. Callers usually pass raw JSON
 * to the one-argument parseJsonFrom. That method first reads only the numeric MessageType through
 * getTypeFromJsonStr, then hands the same string to the two-argument parseJsonFrom, which picks
 * the concrete payload class for that type and parses the text a second time. The remaining
 * members are plain accessors with value-style equals, hashCode and toString over every field,
 * including isRead and the payload.
 */
package cn.symedor.brivirel.newsolution.messsagebean;

import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaromber;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgCard;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgCheckIn;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroup;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroupAdmin;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMemo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSubGroup;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUser;
import cn.symedor.brivirel.newsolution.messsagebean.beanutils.LogUtils;
import com.welvotor.mmlib.hydra.utils.SKTools;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class Message<T> {

    @Expose
    @SerializedName("Version")
    private int version;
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
    /**
     * Kept as a long so a full 64-bit value survives parsing; hashCode folds it to an int by
     * XORing its high and low halves.
     */
    @Expose
    @SerializedName("Timestamp")
    private long timestamp;
    /**
     * Declared long like timestamp, so equals compares it numerically and hashCode folds it the
     * same way.
     */
    @Expose
    @SerializedName("ClientType")
    private long clientType;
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
     * Its runtime class depends on how the message was parsed: parseJsonFrom picks a sub-message
     * bean, a Map or a String from the message type. A Message made by the no-argument constructor
     * keeps null here until setContent is called.
     */
    @Expose
    @SerializedName("Content")
    private T content;

    private static final LogUtils logger = LogUtils.getInstance();

    public Message() {
    }


    public void setVersion(int version) {
        this.version = version;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }


    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClientType(long clientType) {
        this.clientType = clientType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowDetailStr(String showDetailStr) {
        this.showDetailStr = showDetailStr;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setContent(T content) {
        this.content = content;
    }

    /**
     * Builds the text through the getters in declaration order and appends content through its own
     * toString, so how the payload prints depends on its class.
     */
    @Override
    public String toString() {
        return "Message(version=" + this.getVersion() + ", businessType=" + this.getBusinessType() + ", messageType=" + this.getMessageType() + ", fromID=" + this.getFromID() + ", fromName=" + this.getFromName() + ", toID=" + this.getToID() + ", conversation=" + this.getConversation() + ", messageID=" + this.getMessageID() + ", localID=" + this.getLocalID() + ", timestamp=" + this.getTimestamp() + ", clientType=" + this.getClientType() + ", title=" + this.getTitle() + ", showDetailStr=" + this.getShowDetailStr() + ", iconImg=" + this.getIconImg() + ", isRead=" + this.getIsRead() + ", content=" + this.getContent() + ")";
    }

    /**
     * Lets a subclass refuse equality with plain Message objects. equals asks the other object, so
     * both sides must accept each other before any field is compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Message;
    }

    /**
     * Two messages are equal only when every field matches, isRead and content included. A read
     * and an unread copy of the same message are therefore unequal, and payload equality rests on
     * the payload class's own equals. Cheap int checks run first so mismatches exit early.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Message)) {
            return false;
        } else {
            Message other = (Message) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getVersion() != other.getVersion()) {
                return false;
            } else if (this.getBusinessType() != other.getBusinessType()) {
                return false;
            } else if (this.getMessageType() != other.getMessageType()) {
                return false;
            } else {
                // Each labelled block is a null-safe string compare: breaking out of the label
                // means the values match, and reaching the trailing return means they differ. Two
                // nulls count as equal, while null against any non-null value does not.
                fromIdEqual:
                {
                    Object this$fromID = this.getFromID();
                    Object other$fromID = other.getFromID();
                    if (this$fromID == null) {
                        if (other$fromID == null) {
                            break fromIdEqual;
                        }
                    } else if (this$fromID.equals(other$fromID)) {
                        break fromIdEqual;
                    }

                    return false;
                }

                fromNameEqual:
                {
                    Object this$fromName = this.getFromName();
                    Object other$fromName = other.getFromName();
                    if (this$fromName == null) {
                        if (other$fromName == null) {
                            break fromNameEqual;
                        }
                    } else if (this$fromName.equals(other$fromName)) {
                        break fromNameEqual;
                    }

                    return false;
                }

                // Same null-safe rule as the labelled blocks, written as direct returns: only a
                // null/null or an equals() match falls through to the next field.
                Object this$toID = this.getToID();
                Object other$toID = other.getToID();
                if (this$toID == null) {
                    if (other$toID != null) {
                        return false;
                    }
                } else if (!this$toID.equals(other$toID)) {
                    return false;
                }

                conversationEqual:
                {
                    Object this$conversation = this.getConversation();
                    Object other$conversation = other.getConversation();
                    if (this$conversation == null) {
                        if (other$conversation == null) {
                            break conversationEqual;
                        }
                    } else if (this$conversation.equals(other$conversation)) {
                        break conversationEqual;
                    }

                    return false;
                }

                Object this$messageID = this.getMessageID();
                Object other$messageID = other.getMessageID();
                if (this$messageID == null) {
                    if (other$messageID != null) {
                        return false;
                    }
                } else if (!this$messageID.equals(other$messageID)) {
                    return false;
                }

                localIdEqual:
                {
                    Object this$localID = this.getLocalID();
                    Object other$localID = other.getLocalID();
                    if (this$localID == null) {
                        if (other$localID == null) {
                            break localIdEqual;
                        }
                    } else if (this$localID.equals(other$localID)) {
                        break localIdEqual;
                    }

                    return false;
                }

                // Longs are compared with != on the primitive values, so no boxing or null case
                // arises here.
                if (this.getTimestamp() != other.getTimestamp()) {
                    return false;
                } else if (this.getClientType() != other.getClientType()) {
                    return false;
                } else {
                    Object this$title = this.getTitle();
                    Object other$title = other.getTitle();
                    if (this$title == null) {
                        if (other$title != null) {
                            return false;
                        }
                    } else if (!this$title.equals(other$title)) {
                        return false;
                    }

                    Object this$showDetailStr = this.getShowDetailStr();
                    Object other$showDetailStr = other.getShowDetailStr();
                    if (this$showDetailStr == null) {
                        if (other$showDetailStr != null) {
                            return false;
                        }
                    } else if (!this$showDetailStr.equals(other$showDetailStr)) {
                        return false;
                    }

                    iconImgEqual:
                    {
                        Object this$iconImg = this.getIconImg();
                        Object other$iconImg = other.getIconImg();
                        if (this$iconImg == null) {
                            if (other$iconImg == null) {
                                break iconImgEqual;
                            }
                        } else if (this$iconImg.equals(other$iconImg)) {
                            break iconImgEqual;
                        }

                        return false;
                    }

                    if (this.getIsRead() != other.getIsRead()) {
                        return false;
                    } else {
                        // The raw Message cast erases T, so this comparison is plain
                        // Object.equals. A SubMsgText payload is compared with that class's
                        // equals, and a Map payload uses map equality.
                        Object this$content = this.getContent();
                        Object other$content = other.getContent();
                        if (this$content == null) {
                            if (other$content != null) {
                                return false;
                            }
                        } else if (!this$content.equals(other$content)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }
    }

    /**
     * Mixes the same fields that equals compares, so equal messages always hash alike. Each step
     * multiplies by 59 and adds the field's hash, and a null field adds 43. For example, version 2
     * gives 1*59+2 = 61 before businessType is added. Because isRead and content are included,
     * changing either on a message stored in a hash set or map key breaks later lookups.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getVersion();
        result = result * 59 + this.getBusinessType();
        result = result * 59 + this.getMessageType();
        Object $fromID = this.getFromID();
        result = result * 59 + ($fromID == null ? 43 : $fromID.hashCode());
        Object $fromName = this.getFromName();
        result = result * 59 + ($fromName == null ? 43 : $fromName.hashCode());
        Object $toID = this.getToID();
        result = result * 59 + ($toID == null ? 43 : $toID.hashCode());
        Object $conversation = this.getConversation();
        result = result * 59 + ($conversation == null ? 43 : $conversation.hashCode());
        Object $messageID = this.getMessageID();
        result = result * 59 + ($messageID == null ? 43 : $messageID.hashCode());
        Object $localID = this.getLocalID();
        result = result * 59 + ($localID == null ? 43 : $localID.hashCode());
        long $timestamp = this.getTimestamp();
        // Folds the 64 bits into 32 by XORing the upper half into the lower and casting, the same
        // scheme as Long.hashCode.
        result = result * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
        long $clientType = this.getClientType();
        result = result * 59 + (int) ($clientType >>> 32 ^ $clientType);
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $showDetailStr = this.getShowDetailStr();
        result = result * 59 + ($showDetailStr == null ? 43 : $showDetailStr.hashCode());
        Object $iconImg = this.getIconImg();
        result = result * 59 + ($iconImg == null ? 43 : $iconImg.hashCode());
        result = result * 59 + this.getIsRead();
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        return result;
    }

    public int getVersion() {
        return this.version;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getFromID() {
        return this.fromID;
    }

    public String getFromName() {
        return this.fromName;
    }

    public String getToID() {
        return this.toID;
    }

    public String getConversation() {
        return this.conversation;
    }

    public String getMessageID() {
        return this.messageID;
    }

    public String getLocalID() {
        return this.localID;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getClientType() {
        return this.clientType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getShowDetailStr() {
        return this.showDetailStr;
    }

    public String getIconImg() {
        return this.iconImg;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public T getContent() {
        return this.content;
    }

    /**
     * Returns null for null or empty input, and also when Gson yields null for the text, as it
     * does for the literal JSON null. Otherwise the whole object is parsed once just to read the
     * one key.
     */
    public static XZ_MSG_TYPE getTypeFromJsonStr(String json) {
        if (Strings.isNullOrEmpty(json)) {
            return null;
        } else {
            // Parsing into a raw Map makes Gson turn every JSON number into a Double, which is why
            // the value is cast to Double rather than Integer. MessageType must therefore be a
            // JSON number; a quoted value would come back as a String and fail the cast.
            Map map = new Gson().fromJson(json, Map.class);
            if (map != null) {
                Double typeDouble = (Double) map.get("MessageType");
                // Narrowed to int because valueOf on the message-type enum takes an int. For
                // example, MessageType 3 is read as 3.0 and converted to 3 before lookup.
                int typeInt = SKTools.convertDoubleToInt(typeDouble);
                return XZ_MSG_TYPE.valueOf(typeInt);
            } else {
                return null;
            }
        }
    }

    /**
     * Parses json into a Message whose Content field has the concrete class tied to message_type.
     * An empty or null json returns null before the switch, so a null type is harmless in that
     * case. With non-empty json, message_type must be non-null, because a switch on a null enum
     * throws NullPointerException.
     */
    public static Message parseJsonFrom(String json, XZ_MSG_TYPE message_type) {
        if (Strings.isNullOrEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            // Every branch of the switch, the default included, assigns a type, so the null check
            // at the end never triggers once the switch is reached.
            Type type = null;
            switch (message_type) {
                case GROUP_ADD:
                case GROUP_PULL:
                case GROUP_EXIT:
                case GROUP_REMOVE:
                case GROUP_REJECT:
                case GROUP_DISSOLVE:
                case GROUP_APPLY:
                case GROUP_DISSOLVE_SUC:
                case GROUP_DISSOLVE_FAIL:
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Message<SubMsgGroup> at runtime. Gson can then build Content as SubMsgGroup
                    // instead of the untyped map it makes when the type argument is lost. Every
                    // group membership event shares this payload class.
                    type = new TypeToken<Message<SubMsgGroup>>() {
                    }.getType();
                    break;
                case CONTACT_APPLY:
                case CONTACT_REJECT:
                case CONTACT_PASS:
                    // Contact requests and their results share the SubMsgUser payload.
                    type = new TypeToken<Message<SubMsgUser>>() {
                    }.getType();
                    break;
                case SUBGROUP_PULL:
                case SUBGROUP_EXIT:
                case SUBGROUP_REMOVE:
                    // Sub-group membership changes parse Content as SubMsgSubGroup, a separate
                    // class from whole-group events.
                    type = new TypeToken<Message<SubMsgSubGroup>>() {
                    }.getType();
                    break;
                case ADMIN_PASS:
                case ADMIN_APPOINT:
                case ADMIN_REVOKE:
                case ADMIN_REJECT:
                case ADMIN_APPLY:
                case ADMIN_TRANSFOR:
                    // Every admin-role event, from applying to handing the role over, parses into
                    // the same SubMsgGroupAdmin payload.
                    type = new TypeToken<Message<SubMsgGroupAdmin>>() {
                    }.getType();
                    break;
                case CHECKIN:
                    type = new TypeToken<Message<SubMsgCheckIn>>() {
                    }.getType();
                    break;
                case ANNOUNCEMENT:
                    type = new TypeToken<Message<SubMsgEvent>>() {
                    }.getType();
                    break;
                case PROJECT_PROGRESS:
                    type = new TypeToken<Message<SubMsgProgress>>() {
                    }.getType();
                    break;
                case VISITING_CARD:
                    type = new TypeToken<Message<SubMsgCard>>() {
                    }.getType();
                    break;
                // Plain text is the only normal chat kind with its own bean; image and voice
                // messages fall to the next branch.
                case NORMAL_TEXT:
                    type = new TypeToken<Message<SubMsgText>>() {
                    }.getType();
                    break;
                case NORMAL_IMAGE:
                case NORMAL_VOICE:
                    // Image and voice payloads stay a generic Map, so callers read their keys by
                    // name, and any numbers in them arrive as Double, as in getTypeFromJsonStr.
                    type = new TypeToken<Message<Map>>() {
                    }.getType();
                    break;
                case MEMO_CREAT:
                case MEMO_SHARE:
                // The MEME constants sit beside the MEMO ones and are parsed with the same
                // SubMsgMemo payload.
                case MEME_ALERT:
                case MEME_SHARE_ALERT:
                    type = new TypeToken<Message<SubMsgMemo>>() {
                    }.getType();
                    break;
                case AUDIT_SEND:
                case AUDIT_CC:
                case AUDIT_REJECT:
                case AUDIT_AGREE:
                case AUDIT_TRANSFOR:
                case AUDIT_COMMENT:
                    // Every audit step parses into SubMsgAudit, so one class has to cover all six
                    // events.
                    type = new TypeToken<Message<SubMsgAudit>>() {
                    }.getType();
                    break;
                case BAROMETER:
                    type = new TypeToken<Message<SubMsgBaromber>>() {
                    }.getType();
                    break;
                case QULITY_SEND:
                case QULITY_SEND_CC:
                case QULITY_REPLY:
                case QULITY_REJECT:
                case QULITY_AGREE:
                case QULITY_AGREE_CC:
                    // Quality events, including their copy-to variants, all use SubMsgQuality.
                    type = new TypeToken<Message<SubMsgQuality>>() {
                    }.getType();
                    break;
                case FILE_SEND_MCLOUD:
                    type = new TypeToken<Message<SubMsgFileSendMcloudFile>>() {
                    }.getType();
                    break;
                default:
                    // Any type not listed above, including new enum constants, reads Content as a
                    // String. This suits payloads sent as a JSON string, such as an escaped JSON
                    // body.
                    type = new TypeToken<Message<String>>() {
                    }.getType();
            }

            // The raw Message return type means callers must cast getContent() themselves to the
            // class this switch chose for the type.
            return type != null ? (Message) gson.fromJson(json, type) : null;
        }
    }

    /**
     * Convenience entry that works out the type from the same json text and parses it again, so
     * each call parses the input twice. Empty input gives null from getTypeFromJsonStr, then null
     * from the two-argument overload's own empty check.
     */
    public static Message parseJsonFrom(String json) {
        return parseJsonFrom(json, getTypeFromJsonStr(json));
    }
}
