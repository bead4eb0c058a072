/*
 * Base view holder for one chat message row in a RecyclerView list, with subclasses supplying the
 * message-specific content area. On each bind, convert stores the row view, context and message,
 * then runs inflate, refresh and bindHolder in that order. inflate looks up the shared row views
 * and inflates the subclass layout into the content container. refresh then sends a read ack for
 * incoming group messages and sets the avatar, nickname, time, send status, click handlers, bubble
 * side and read label. It ends with the subclass's bindContentView. Subclasses tune the shared
 * layout through small overridable hooks such as isShowHeadImage, isShowBubble and isMiddleItem.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.unreadack.AckWatchSideService;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;
import cn.symedor.brivirel.msguikit.api.NimUIKit;
import cn.symedor.brivirel.msguikit.api.SimpleCallback;
import cn.symedor.brivirel.msguikit.api.user.UserInfoFetchOption;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZMsgUserInfo;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.common.XZMsgDirectionEnum;
import cn.symedor.brivirel.msguikit.common.ui.imageview.HeadImageView;
import cn.symedor.brivirel.msguikit.common.util.sys.TimeUtil;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.msguikit.module.list.MsgAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.holder.BaseViewHolder;
import cn.symedor.brivirel.msguikit.recyclerview.holder.RecyclerViewHolder;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

import java.util.ArrayList;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, XZMessage> {
    /**
     * Label fragments that setAckMsg joins with a name and an unread count to build the
     * read-status text shown under group messages.
     */
    public static final String READ_STR_SUFFIX = "已读 | ";
    public static final String UNREAD_STR_SUFFIX = "未读 | ";
    public static final String UNREAD_STR = "人未读";
    public static final String ALL_READ_STR = "全部已读";
    /**
     * Kept as the declared adapter type; getMsgAdapter casts it to MsgAdapter wherever the
     * list-specific API is needed.
     */
    protected BaseMultiItemFetchLoadAdapter adapter;

    protected Context context;

    protected XZMessage message;

    // 基础view
    protected View view;
    protected TextView timeTextView;
    protected TextView nameTextView;
    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    protected FrameLayout contentContainer;
    protected ProgressBar progressBar;
    protected View alertButton;

    // 已读未读
    protected TextView readReceiptTextView;

    // 未读信息回执
    protected TextView ackMsgTextView;
    /**
     * Both spans are rebuilt on every convert from the theme colors; setTextColor uses them to
     * split the ack label into a gray part and a green part.
     */
    private ForegroundColorSpan greenSpan;
    private ForegroundColorSpan graySpan;

    // 长按事件响应
    protected View.OnLongClickListener longClickListener;

    protected LinearLayout nameContainer;

    public ImageView nameIconView;   // 名字旁的icon


    /**
     * Only the adapter is stored here; view, context and message stay unset until convert runs, so
     * the view-related methods must not be called before the first bind.
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * 获取当前用户自己的clientID
     *
     * @return clientID
     */
    protected String getCurrentClientId() {
        // Reads the logged-in client ID from the user singleton on every call and turns it into a
        // string so it can be compared with string IDs in message content.
        return String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }

    // 内容布局的资源id
    protected abstract int getContentResId();

    // 初始化view
    protected abstract void inflateContentView();

    // 绑定内容、事件处理
    protected abstract void bindContentView();

    // 是否显示头像
    protected boolean isShowHeadImage() {
        return true;
    }

    /**
     * 是否显示气泡
     */
    protected boolean isShowBubble() {
        return true;
    }

    /**
     * 是否是中间位置的提示性消息
     */
    protected boolean isMiddleItem() {
        return false;
    }

    /**
     * 如果希望点击区域是气泡，则含有子类含有气泡的，都要加上这个onItemClick。子类含有的多个项，通过不同的view的id来区分
     */
    protected void onItemClick() {
        // When the adapter is a MsgAdapter whose container proxy reports long click as disabled,
        // the tap is ignored. Other adapter types always fall through to the jump.
        if (adapter instanceof MsgAdapter) {
            if (!((MsgAdapter) adapter).getContainer().proxy.isLongClickEnabled()) {
                return;
            }
        }
        // Hands the underlying chat message to the jump helper, which is obtained for the activity
        // held by the conversation handler.
        MessageJumpHelper.getInstance(XZConversationMsgHandler.getInstance().getActivity()).jumpTo(message.getEmMsgBean(), "");
    }

    /**
     * 长按事件
     */
    protected boolean onItemLongClick() {
        return false;
    }

    /**
     * 气泡背景，接收到的消息（对方的气泡）
     */
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    /**
     * 气泡背景，发送的消息（用户自己的气泡）
     */
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    /**
     * Callers rely on the adapter being a MsgAdapter; any other adapter type makes this cast
     * throw.
     */
    protected final MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /**
     * 是否显示已读回执标签，默认显示
     */
    protected boolean shouldDisplayReceipt() {
        return true;
    }

    /**
     * 群消息中接收到的非中间位置消息显示昵称
     */
    protected boolean shouldDisplayNick() {
        // True only for incoming messages in Group or SubGroup sessions that are not centered tip
        // items. For example, an outgoing group message returns false, so its nickname stays
        // hidden.
        return (message.getSessionType() == XZ_MSG_BTYPE.Group || message.getSessionType() == XZ_MSG_BTYPE.SubGroup)
                && isReceivedMessage() && !isMiddleItem();
    }

    private boolean readLabelHidden() {
        // The label is hidden if any of three conditions holds: the message opts out of the read
        // label, the chat message status is not SUCCESS, or the message is a recall. A message
        // still sending or that failed to send therefore never shows read state.
        if (!message.isShouldShowReadLabel() || message.getEmMsgBean().status() != EMMessage.Status.SUCCESS || message.getXzMsgBean().getMessageType() == XZ_MSG_TYPE.NORMAL_RECALL.getValue())
            return true;
        return false;
    }

    /**
     * 根据消息方向设置内容区域的背景
     */
    protected void layoutDirection() {

        // Incoming messages get the left bubble. Sent messages get the card-style right background
        // instead of rightBackground(), so subclasses that call this after setContent replace the
        // background setContent chose.
        if (isReceivedMessage()) {
            contentContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
        } else {
            contentContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageCardRightBackground);
        }
    }

    /**
     * 是否是接收到的消息
     */
    protected boolean isReceivedMessage() {
        return message.getDirection() == XZMsgDirectionEnum.In;
    }

    /**
     * Asks the chat SDK to fetch both the attachment and its thumbnail for the current message.
     */
    protected void downloadAttachment() {
        EMClient.getInstance().chatManager().downloadAttachment(message.getEmMsgBean());
        EMClient.getInstance().chatManager().downloadThumbnail(message.getEmMsgBean());
    }

    protected final void setGravity(View view, int gravity) {
        // The cast requires the view's parent to be a FrameLayout. The gravity is written straight
        // into the existing params object.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    /**
     * Applies the same width and height to each view passed in, reusing each view's existing
     * params object.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Searches only inside the current row view and casts without a check, so the caller's target
     * type must match the real view class.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /*******************************
     * 界面处理
     ***********************************/

    @Override
    public void convert(BaseViewHolder holder, XZMessage data, int position, boolean isScrolling) {

        // These fields must be set before inflate and refresh run, because both read view, context
        // and message.
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_green));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_dark));
        // Order matters here: inflate fills the view fields that refresh and the subclass binding
        // use, and bindHolder runs last as an empty hook for subclasses.
        inflate();
        refresh();
        bindHolder(holder);
    }

    protected void bindHolder(BaseViewHolder holder) {

    }

    /**
     * Final, so subclasses cannot skip the shared view lookup. They add their own lookups in
     * inflateContentView, which runs after the content layout exists.
     */
    protected final void inflate() {
        timeTextView = (TextView) findViewById(R.id.message_item_time);
        avatarLeft = (HeadImageView) findViewById(R.id.message_item_portrait_left);
        avatarRight = (HeadImageView) findViewById(R.id.message_item_portrait_right);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = (ProgressBar) findViewById(R.id.message_item_progress);
        nameTextView = (TextView) findViewById(R.id.message_item_nickname);
        contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
        nameIconView = (ImageView) findViewById(R.id.message_item_name_icon);
        nameContainer = (LinearLayout) findViewById(R.id.message_item_name_layout);
        readReceiptTextView = (TextView) findViewById(R.id.textViewAlreadyRead);//已读
        ackMsgTextView = (TextView) findViewById(R.id.team_ack_msg);//信息回执

        // A recycled row already has its content layout in the container, so inflating only when
        // the container is empty stops the content from being added twice.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
    }

    /**
     * Final and re-runnable. The setters run in a fixed order, and bindContentView comes last so a
     * subclass can override anything the base set, such as the bubble background.
     */
    protected final void refresh() {

        // 如果是入站消息 则根据业务类型发送ack信息回执
        if (message.getDirection() == XZMsgDirectionEnum.In) {
            // 群消息且非撤回消息
            int bizType = message.getXzMsgBean().getBusinessType();
            // Only Group and SubGroup business types that are not recalls trigger an ack back to
            // the sender, so single chats and recall notices send nothing here.
            if ((bizType == XZ_MSG_BTYPE.SubGroup.getValue() || bizType == XZ_MSG_BTYPE.Group.getValue()) &&
                    message.getXzMsgBean().getMessageType() != XZ_MSG_TYPE.NORMAL_RECALL.getValue()) {
                AckWatchSideService.getInstance().sendAckMsgToHost(message.getXzMsgBean());
            }
        }
        setHeadImageView();
        setNameTextView();
        setTimeTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent();
        setReadReceipt();

        setAckMsg();
        bindContentView();
    }

    /**
     * Lets callers redraw a row on demand; before the first convert there is no message, and the
     * call does nothing.
     */
    public void refreshCurrentItem() {
        if (message != null) {
            refresh();
        }
    }

    private void setTimeTextView() {
        // The adapter decides per message whether the time header shows. When shown, the text
        // comes from TimeUtil with the message timestamp.
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String showTime = TimeUtil.getTimeShowString(message.getMessageTime(), false);
            timeTextView.setText(showTime);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setStatus() {
        // Both CREATE and FAIL show the alert button, so a message not yet sent looks the same as
        // a failed one. Any other status leaves both views as they were.
        switch (message.getEmMsgBean().status()) {
            case CREATE:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setHeadImageView() {
        // The side follows direction: incoming messages use the left avatar and sent ones the
        // right, and the unused side is always hidden.
        HeadImageView iconImageView = isReceivedMessage() ? avatarLeft : avatarRight;
        HeadImageView iconHideView = isReceivedMessage() ? avatarRight : avatarLeft;
        iconHideView.setVisibility(View.GONE);

        if (!isShowHeadImage()) {
            iconImageView.setVisibility(View.GONE);
        } else {
            if (isMiddleItem()) {
                iconImageView.setVisibility(View.GONE);
            } else {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.loadBuddyAvatar(message);
            }
        }
    }

    private void setOnClickListener() {
        // The retry handler on the alert button is set only when the adapter has an event
        // listener. Without one, a listener from an earlier bind can stay on a recycled row.
        if (getMsgAdapter().getEventListener() != null) {
            alertButton.setOnClickListener(new View.OnClickListener() {

                /**
                 * 点击发送失败的叹号
                 */
                @Override
                public void onClick(View v) {
                    getMsgAdapter().getEventListener().onFailedBtnClick(message);
                }
            });
        }
        contentContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // Avatar clicks go to the global session listener with the current context and message.
        // The same listener serves both sides.
        if (NimUIKitImpl.getSessionListener() != null) {
            View.OnClickListener headClickListener = new View.OnClickListener() {
                /**
                 * 点击头像事件
                 */
                @Override
                public void onClick(View v) {
                    NimUIKitImpl.getSessionListener().onAvatarClicked(context, message);
                }
            };
            avatarLeft.setOnClickListener(headClickListener);
            avatarRight.setOnClickListener(headClickListener);
        }

        // 点击未读消息回执
        if (NimUIKitImpl.getSessionListener() != null) {
            ackMsgTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimUIKitImpl.getSessionListener().onAckMsgClicked(context, message);
                }
            });
        }
    }

    private void setLongClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A subclass that handles the long press by returning true from onItemLongClick
                // stops the event listener from being called. Otherwise the listener receives the
                // content container, the whole row and the message, and the press is consumed.
                if (!onItemLongClick() && getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        // Avatar long presses always report as consumed once a session listener exists.
        if (NimUIKitImpl.getSessionListener() != null) {
            View.OnLongClickListener headLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NimUIKitImpl.getSessionListener().onAvatarLongClicked(context, message);
                    return true;
                }
            };
            avatarLeft.setOnLongClickListener(headLongClickListener);
            avatarRight.setOnLongClickListener(headLongClickListener);
        }
    }

    private void setNameTextView() {
        if (!shouldDisplayNick()) {
            nameTextView.setVisibility(View.GONE);
        } else {
            nameTextView.setVisibility(View.VISIBLE);
            // 异步获取发送者信息并显示名字
            XZSession xzSession = new XZSession(message.getSessionId(), message.getSessionType());
            // Builds a fetch option for this session; the sender's info then comes back through an
            // asynchronous callback rather than inline.
            UserInfoFetchOption option = new UserInfoFetchOption(xzSession, null, false);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(message.getXzMsgBean().getFromID(), option, new SimpleCallback() {
                @Override
                public void onResult(boolean success, Object result, int code) {
                    if (success) {
                        XZMsgUserInfo info = (XZMsgUserInfo) result;
                        // The check reads the message field at callback time, so if the holder has
                        // been rebound to a message from a different sender, the stale name is not
                        // applied.
                        if (info.getAccount().equals(message.getXzMsgBean().getFromID())) {
                            nameTextView.setText(info.getName());
                        }
                    }
                }
            });
        }
    }

    private void setContent() {
        LinearLayout layout = view.findViewById(R.id.message_item_body);

        // The body LinearLayout places the content at child 0 for incoming messages and at child 2
        // for sent ones. The container moves only when it is not already at the target index, so
        // repeated binds do not re-add it.
        int index = isReceivedMessage() ? 0 : 2;
        if (layout.getChildAt(index) != contentContainer) {
            layout.removeView(contentContainer);
            layout.addView(contentContainer, index);
        }

        if (isMiddleItem()) {
            setGravity(layout, Gravity.CENTER);
        } else if (isReceivedMessage()) {
            setGravity(layout, Gravity.LEFT);
            // When the subclass turns off the bubble, the method returns before setting a
            // background, so the container keeps whatever background it already had.
            if (!isShowBubble()) {
                return;
            }
            contentContainer.setBackgroundResource(leftBackground());
        } else {
            setGravity(layout, Gravity.RIGHT);
            if (!isShowBubble()) {
                return;
            }
            contentContainer.setBackgroundResource(rightBackground());
        }
    }

    /**
     * 信息已读回执
     */
    private void setAckMsg() {
        // 判断如果是个人消息则显示已读处理否则显示未读处理
        if (readLabelHidden()) {
            ackMsgTextView.setVisibility(View.GONE);
        } else {
            ackMsgTextView.setVisibility(View.VISIBLE);

            String ackMsgStr;

            // 拿到ackHostSideInfo
            MessageExtBean msg = message.getXzMsgBean();
            // 判断业务类型
            if (msg.getBusinessType() == XZ_MSG_BTYPE.Single.getValue()) {
                // Single chats show a plain read or unread text from the SDK's acked flag, with
                // fixed colors. Only the unread state stays clickable.
                if (message.getEmMsgBean().isAcked()) {
                    ackMsgTextView.setText("已读");
                    ackMsgTextView.setTextColor(Color.parseColor("#80a9a9a9"));
                    ackMsgTextView.setClickable(false);
                } else {
                    ackMsgTextView.setText("未读");
                    ackMsgTextView.setTextColor(Color.parseColor("#00ba0e"));
                    ackMsgTextView.setClickable(true);
                }
                return;
            }

            // Group-type messages take read state from the host-side ack record, loaded or built
            // for this message. With no record, the label keeps its earlier text.
            AckHostSideInfo info = AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(msg);
            if (info == null) {
                return;
            }
            String curClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID()); // 当前用户自己的clientID
            ArrayList<String> tempList = (ArrayList<String>) info.getUnreadList();
            // Removes the current user's own ID from the unread list the record returns.
            if (tempList.contains(curClientID)) tempList.remove(curClientID);

            // Reply messages can name one specific recipient, so their label can show that
            // person's read state next to the overall unread count.
            if (msg.getMessageType() == MessageConstant.BasicMSG.REPLY) {
                String ackReplyShowName; // 回复信息发送者看到的接收者名字
                String ackReplyClientID; // 回复信息发送者ID
                ArrayList<String> replyAtIDList; // 回复信息@用户ID列表

                SubMsgReplyMsgBean sub = (SubMsgReplyMsgBean) msg.getContent();
                sub.getReplyReceiveID();
                sub.getReplyReceiveName();
                sub.getReplySendID();
                ackReplyShowName = sub.getAckReplyShowName();
                ackReplyClientID = sub.getAckReplyClientID();
                replyAtIDList = sub.getReplyAtIDList();

                // With no ack-reply client ID, the reply is treated like a general group message:
                // it shows all read or the unread count, and only the unread case is green and
                // clickable.
                if (sub.getAckReplyClientID() == null || sub.getAckReplyClientID().length() == 0) {
                    // 1.通用已读未读
                    ackMsgStr = info.unreadNum == 0 ? ALL_READ_STR : info.unreadNum + UNREAD_STR;
                    ackMsgTextView.setText(ackMsgStr);

                    if (info.unreadNum == 0) {
                        ackMsgTextView.setTextColor(context.getResources().getColor(R.color.gray_dark));
                        ackMsgTextView.setClickable(false);
                        ackMsgTextView.setEnabled(false);
                    } else {
                        ackMsgTextView.setTextColor(context.getResources().getColor(R.color.theme_green));
                        ackMsgTextView.setClickable(true);
                        ackMsgTextView.setEnabled(true);
                    }
                } else {
                    if (info.unreadList.size() != 0) {
                        // A single @-target gets a per-person prefix, and several targets show
                        // only the count. The prefix uses the read suffix when the target is no
                        // longer in the unread list and the unread suffix otherwise.
                        if (replyAtIDList.size() == 1) {
                            if (!info.unreadList.contains(ackReplyClientID)) {
                                ackMsgTextView.setText(ackReplyShowName + READ_STR_SUFFIX + info.unreadList.size() + UNREAD_STR);
                                // Gray ends one character before the end of the prefix. For
                                // example, with show name "AB" the prefix "AB" + READ_STR_SUFFIX
                                // is 7 characters, so grayEnd is 6. Characters 0–5 turn gray and
                                // the rest, from the trailing space on, turn green.
                                int green = (ackReplyShowName + READ_STR_SUFFIX).length();
                                setTextColor(ackMsgTextView, green - 1, ackMsgTextView.getText().toString());
                            } else {
                                ackMsgTextView.setText(ackReplyShowName + UNREAD_STR_SUFFIX + info.unreadList.size() + UNREAD_STR);
                                // A grayEnd of 0 gives an empty gray span, so the whole text
                                // becomes green.
                                setTextColor(ackMsgTextView, 0, ackMsgTextView.getText().toString());
                            }
                        } else {
                            ackMsgTextView.setText(info.unreadList.size() + UNREAD_STR);
                        }

                        ackMsgTextView.setClickable(true);
                        ackMsgTextView.setEnabled(true);

                    } else { // 全部已读
                        if (replyAtIDList.size() == 1) {
                            // With one @-target, the per-person all-read text is set only when
                            // that target is not the current user. Otherwise the label keeps its
                            // earlier text.
                            if (!ackReplyClientID.equals(String.valueOf(getCurrentClientId()))) {
                                ackMsgTextView.setText(ackReplyShowName + READ_STR_SUFFIX + ALL_READ_STR);
                            }
                        } else {
                            ackMsgTextView.setText(ALL_READ_STR);
                        }

                        ackMsgTextView.setClickable(false);
                        ackMsgTextView.setEnabled(false);
                        // Passing the full length as grayEnd makes the whole text gray and leaves
                        // the green span empty.
                        setTextColor(ackMsgTextView, ackMsgTextView.getText().toString().length(), ackMsgTextView.getText().toString());
                    }
                }
            } else {
                // Non-reply group messages show the count in green and clickable while anyone is
                // unread, and all read in gray and not clickable once the list is empty.
                if (info.unreadList.size() != 0) {
                    ackMsgTextView.setText(info.unreadList.size() + UNREAD_STR);
                    ackMsgTextView.setClickable(true);
                    ackMsgTextView.setEnabled(true);
                    setTextColor(ackMsgTextView, 0, ackMsgTextView.getText().toString());
                } else {
                    ackMsgTextView.setText(ALL_READ_STR);
                    ackMsgTextView.setClickable(false);
                    ackMsgTextView.setEnabled(false);
                    setTextColor(ackMsgTextView, ackMsgTextView.getText().toString().length(), ackMsgTextView.getText().toString());
                }
            }
        }
    }

    // 设置需要改变颜色的字体位置：grayEnd之前为灰色，之后为绿色
    private void setTextColor(TextView textView, int grayEnd, String str) {
        // The spans are built from the TextView's current text. The str argument only supplies the
        // end index for the green span, so callers pass that same text.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textView.getText().toString());
        stringBuilder.setSpan(graySpan, 0, grayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(greenSpan, grayEnd, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stringBuilder);
    }

    /**
     * 已读回执
     */
    private void setReadReceipt() {
    }
}
