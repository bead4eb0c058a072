/*
 * Holds one row of a chat conversation list, with its title, icon, latest-message preview,
 * timestamp and mute, pin and read flags, plus the raw message bean it came from. Items are
 * assembled through the nested Builder; the constructor copies each Builder field once, and plain
 * setters change them afterwards. The static factory turns a single MessageExtBean into an item:
 * it picks the conversation key and title by business type, syncs the read flag from the Hyphenate
 * conversation's last message, and takes the preview text from the bean. A separate private
 * formatter builds preview strings per message type, prefixing sender names and "@" markers and
 * recording unread-mention flags in preferences.
 */
package cn.symedor.brivirel.newsolution.message.conversation;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization writes every non-transient field, including the
 * msgModel bean reference.
 */
public class ConversationItem implements Serializable {

    /**
     * The factory below treats 0 as one-to-one chat, keyed by the other party's ID; 1, 2 and any
     * other value take title and key straight from the bean.
     */
    private int businessType;                 // 业务类型
    private String fromID;                     // 消息发送方的ID
    private String fromName;    // 消息发送方的name
    /**
     * For business type 0 this holds the other party's ID, not a server-side conversation ID; it
     * is the key passed to the Hyphenate chat manager.
     */
    private String conversationID;            // 对话ID
    private String title;                     // 对话标题
    private String iconImg;                   // 对话标题icon
    private long timestamp; // 最近一条消息的的时间戳
    private String latestMessage;    // 最新一条消息
    /**
     * The four flag fields are volatile, so a single read or write is seen at once by other
     * threads; a read followed by a write is still two separate steps.
     */
    private volatile int unReadNumber;                 // 未读消息条数
    private volatile int isMute; // 会话是否被静音  0、不静音 1、静音
    private volatile int isTop; // 会话是否被置顶  0、不置顶 1、置顶
    private volatile int isRead; // 标记会话为已读或者未读  0、未读 1、已读
    /**
     * The bean this item was built from; the factory stores the caller's own instance here, not
     * the decoded copy it makes.
     */
    private MessageExtBean msgModel;

    /**
     * Copies every Builder field; fields never set on the Builder arrive as Java defaults, so
     * strings are null and the mute, pin, read and unread values are 0. isTop and isRead are
     * assigned directly because their setters are named setTop and setRead.
     */
    public ConversationItem(Builder builder) {
        setBusinessType(builder.businessType);
        setFromID(builder.fromID);
        setFromName(builder.fromName);
        setConversationID(builder.conversationID);
        setTimestamp(builder.timestamp);
        setTitle(builder.title);
        setIconImg(builder.iconImg);
        setIsMute(builder.isMute);
        setMsgModel(builder.msgModel);
        setLastestMessage(builder.latestMessage);
        setUnReadNumber(builder.unReadNumber);
        isTop = builder.isTop;
        isRead = builder.isRead;
    }

    /**
     * 获取业务类型
     * 0、单聊
     * 1、群聊
     *
     * @return
     */
    public int getBusinessType() {
        return businessType;
    }

    /**
     * 设置业务类型 0、单聊  1、群聊
     *
     * @param businessType 业务类型：0、单聊 1、群聊
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * 获取消息发送方的ID
     *
     * @return
     */
    public String getFromID() {
        return fromID;
    }

    /**
     * 设置消息发送方的ID
     *
     * @param fromID 消息发送方的ID
     */
    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    /**
     * 获取消息发送方的name
     *
     * @return
     */
    public String getFromName() {
        return fromName;
    }

    /**
     * 设置消息发送方的name
     *
     * @param fromName 消息发送方的name
     */
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * 获取对话ID
     *
     * @return
     */
    public String getConversationID() {
        return conversationID;
    }

    /**
     * 设置对话ID
     *
     * @param conversationID 对话ID
     */
    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    /**
     * 获取最近一条消息的的时间戳
     *
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 设置最近一条消息的的时间戳
     *
     * @param timestamp 时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取对话标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置对话标题
     *
     * @param title 对话标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取对话标题icon
     *
     * @return
     */
    public String getIconImg() {
        return iconImg;
    }

