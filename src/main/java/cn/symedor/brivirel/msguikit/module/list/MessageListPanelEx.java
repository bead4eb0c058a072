package cn.symedor.brivirel.msguikit.module.list;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.common.XZMsgDirectionEnum;
import cn.symedor.brivirel.msguikit.module.Container;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat screen: the conversation's messages (a page at first, older pages when it is
 * scrolled to its top), new ones as they are sent or arrive, send states and read receipts, and the long-press
 * menu of a message (copy, reply, forward, edit, must-arrive, delete).
 */
public class MessageListPanelEx {
    private static final int PAGE = 20;

    private Container container;
    private final View rootView;
    private final RecyclerView messageListView;
    private final List<XZMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private MenuClickListener menuClickListener;
    private boolean hasMoreOlder = true;

    public MessageListPanelEx(Container container, View rootView, XZMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        Context context = rootView.getContext();
        messageListView = new RecyclerView(context);
        messageListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addListView();
        adapter = new MsgAdapter(messageListView, items, container);
        adapter.setEventListener(new MsgAdapter.ViewHolderEventListener() {
            @Override
            public void onFailedBtnClick(XZMessage message) {
                resend(message);
            }

            @Override
            public void onViewHolderLongClick(View clickView, View viewHolderView, XZMessage item) {
                showLongClickMenu(item);
            }
        });
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE && MessageListPanelEx.this.container.proxy != null) {
                    MessageListPanelEx.this.container.proxy.shouldCollapseInputPanel();
                }
            }
        });
        loadFirstPage(anchor);
    }

    /** The list goes into the chat layout above its input menu, taking the room that is left. */
    private void addListView() {
        ViewGroup parent = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        if (parent == null) {
            return;
        }
        View inputMenu = rootView.findViewById(R.id.input_menu);
        int index = inputMenu != null && inputMenu.getParent() == parent ? parent.indexOfChild(inputMenu) : parent.getChildCount();
        ViewGroup.LayoutParams params = parent instanceof LinearLayout
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(messageListView, index, params);
    }

    /** Shows another conversation (or the same one from another message). */
    public void reload(Container container, XZMessage anchor) {
        this.container = container;
        adapter.setContainer(container);
        loadFirstPage(anchor);
    }

    private void loadFirstPage(XZMessage anchor) {
        items.clear();
        hasMoreOlder = true;
        String anchorId = anchor == null ? null : anchor.getEmMsgBean().getMsgId();
        items.addAll(XZConversationMsgHandler.getInstance().loadMessageWithLimit(PAGE, anchorId));
        if (anchor != null) {
            items.add(anchor);
        }
        adapter.notifyDataSetChanged();
        loadPictures();
        scrollToBottom();
    }

    private void loadOlder() {
        if (!hasMoreOlder || items.isEmpty()) {
            return;
        }
        ArrayList<XZMessage> older = XZConversationMsgHandler.getInstance()
                .loadMessageWithLimit(PAGE, items.get(0).getEmMsgBean().getMsgId());
        if (older.size() < PAGE) {
            hasMoreOlder = false;
        }
        if (!older.isEmpty()) {
            adapter.fetchMoreComplete(older);
        }
    }

    private void loadPictures() {
        XZConversationMsgHandler.getInstance().loadPictureMessageWithLimit(0, new XZConversationMsgHandler.ConversationMsgCallback() {
            @Override
            public void onResult(ArrayList<XZMessage> msg) {
                adapter.setPictureData(msg);
            }
        });
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        menuClickListener = null;
    }

    /** The back key closes nothing of the list; the screen goes on with it. */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Messages that arrived in this conversation; they are added at the bottom, in view when the list is there. */
    public void onIncomingMessage(ArrayList<XZMessage> messages) {
        boolean atBottom = !messageListView.canScrollVertically(1);
        for (XZMessage message : messages) {
            if (indexOf(message) < 0) {
                adapter.appendData(message);
            }
        }
        if (atBottom) {
            scrollToBottom();
        }
        loadPictures();
    }

    /** A message sent from this screen: shown at once, handed to the IM server, its row redrawn when the send ends. */
    public void onMsgSend(final XZMessage message) {
        appendData(message);
        XZConversationMsgHandler.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                redrawOnList(message);
            }

            @Override
            public void onError(int code, String error) {
                redrawOnList(message);
            }
        });
    }

    private void redrawOnList(final XZMessage message) {
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                messageStatusChange(message);
            }
        });
    }

    public void appendData(XZMessage message) {
        if (indexOf(message) >= 0) {
            messageStatusChange(message);
            return;
        }
        adapter.appendData(message);
        scrollToBottom();
    }

    /** A message's send state (or content) changed: its row is drawn again. */
    public void messageStatusChange(XZMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        }
    }

    /** The other side has read these messages: their read marks are drawn again. */
    public void receiveReceipt(ArrayList<XZMessage> messages) {
        for (XZMessage message : messages) {
            messageStatusChange(message);
        }
    }

    /** The user has seen these received messages: each gets its read receipt. */
    public void sendReceipt(ArrayList<XZMessage> messages) {
        for (XZMessage message : messages) {
            if (message.getDirection() == XZMsgDirectionEnum.In) {
                XZConversationMsgHandler.getInstance().sendMessageReceipt(message);
            }
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Scrolls to the message a reply quotes. */
    public void didSelectedCheckOriginalMessage(XZMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            messageListView.scrollToPosition(index);
        }
    }

    /** The list's background shows two lines of watermark text over and over (who is looking, in which group). */
    public void setChattingBackground(String firstLine, String secondLine) {
        messageListView.setBackground(new WatermarkDrawable(firstLine, secondLine));
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    private int indexOf(XZMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private void resend(XZMessage message) {
        EMMessage em = message.getEmMsgBean();
        com.hyphenate.chat.EMClient.getInstance().chatManager().resendMessage(em);
        messageStatusChange(message);
    }

    private void showLongClickMenu(final XZMessage message) {
        if (container.proxy != null && !container.proxy.isLongClickEnabled()) {
            return;
        }
        final List<String> labels = new ArrayList<>();
        final int type = message.getXzMsgBean().getMessageType();
        if (type == XZ_MSG_TYPE.NORMAL_TEXT.getValue()) {
            labels.add("复制");
        }
        labels.add("回复");
        labels.add("转发");
        if (type == XZ_MSG_TYPE.NORMAL_IMAGE.getValue()) {
            labels.add("编辑");
        }
        labels.add("必达");
        labels.add("删除");
        new AlertDialog.Builder(rootView.getContext())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMenuItem(labels.get(which), message);
                    }
                })
                .show();
    }

    private void onMenuItem(String label, XZMessage message) {
        switch (label) {
            case "复制":
                SubMsgText text = GsonUtils.parseJson(GsonUtils.toJson(message.getXzMsgBean().getContent()), SubMsgText.class);
                ClipboardManager clipboard = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text.getText()));
                break;
            case "删除":
                int index = indexOf(message);
                XZConversationMsgHandler.getInstance().deleteMessage(message);
                if (index >= 0) {
                    adapter.remove(index);
                }
                break;
            default:
                if (menuClickListener == null) {
                    return;
                }
                if ("回复".equals(label)) {
                    menuClickListener.clickReplyMenu(message);
                } else if ("转发".equals(label)) {
                    menuClickListener.clickForwardMenu(message);
                } else if ("编辑".equals(label)) {
                    menuClickListener.clickEditMenu(message);
                } else {
                    menuClickListener.clickMustArriveMenu(message);
                }
                break;
        }
    }

    /** The screen acts on the long-press menu of a message. */
    public interface MenuClickListener {
        void clickReplyMenu(XZMessage message);

        void clickForwardMenu(XZMessage message);

        void clickEditMenu(XZMessage message);

        void clickMustArriveMenu(XZMessage message);
    }

    private static class WatermarkDrawable extends Drawable {
        private final String first;
        private final String second;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WatermarkDrawable(String first, String second) {
            this.first = first;
            this.second = second;
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(36);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            canvas.save();
            canvas.rotate(-20, width / 2f, height / 2f);
            for (int y = -height; y < height * 2; y += 240) {
                for (int x = -width; x < width * 2; x += 480) {
                    canvas.drawText(first, x, y, paint);
                    canvas.drawText(second, x, y + 48, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
