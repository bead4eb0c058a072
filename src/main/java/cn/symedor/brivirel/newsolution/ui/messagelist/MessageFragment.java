package cn.symedor.brivirel.newsolution.ui.messagelist;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.db.entity.MessageData;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.RemoteUpDateTopAndMuteTask;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.main.TipHelper;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageBaseListAdapter;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.List;

import javax.inject.Inject;

/**
 * The Messages tab: the conversation list, newest first with pinned conversations on top. A tap
 * opens the conversation; a long press offers pin, mute and delete.
 */
public class MessageFragment extends BaseExtFragment implements MessageContract.View {

    @Inject
    MessagePresenter mMessagePresenter;

    private TextView tvMessageTitle;
    private RecyclerView rvMessageList;
    private MessageListAdapter mMessageListAdapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void initComponent() {
        getComponent(MainComponent.class).inject(this);
        super.initComponent();
        tvMessageTitle = (TextView) baseView.findViewById(R.id.tv_message_list_title);
        rvMessageList = (RecyclerView) baseView.findViewById(R.id.rv_message_list);
        rvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMessageListAdapter = new MessageListAdapter(getActivity());
        mMessageListAdapter.setOnUnreadNumberListener(new MessageListAdapter.OnUnreadNumberListener() {
            @Override
            public void onUnreadNumber(int unreadNum) {
                TipHelper.getInstance().setMessageTip(getActivity(), unreadNum);
            }
        });
        mMessageListAdapter.setOnItemListener(new MessageItemListener());
        rvMessageList.setAdapter(mMessageListAdapter);
        ConversionManage.getInstance().setMessageFragment(this);
        try {
            ConversionManage.getInstance().bindAdapt(mMessageListAdapter);
        } catch (XZMessageException e) {
            XLog.e("会话列表绑定失败" + e.getMessage());
        }
        MsgConnectStateManager.getInstance().setOnConnectStateChangeListener(new MsgConnectStateManager.OnConnectStateChangeListener() {
            @Override
            public void onConnectStateChange(HXConnectState state) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showConnectState();
                        }
                    });
                }
            }
        });
        refresh();
    }

    /**
     * Reloads the list; before the view exists there is nothing to show it in.
     */
    public void refresh() {
        if (mMessageListAdapter == null) {
            return;
        }
        showConnectState();
        MessageListManager.getInstance().loadConversationList();
    }

    public void refreshApprovalModelUI() {
        refresh();
    }

    /**
     * Deletes a conversation on the server and takes it off the list; the ID may also be the
     * conversation's fromID (e.g. "GPAS_" plus a group ID).
     */
    public void deleteConvs(String conversationId) {
        String listConversationID = MessageListManager.getInstance().getConversationIDWithFromID(conversationId);
        MessageListManager.getInstance().deleteSystemConversationWithConvID(
                listConversationID.isEmpty() ? conversationId : listConversationID);
        if (mMessagePresenter != null) {
            mMessagePresenter.deleteConvs(conversationId);
        }
    }

    private void showConnectState() {
        if (tvMessageTitle == null) {
            return;
        }
        switch (MsgConnectStateManager.getInstance().getConnectState()) {
            case HX_CONNECT_OK:
                tvMessageTitle.setText("消息");
                break;
            case HX_CONNECT_LOGGINGIN:
                tvMessageTitle.setText("消息(连接中...)");
                break;
            default:
                tvMessageTitle.setText("消息(未连接)");
                break;
        }
    }

    private void showItemMenu(final ConversationItem item) {
        final boolean isTop = item.getIsTop() == 1;
        final boolean isMute = item.getIsMute() == 1;
        String[] items = {isTop ? "取消置顶" : "置顶聊天", isMute ? "取消免打扰" : "消息免打扰", "删除该聊天"};
        new AlertDialog.Builder(getActivity())
                .setTitle(mMessageListAdapter.getShowTitle(item))
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            MessageListManager.getInstance().updateConvItemTop(item.getConversationID(), isTop ? 0 : 1);
                            updateTopAndMuteOnServer(item, isTop ? "取消置顶" : "置顶");
                            break;
                        case 1:
                            MessageListManager.getInstance().updateConvItemMute(item.getConversationID(), isMute ? 0 : 1);
                            updateTopAndMuteOnServer(item, isMute ? "取消免打扰" : "免打扰");
                            break;
                        case 2:
                            try {
                                ConversionManage.getInstance().delConversion(item);
                            } catch (XZMessageException e) {
                                XLog.e("删除会话失败" + e.getMessage());
                            }
                            MessageListManager.getInstance().deleteSystemConversationWithConvID(item.getConversationID());
                            break;
                    }
                })
                .show();
    }

    private void updateTopAndMuteOnServer(final ConversationItem item, final String action) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                try {
                    isSuccess = new RemoteUpDateTopAndMuteTask(item).getUpdateTopAndMuteCovResult();
                } catch (XZMessageException e) {
                    XLog.e("置顶或免打扰设置失败" + e.getMessage());
                }
                ToastUtils.showShort(action + (isSuccess ? "成功" : "失败"));
            }
        });
    }

    private class MessageItemListener implements MessageBaseListAdapter.OnItemListener {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            ConversationItem item = mMessageListAdapter.getDataList().get(position);
            MessageJumpHelper.getInstance(getActivity()).jumpTo(item, getBaseActivity());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            showItemMenu(mMessageListAdapter.getDataList().get(position));
            return true;
        }
    }

    @Override
    public void initMessageList(List<MessageData> messageDataList) {
    }

    @Override
    public void refreshMessageList(List<MessageData> messageDataList) {
        refresh();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void showProgress(String message, boolean progress) {
        baseShowProgress(message, progress);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
    }

    @Override
    public void onDestroy() {
        if (mMessagePresenter != null) {
            mMessagePresenter.dispose();
        }
        super.onDestroy();
    }
}