    /**
     * 设置对话标题icon
     *
     * @param iconImg 对话标题icon
     */
    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    /**
     * 会话是否静音
     *
     * @return
     */
    public int getIsMute() {
        return isMute;
    }

    /**
     * 会话是否静音
     *
     * @param isMute  0、不静音 1、静音
     */
    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public MessageExtBean getMsgModel() {
        return msgModel;
    }

    public void setMsgModel(MessageExtBean msgModel) {
        this.msgModel = msgModel;
    }

    /**
     * 获取最新一条消息
     *
     * @return
     */
    public String getLastestMessage() {
        // Returns the preview text the factory produced with fetchConvListShowDetailStr, not the
        // raw message body.
        return latestMessage;
    }

    /**
     * 设置最新一条消息
     *
     * @param latestMessage 最新一条消息
     */
    public void setLastestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    /**
     * 获取未读消息条数
     *
     * @return
     */
    public int getUnReadNumber() {
        return unReadNumber;
    }

    /**
     * 设置未读消息条数
     *
     * @param unReadNumber 未读消息条数
     */
    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    /**
     * 会话是否置顶
     *
     * @return 0、不置顶 1、置顶
     */
    public int getIsTop() {
        return isTop;
    }

    /**
     * Setter for isTop under a name without the "Is" prefix; it accepts any int, and only 0 and 1
     * carry the documented meaning.
     */
    public void setTop(int isTop) {
        this.isTop = isTop;
    }


    /**
     * 会话是否已读或未读
     *
     * @return 0、未读 1、已读
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * Setter for isRead; as with setTop, any int is stored unchecked.
     */
    public void setRead(int isRead) {
        this.isRead = isRead;
    }



    /**
     * 构造器模式
     */
    public static final class Builder {
        /**
         * Mirrors the item's fields one for one; none are volatile here because a Builder is
         * filled and consumed by a single build call.
         */
        private int businessType;
        private String fromID;
        private String fromName;
        private String conversationID;
        private long timestamp;
        private String title;
        private String iconImg;
        private String latestMessage;
        private int isMute;
        private MessageExtBean msgModel;
        private int unReadNumber;
        private int isTop;
        private int isRead;


        /**
         * Every with-method returns this, so calls chain; the order of calls does not matter and a
         * later call for the same field overwrites an earlier one.
         */
        public Builder() {
        }

        /**
         * @param businessType 业务类型
         * @return ConversationItem.Builder
         */
        public Builder withBusinessType(int businessType) {
            this.businessType = businessType;
            return this;
        }

        /**
         * @param fromID 设置消息发送方的ID
         * @return ConversationItem.Builder
         */
        public Builder withFromID(String fromID) {
            this.fromID = fromID;
            return this;
        }

        /**
         * @param fromName 设置消息发送方的name
         * @return ConversationItem.Builder
         */
        public Builder withFromName(String fromName) {
            this.fromName = fromName;
            return this;
        }


        /**
         * @param latestMessage 最新一条消息
         * @return ConversationItem.Builder
         */
        public Builder withLastestMessage(String latestMessage) {
            this.latestMessage = latestMessage;
            return this;
        }

        /**
         * @param conversationID 对话ID
         * @return ConversationItem.Builder
         */
        public Builder withConversationID(String conversationID) {
            this.conversationID = conversationID;
            return this;
        }

        /**
         * @param timestamp 最近一条消息的的时间戳
         * @return ConversationItem.Builder
         */
        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * @param title 对话标题
         * @return ConversationItem.Builder
         */
        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param iconImg 对话标题icon
         * @return ConversationItem.Builder
         */
        public Builder withIconImg(String iconImg) {
            this.iconImg = iconImg;
            return this;
        }

        /**
         * @param isMute 0、不静音 1、静音
         * @return ConversationItem.Builder
         */
        public Builder withIsMute(int isMute) {
            this.isMute = isMute;
            return this;
        }


        public Builder withMsgModel(MessageExtBean msgModel) {
            this.msgModel = msgModel;
            return this;
        }

