package cn.symedor.brivirel.newsolution.base.chatextension;

import android.content.Context;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.domain.EaseUser;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.NewMessageHandleManage;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the IM connection: sets the chat kit up with the app's providers and registers the listener
 * through which every incoming IM message enters the app. A message is decoded (MessageExtBean), passed through
 * the receive handlers (NewMessageHandleManage); what the handlers let through goes to the open chat, to the
 * conversation list and, while no screen of the app is shown, to the notification.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private Context appContext;
    private EMMessageListener messageListener;
    private final List<DataSyncListener> syncContactsListeners = new ArrayList<>();
    private final List<DataSyncListener> syncBlackListListeners = new ArrayList<>();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Sets the chat kit up and registers the message listener, once per application. */
    public synchronized void init(Context context) {
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.init(appContext);
        easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return SettingPrefChatUtil.getIsMsgNotifyAllowed();
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return SettingPrefChatUtil.getIsMsgSoundAllowed();
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return SettingPrefChatUtil.getIsMsgVibrateAllowed();
            }

            @Override
            public boolean isSpeakerOpened() {
                return SettingPrefChatUtil.getIsMsgSpeaker();
            }
        });
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
        registerMessageListener();
    }

    private EaseUser getUserInfo(String username) {
        EaseUser user = new EaseUser(username);
        if (username != null && username.matches("\\d{1,9}") && InstanceManager.getInstance().getContactStorage() != null) {
            ContactData contact = InstanceManager.getInstance().getContactStorage().getContact(Integer.parseInt(username));
            if (contact != null) {
                user.setNick(contact.getDisplayName());
                user.setAvatar(contact.getImg());
                user.setInitialLetter(contact.getSortLetters());
            }
        }
        return user;
    }

    private void registerMessageListener() {
        if (messageListener != null) {
            return;
        }
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                ArrayList<EMMessage> accepted = new ArrayList<>();
                for (EMMessage message : messages) {
                    XLog.d("new message id=" + message.getMsgId() + " from=" + message.getFrom());
                    try {
                        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
                        if (extBean != null && NewMessageHandleManage.handleNewMsg(message, extBean)) {
                            accepted.add(message);
                        }
                    } catch (RuntimeException e) {
                        XLog.e("message " + message.getMsgId() + " could not be handled: " + e);
                    }
                }
                if (accepted.isEmpty()) {
                    return;
                }
                XZConversationMsgHandler.getInstance().didReceiveNewMsg(accepted);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(accepted);
                EaseUI easeUI = EaseUI.getInstance();
                if (!easeUI.hasForegroundActivies()) {
                    for (EMMessage message : accepted) {
                        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
                        easeUI.getNotifier().onNewMsg(message, extBean.fetchConvListShowDetailStr(message));
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                onMessageReceived(messages);
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs out of the IM server; the notification of unread messages goes with the signed-out user. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (EaseUI.getInstance().getNotifier() != null) {
                    EaseUI.getInstance().getNotifier().reset();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    /** The tone (and vibration) of a message that must reach the user, as the message settings allow. */
    public void palyVoiceWithMsgExtBean(EMMessage message, MessageExtBean messageExtBean) {
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
        }
    }

    public void addSyncContactListener(DataSyncListener listener) {
        if (listener != null && !syncContactsListeners.contains(listener)) {
            syncContactsListeners.add(listener);
        }
    }

    public void removeSyncContactListener(DataSyncListener listener) {
        syncContactsListeners.remove(listener);
    }

    public void addSyncBlackListListener(DataSyncListener listener) {
        if (listener != null && !syncBlackListListeners.contains(listener)) {
            syncBlackListListeners.add(listener);
        }
    }

    public void removeSyncBlackListListener(DataSyncListener listener) {
        syncBlackListListeners.remove(listener);
    }

    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }
}