        /**
         * @param unReadNumber 未读消息条数
         * @return ConversationItem.Builder
         */
        public Builder withUnRead(int unReadNumber) {
            // Unlike the other with-methods, the name drops "Number"; it sets unReadNumber.
            this.unReadNumber = unReadNumber;
            return this;
        }


        /**
         * 设置置顶状态,默认为未置顶
         *
         * @param isTop 0、不置顶 1、置顶
         * @return ConversationItem.Builder
         */
        public Builder withIsTop(int isTop) {
            this.isTop = isTop;
            return this;
        }


        /**
         * 设置会话已读或者未读状态
         *
         * @param isRead 0、未读 1、已读
         * @return ConversationItem.Builder
         */
        public Builder withIsRead(int isRead) {
            this.isRead = isRead;
            return this;
        }





        /**
         * @return ConversationItem
         */
        public ConversationItem build() {
            // Each call makes a new item from the Builder's current values, so one Builder can
            // produce several items, and later with-calls do not affect items already built.
            return new ConversationItem(this);
        }

    }


    /**
     * Builds a list item from one message bean and changes that bean in place: its title is always
     * overwritten and, for one-to-one chats, its read flag may be. The bean must not be null, and
     * for business type 0 its fromID and the logged-in user from InstanceManager must both be
     * present. isMute, isTop and unread count are always set to 0 here, whatever the bean holds.
     */
    public static ConversationItem makeConversionItemFormMessage(MessageExtBean mMessageExtBean, boolean isSearch) {

        // Serializes the bean to JSON so it can be decoded into a separate copy; the preview text
        // is then taken from that copy, not from the caller's object.
        String msg = GsonUtils.toJson(mMessageExtBean);
        MessageExtBean mdel = null;

        // An empty JSON string skips decoding and leaves mdel null; a decode that throws is only
        // printed, and the code falls back to the original bean as well.
        if (!StringUtils.checkEmpty(msg)) {
            try {
                mdel = MessageExtBean.decodeFromStr(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs before the switch below, so the preview is computed before setTitle and setIsRead
        // change the original bean; the decoded copy never sees those changes.
        String msgStr = (mdel != null ? mdel : mMessageExtBean).fetchConvListShowDetailStr(null);
        String title = "";
        String conversion = "";
        // Chooses the conversation key and title. Example: with a logged-in clientId of 100, a
        // type-0 bean with fromID "100" and toID "200" yields key "200" and title "200"; with
        // fromID "200" the key is "200" and the title is the bean's fromName.
        switch (mMessageExtBean.getBusinessType()) {
            case 0:
                // Compares fromID against the logged-in user's clientId as a string; equality
                // means the current user sent this message, so the chat is keyed by the recipient.
                if (mMessageExtBean.getFromID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId())))    //fromID:本人   toID:对方
                {
                    title = mMessageExtBean.getToID();
                    conversion = mMessageExtBean.getToID();
                    // Looks up the local Hyphenate conversation for the chosen key;
                    // getConversation can return null, which the next check handles.
                    EMConversation emconversation = EMClient.getInstance().chatManager().getConversation(conversion);
                    // The read flag follows whether the conversation's last message is acked:
                    // acked gives 1, otherwise 0. With no conversation or no last message the
                    // bean's existing isRead is left as it is.
                    if(emconversation!= null && emconversation.getLastMessage() != null){
                        if(emconversation.getLastMessage().isAcked())
                        {
                            mMessageExtBean.setIsRead(1);
                        }else{
                            mMessageExtBean.setIsRead(0);
                        }
                    }
                } else           //toID:本人   fromID:对方
                {
                    // When someone else sent the message, the sender's display name becomes the
                    // title and the sender's ID becomes the key, with the same ack-based read flag
                    // logic as above.
                    title = mMessageExtBean.getFromName();
                    conversion = mMessageExtBean.getFromID();
                    EMConversation emconversation = EMClient.getInstance().chatManager().getConversation(conversion);
                    if(emconversation!= null && emconversation.getLastMessage() != null) {
                        if (emconversation.getLastMessage().isAcked()) {
                            mMessageExtBean.setIsRead(1);
                        } else {
                            mMessageExtBean.setIsRead(0);
                        }
                    }
                }
                break;
            // Types 1 and 2 share a body with the default branch: title and key come directly from
            // the bean's own title and conversation fields.
            case 1:
            case 2:
                title = mMessageExtBean.getTitle();
                conversion = mMessageExtBean.getConversation();
                break;
            default:
                title = mMessageExtBean.getTitle();
                conversion = mMessageExtBean.getConversation();
                break;
        }
        // Writes the chosen title back into the caller's bean, so the withTitle call below reads
        // this same value, and the stored msgModel carries it as well.
        mMessageExtBean.setTitle(title);


        // Sets mute and pin to 0 and unread to 0 on every call, so any such state has to be
        // applied to the item after this factory returns.
        ConversationItem conversationItem = new ConversationItem.Builder()
                .withBusinessType(mMessageExtBean.getBusinessType())
                .withConversationID(conversion)
                .withFromID(mMessageExtBean.getFromID())
                .withFromName(mMessageExtBean.getFromName())
                .withIconImg(mMessageExtBean.getIconImg())
                .withIsMute(0)
                .withIsRead(mMessageExtBean.getIsRead())
                .withIsTop(0)
                .withMsgModel(mMessageExtBean)
                .withLastestMessage(msgStr)
                .withTimestamp(mMessageExtBean.getTimestamp())
                .withTitle(mMessageExtBean.getTitle())
                .withUnRead(0)
                .build();
        return conversationItem;
    }

    /**
     * Builds a one-line preview for a message. The if-chain is checked top to bottom, so a type
     * matched early, such as a system message, never reaches the per-type switch. When
     * isConversationContent is true, some "@" cases also write unread-mention flags to
     * preferences, keyed by the conversation ID. The result for business type 0 is cut to the text
     * after the last colon.
     */
    private static String makeContent(MessageExtBean msg, boolean isConversationContent) {

        String contentStr = "";


        String filePreStr = "[文件]";
        String selfStr = "我分享了文件:";
        String strNo = "";
        String strAt = "";


        // File-send messages: the content is re-parsed through a JSON round trip into the file
        // bean, so it works whether getContent holds that bean or a generic map.
        if (msg.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
            String clientIDMy = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgFileSendMcloudFile.class);
            // The current user's own sends and sends from ID "9980" show no sender name. Example:
            // fileName "report", suffix "pdf" gives "[文件]report.pdf"; from another sender named A
            // it becomes "A:[文件]report.pdf".
            if (clientIDMy.equals(msg.getFromID())) {
                // An empty suffix drops the dot, so fileName "notes" with no suffix gives
                // "[文件]notes".
                if (StringUtils.checkEmpty(subMsgFileSendMcloudFile.getSuffix())) {
                    contentStr = filePreStr + subMsgFileSendMcloudFile.getFileName();
                } else {
                    contentStr = filePreStr + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix();
                }
            } else {
                if (msg.getFromID().equals("9980")) {
                    if (StringUtils.checkEmpty(subMsgFileSendMcloudFile.getSuffix())) {
                        contentStr = filePreStr + subMsgFileSendMcloudFile.getFileName();
                    } else {
                        contentStr = filePreStr + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix();
                    }
                } else {
                    if (StringUtils.checkEmpty(subMsgFileSendMcloudFile.getSuffix())) {
                        contentStr = msg.getFromName() + ":" + filePreStr + subMsgFileSendMcloudFile.getFileName();
                    } else {
                        contentStr = msg.getFromName() + ":" + filePreStr + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix();
                    }

                }
            }


        } else if (msg.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE) {
            // File or folder share messages reuse the selfStr phrase; the current user's ID here
            // comes from UserInstance rather than InstanceManager.
            String clientIDMy = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgFileOrFolderShareMcloud.class);
            if (clientIDMy.equals(msg.getFromID()))//本人id
            {
                if (StringUtils.checkEmpty(subMsgFileOrFolderShareMcloud.getSuffix())) {
                    contentStr = selfStr + subMsgFileOrFolderShareMcloud.getFileName();
                } else {
                    contentStr = selfStr + subMsgFileOrFolderShareMcloud.getFileName() + "." + subMsgFileOrFolderShareMcloud.getSuffix();
                }
            } else {
                if (StringUtils.checkEmpty(subMsgFileOrFolderShareMcloud.getSuffix())) {
                    // For another sender the name is placed directly in front of selfStr with no
                    // separator, then the file name and an optional ".suffix".
                    contentStr = msg.getFromName() + selfStr + subMsgFileOrFolderShareMcloud.getFileName();
                } else {
                    contentStr = msg.getFromName() + selfStr + subMsgFileOrFolderShareMcloud.getFileName() + "." + subMsgFileOrFolderShareMcloud.getSuffix();
                }
            }
        } else if (BusinessTextHelper.isSystemMsg(msg.getFromID(), msg.getMessageType())) {

            // System messages, as decided by BusinessTextHelper from sender ID and type, use the
            // bean's precomputed detail string unchanged.
            contentStr = msg.getShowDetailStr();
        } else if (BusinessTextHelper.isNewGroupBizMsg(msg.getMessageType())) {
            String st = "";
            // Business type 3 prefixes a type-specific label from BusinessTextHelper; any other
            // business type prefixes "sender:" to the detail string.
            if (msg.getBusinessType() == 3) {
                st = BusinessTextHelper.getSpliceModelStr(msg.getMessageType());
                contentStr = st + msg.getShowDetailStr();
            } else {
                contentStr = msg.getFromName() + ":" + msg.getShowDetailStr();
            }
        } else if (BusinessTextHelper.isMustarrviedMsg(msg.getMessageType())) {
            contentStr = msg.getShowDetailStr();
        } else if (msg.getMessageType() == MessageConstant.BasicMSG.RECALL) {
            // Recall notices compare the logged-in ID with the recaller's clientID from the parsed
            // recall bean: a match gives the "you recalled" text, otherwise the recaller's name is
            // prefixed to the recalled-message text.
            String clientIDMy = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            SubMsgRecallMsgBean subMsgRecallMsgBean = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgRecallMsgBean.class);
            if (clientIDMy.equals(subMsgRecallMsgBean.getClientID())) {

                strNo = "你撤回了一条消息";
                contentStr = strNo;
            } else {
                strNo = subMsgRecallMsgBean.getRecallUserName() + "撤回了一条消息";
                contentStr = strNo;
            }
        } else if (msg.getMessageType() == 2102
                || msg.getMessageType() == 2101
                || msg.getMessageType() == 2100) {
            // Message types 2100, 2101 and 2102 show the content string of the parsed org-string
            // bean and nothing else.
            contentStr = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgOrgStrBean.class).getContent();
        } else {
            // Starts from the detail string, which the switch's default branch keeps and only
            // prefixes with a name; the other cases replace it.
            contentStr = msg.getShowDetailStr();
            String myClientID = "";
            // Reads the user's clientId defensively: a null manager or user leaves myClientID
            // empty, and most cases below then return "" at once.
            InstanceManager manager = InstanceManager.getInstance();
            if (manager != null) {
                User user = manager.getUser();
                if (user != null) {
                    myClientID = String.valueOf(user.getClientId());
                }
            }

            // Each case sets contentStr or returns early; results still pass through the
            // business-type-0 colon trim at the end of the method.
            switch (msg.getMessageType()) {

                case MessageConstant.BasicMSG.TXT:                                      // 文本消息
                    // A text message without content is logged and yields "" rather than reaching
                    // the cast below.
                    if (msg.getContent() == null) {
                        XLog.e("该消息不完整", "Content is null");
                        return "";
                    }
                    // Unlike myClientID above, this reads the user without null checks, so a text
                    // message needs a logged-in user.
                    String clientIDMy = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    // A direct cast, not a JSON round trip, so getContent must already hold a
                    // SubMsgText for text messages, or the cast throws.
                    SubMsgText subMsgText = (SubMsgText) (msg.getContent());

                    // atType selects the mention marker: 0 uses atMe, 1 uses atOthers, 2 uses
                    // atAll, and anything else falls to plain text handling.
                    switch (subMsgText.getAtType()) {

                        case 0:

                            // Type 0 shows "[有人@我]" only when the current user is in the at-list;
                            // own messages get no sender name, others get "name:".
                            strAt = atMe(subMsgText, null);

                            if (clientIDMy.equals(msg.getFromID()))//本人id
                            {

                                contentStr = strAt +  subMsgText.getText();
                            } else {
                                contentStr = strAt + msg.getFromName() + ":" + subMsgText.getText();
                            }
                            break;
                        case 1:

                            // Type 1 always puts the sender name in front, whoever sent it; only
                            // conversation-content mode has a side effect.
                            strNo = atOthers(subMsgText, null);
                            if (!isConversationContent) {
                                if (clientIDMy.equals(msg.getFromID()))//本人id
                                {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                }
                            } else {

                                // Writes the unread-mention flags only when the current user was
                                // actually mentioned, i.e. when atOthers returned a non-empty
                                // marker.
                                if (!strNo.equals("")) {

                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                    // Stores 1 under the conversation ID plus "is@notRead" and the
                                    // marker text under the conversation ID plus "is@notReadStr"
                                    // in app preferences.
                                    PreferencesUtils.putInt(UnionApplication.getContext(), msg.getConversation() + "is@notRead", 1);
                                    PreferencesUtils.putString(UnionApplication.getContext(), msg.getConversation() + "is@notReadStr", strNo);
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                }

                            }
                            break;
                        case 2:

                            // Type 2 always has the "[@所有人]" marker, so in conversation-content
                            // mode it writes both preference flags on every call.
                            strNo = atAll(subMsgText, null);
                            if (!isConversationContent) {
                                if (clientIDMy.equals(msg.getFromID()))//本人id
                                {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                }
                            } else {

                                contentStr = strNo + msg.getFromName() + ":" + subMsgText.getText();
                                PreferencesUtils.putInt(UnionApplication.getContext(), msg.getConversation() + "is@notRead", 1);
                                PreferencesUtils.putString(UnionApplication.getContext(), msg.getConversation() + "is@notReadStr", strNo);
                            }
                            break;

                        default:
                            // Unknown atType values need a known user ID; without one the preview
                            // is "".
                            if (StringUtils.checkEmpty(myClientID)) {
                                return "";
                            }
                            if (myClientID.equals(msg.getFromID()))//本人id
                            {
                                String subMsgTextStr = ((SubMsgText) (msg.getContent())).getText();
                                // Text starting with a newline or a run of spaces is shown as
                                // "..."; for other senders the "name:" prefix is kept, e.g.
                                // "A:...".
                                if (subMsgTextStr.startsWith("\n")) {
                                    contentStr = "...";

                                } else if (subMsgTextStr.startsWith("                    ")) {
                                    contentStr = "...";
                                } else {

                                    contentStr = ((SubMsgText) (msg.getContent())).getText();
                                }
                            } else {
                                String subMsgTextStr = ((SubMsgText) (msg.getContent())).getText();
                                if (subMsgTextStr.startsWith("\n")) {
                                    contentStr = msg.getFromName() + ":" + "...";

                                } else if (subMsgTextStr.startsWith("              ")) {
                                    contentStr = msg.getFromName() + ":" + "...";
                                } else {
                                    contentStr = msg.getFromName() + ":" + ((SubMsgText) (msg.getContent())).getText();
                                }
                            }
                            break;
                    }

                    break;
                // Reply messages follow the same atType rules as text, with getReplyTextStr in
                // place of the plain text.
                case MessageConstant.BasicMSG.REPLY:                                      // 回复消息
                    if (msg.getContent() == null) {
                        XLog.e("该消息不完整", "Content is null");
                        return "";
                    }
                    // clientIDMy was declared in the TXT case; switch cases share one scope in
                    // Java, so this case assigns it, again without null checks on the user.
                    clientIDMy = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    // The reply bean comes from a JSON round trip of the content, so a generic map
                    // content also parses here.
                    SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgReplyMsgBean.class);

                    switch (subMsgReplyMsgBean.getAtType()) {

                        case 0:

                            strAt = atMe(null, subMsgReplyMsgBean);
                            if (clientIDMy.equals(msg.getFromID()))//本人id
                            {
                                contentStr = strAt + subMsgReplyMsgBean.getReplyTextStr();
                            } else {
                                contentStr = strAt + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                            }
                            break;
                        case 1:
                            // atOthers reads the reply bean's at-ID list because no text bean is
                            // passed.
                            strNo = atOthers(null, subMsgReplyMsgBean);
                            if (!isConversationContent) {
                                if (clientIDMy.equals(msg.getFromID()))//本人id
                                {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                }
                            } else {

                                // As for text, the mention flags are written only when a non-empty
                                // marker shows the current user was in the reply's at-list.
                                if (!strNo.equals("")) {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                    PreferencesUtils.putInt(UnionApplication.getContext(), msg.getConversation() + "is@notRead", 1);
                                    PreferencesUtils.putString(UnionApplication.getContext(), msg.getConversation() + "is@notReadStr", strNo);
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                }
                            }
                            break;
                        case 2:

                            // Every "@all" reply in conversation-content mode sets both preference
                            // flags for its conversation.
                            strNo = atAll(null, subMsgReplyMsgBean);
                            if (!isConversationContent) {
                                if (clientIDMy.equals(msg.getFromID()))//本人id
                                {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                } else {
                                    contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                }
                            } else {

                                contentStr = strNo + msg.getFromName() + ":" + subMsgReplyMsgBean.getReplyTextStr();
                                PreferencesUtils.putInt(UnionApplication.getContext(), msg.getConversation() + "is@notRead", 1);
                                PreferencesUtils.putString(UnionApplication.getContext(), msg.getConversation() + "is@notReadStr", strNo);
                            }

                            break;
                        default:
                            // For unknown atType values the reply content is read through a
                            // SubMsgText cast, so this branch needs getContent to hold a
                            // SubMsgText.
                            if (StringUtils.checkEmpty(myClientID)) {
                                return "";
                            }
                            if (myClientID.equals(msg.getFromID()))//本人id
                            {
                                String subMsgTextStr = ((SubMsgText) (msg.getContent())).getText();
                                if (subMsgTextStr.startsWith("\n")) {
                                    contentStr = "...";

                                } else if (subMsgTextStr.startsWith("                    ")) {
                                    contentStr = "...";
                                } else {

                                    contentStr = ((SubMsgText) (msg.getContent())).getText();
                                }
                            } else {
                                String subMsgTextStr = ((SubMsgText) (msg.getContent())).getText();
                                if (subMsgTextStr.startsWith("\n")) {
                                    contentStr = msg.getFromName() + ":" + "...";

                                } else if (subMsgTextStr.startsWith("              ")) {
                                    contentStr = msg.getFromName() + ":" + "...";
                                } else {
                                    contentStr = msg.getFromName() + ":" + ((SubMsgText) (msg.getContent())).getText();
                                }
                            }
                            break;
                    }

                    break;
                case MessageConstant.FunctionMsg.BUSINESS_CARD:                                    // 名片
                    // Card, location, voice, picture and video previews are fixed bracketed tags;
                    // own messages show the bare tag, others add "name:" in front, and a missing
                    // user ID yields "".
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    if (myClientID.equals(msg.getFromID()))//本人id
                    {
                        contentStr = "[名片]";
                    } else {
                        contentStr = msg.getFromName() + ":" + "[名片]";
                    }
                    break;
                case MessageConstant.BasicMSG.LOCATION:                                      // 位置
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    if (myClientID.equals(msg.getFromID()))//本人id
                    {
                        contentStr = "[位置]";
                    } else {
                        contentStr = msg.getFromName() + ":" + "[位置]";
                    }
                    break;
                case MessageConstant.BasicMSG.VOICE:                                         // 音频信息
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    if (myClientID.equals(msg.getFromID()))//本人id
                    {
                        contentStr = "[语音]";
                    } else {
                        contentStr = msg.getFromName() + ":" + "[语音]";
                    }

                    break;
                case MessageConstant.BasicMSG.PIC:                                         // 图片
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    if (myClientID.equals(msg.getFromID()))//本人id
                    {
                        contentStr = "[图片]";
                    } else {
                        contentStr = msg.getFromName() + ":" + "[图片]";
                    }

                    break;
                case MessageConstant.BasicMSG.VIDEO:                                    // 小视频
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    if (myClientID.equals(msg.getFromID()))//本人id
                    {

                        contentStr = "[小视频]";
                    } else {
                        contentStr = msg.getFromName() + ":" + "[小视频]";
                    }
                    break;
                default:
                    // Other message types keep the detail string; a missing user ID still returns
                    // "".
                    if (StringUtils.checkEmpty(myClientID)) {
                        return "";
                    }
                    // 本人及这几个发送方ID不加发送方名字前缀
                    if (!myClientID.equals(msg.getFromID())
                            && !msg.getFromID().equals("9990")
                            && !msg.getFromID().equals("9979")
                            && !msg.getFromID().equals("9977")
                            && !msg.getFromID().equals("9976")
                            && !msg.getFromID().equals("9973")) {
                        // Adds "name:" only when the sender is neither the current user nor one of
                        // the listed sender IDs, which are left without a name.
                        contentStr = msg.getFromName() + ":" + contentStr;
                    }
                    break;
            }
        }


        // For business type 0 only, a non-null result containing ":" is cut after its last colon.
        // Example: "A:hello" becomes "hello", and "[@所有人]A:hi" becomes "hi"; other business types
        // and colon-free text are returned whole.
        return msg.getBusinessType() == 0 && contentStr != null && contentStr.contains(":") ? contentStr.substring(contentStr.lastIndexOf(":") + 1, contentStr.length()) : contentStr;
    }




    private static String atAll(SubMsgText subMsgText, SubMsgReplyMsgBean subMsgReplyMsgBean) {
        String strNo;
        strNo = "[@所有人]";

        return strNo;
    }

    /**
     * Returns "[有人@我]" when the current user's clientId, as a string, is in the text bean's
     * at-list, or in the reply bean's at-ID list when no text bean is given; otherwise "". The
     * reply bean is read without a null check, so one of the two arguments must be non-null.
     */
    private static String atOthers(SubMsgText subMsgText, SubMsgReplyMsgBean subMsgReplyMsgBean) {
        String strNo;
        strNo = "";
        if (subMsgText != null) {

            if (!StringUtils.checkEmpty(subMsgText.getAtList())) {
                // Needs a logged-in user from InstanceManager; the clientId is converted to a
                // string before the contains check.
                if (subMsgText.getAtList().contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    strNo = "[有人@我]";
                }

            }
        } else {

            // ObjectUtils.isNotEmpty guards against a null or empty list before the membership
            // test.
            if (ObjectUtils.isNotEmpty(subMsgReplyMsgBean.getReplyAtIDList())) {
                if (subMsgReplyMsgBean.getReplyAtIDList().contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    strNo = "[有人@我]";
                }

            }
        }
        return strNo;
    }

    /**
     * Same test and marker as atOthers, but a null reply bean is checked too, so passing two nulls
     * returns "".
     */
    private static String atMe(SubMsgText subMsgText, SubMsgReplyMsgBean subMsgReplyMsgBean) {
        String strAt;
        strAt = "";
        if (subMsgText != null) {

            if (!StringUtils.checkEmpty(subMsgText.getAtList())) {
                if (subMsgText.getAtList().contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    strAt = "[有人@我]";
                }

            }
        } else {
            // Reached only when no text bean is given; a null reply bean leaves the marker empty.
            if (subMsgReplyMsgBean != null) {
                if (ObjectUtils.isNotEmpty(subMsgReplyMsgBean.getReplyAtIDList())) {
                    if (subMsgReplyMsgBean.getReplyAtIDList().contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                        strAt = "[有人@我]";
                    }

                }
            }
        }
        return strAt;
    }
}
