/*
 * Keeps the in-memory conversation list for the message screen in step with the Hyphenate chat
 * client (EMClient), the local conversation database, the app's own server tasks and one bound
 * IConversionListCallBack. Incoming messages, deletions and pin or mute changes write to the
 * database, and to the server where needed, either on the calling thread or as a task queued on
 * convTaskRunnable. The IO executor runs those queued tasks. Each change then posts a runnable to
 * the main-thread Handler, which orders the list with getResultList (pinned first, then newest
 * first in each group) and hands it to the callback. The shared instance comes from getInstance,
 * and a callback must be bound through bindAdapt or getAllConversion first, because the posted
 * runnables skip notification when none is set.
 */
package cn.symedor.brivirel.newsolution.message;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProjectSys;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.intl.IConversionListCallBack;
import cn.symedor.brivirel.newsolution.message.intl.IConversionMsgHanlde;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.message.utils.MustArriveMsgTask;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.mmutils.threadpool.runnable.base.BaseQueueTask;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Implements IConversionMsgHanlde. Callers reach it through getInstance rather than the private
 * constructor.
 */
public class ConversionManage implements IConversionMsgHanlde {
    /**
     * The list view currently bound. Only one is held at a time, and the posted runnables read it
     * at run time through getInstance.
     */
    private IConversionListCallBack callBackTarget;
    private static volatile ConversionManage instance;
    public static boolean shouldHide;
    private MessageFragment messageFragment;
    //会话列表
    private ArrayList<ConversationItem> mConversionList;
    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    private ConversationItem mustarriveConvItem;
    /**
     * The runnables posted here touch mConversionList and the callback on the main thread, in the
     * order they were posted.
     */
    public static Handler mMianHandle = new Handler(Looper.getMainLooper());
    public Executor defulatExcutor = XZTaskExecutor.getInstance().getAllIOExecutor();
    /**
     * Tasks are added with addTask, and then this runnable is handed to defulatExcutor every time.
     * getAllConversion, deleteConvMsgFromServer and updateTopConversationList all follow that
     * pattern.
     */
    public DefaultQueueRunnable<BaseQueueTask> convTaskRunnable;//专门用于封装会话列表操作事件
    /**
     * Keyed by String and only exposed through the accessors. Nothing in this class puts entries
     * into it.
     */
    private HashMap<String, ConversationItem> hashMap;
    /**
     * Set to true by delConversation(String, int). This class never resets it, so anything else
     * reading it sees the last value set.
     */
    private boolean shoulddeleteItem;//判断是否需要主动删除会话

    public HashMap<String, ConversationItem> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, ConversationItem> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Each new instance starts with an empty list, an empty map and its own task queue. No
     * callback is bound yet.
     */
    private ConversionManage() {
        setmConversionList(new ArrayList<ConversationItem>());
        hashMap = new HashMap<>();
        convTaskRunnable = new DefaultQueueRunnable<>(defulatExcutor);
    }

    public boolean isShoulddeleteItem() {
        return shoulddeleteItem;
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    public void setMessageFragment(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    public void setShoulddeleteItem(boolean shoulddeleteItem) {
        this.shoulddeleteItem = shoulddeleteItem;
    }

    public ConversationItem getMustarriveConvItem() {
        return mustarriveConvItem;
    }

    public void setMustarriveConvItem(ConversationItem mustarriveConvItem) {
        this.mustarriveConvItem = mustarriveConvItem;
    }

    /**
     * After this, the next getInstance call builds a fresh instance. The old list, queue and bound
     * callback are no longer reachable through getInstance.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    /**
     * Double-checked locking on the class object. The volatile field makes a fully built instance
     * visible to threads that skip the lock.
     */
    public static ConversionManage getInstance() {
        if (instance == null) {
            synchronized (ConversionManage.class) {
                if (instance == null) {
                    instance = new ConversionManage();
                    return instance;
                }
            }
        }
        return instance;
    }

    @Override
    public void bindAdapt(IConversionListCallBack adaptr) throws XZMessageException {

        // A null adapter is rejected with error code 10000 before any state changes.
        if (adaptr == null) {
            throw new XZMessageException(10000, "adaptr 数据为空");
        }

        if (getCallBackTarget() != null) {
            // The previous target receives an empty list with isEmpty false, which clears its
            // display before it is detached and replaced.
            getCallBackTarget().reloadConversionListWith(new ArrayList(), false);
            setCallBackTarget(null);
        }
        setCallBackTarget(adaptr);
    }

    @Override
    public void getAllConversion(final IConversionListCallBack adapt) throws XZMessageException {
        // An unbound or different callBackTarget is replaced by binding the given adapter.
        if (callBackTarget == null || !callBackTarget.equals(adapt)) {
            XLog.e("Conversion list 绑定的 Adapter 不一致,将重新绑定");
            bindAdapt(adapt);
        }

        // The load runs as a queued background task, so the method returns before
        // initConversionList runs.
        convTaskRunnable.addTask(new BaseQueueTask() {
            @Override
            public void runRealTask() {
                initConversionList();
            }
        });
        KLog.i("加载所有会话");
        defulatExcutor.execute(convTaskRunnable);
    }

    private void initConversionList() {
    }

    @Override
    public void delConversion(ConversationItem conversationItem) throws XZMessageException {
        //在会话列表中的位置
        int index = getIndex(conversationItem);
        int businessType = conversationItem.getBusinessType();
        switch (businessType) {
            case 0:
            case 1:
            case 2:
                deleteChatConversationItem(index, conversationItem);//调用方的接口回调，展示到列表
            case 3:
                // Queues the server deletion. The local row and the displayed row are removed only
                // after the server reports success.
                deleteConvMsgFromServer(conversationItem, index);
                try {
                    ConversationDBManage.getInstance().deleteOneConversation(conversationItem.getConversationID());
                } catch (XZMessageException e) {
                    e.printStackTrace();
                }
                break;
            default:
                XLog.e("删除回话出错", "未知的消息类型：" + businessType);
                break;
        }
        // Drops the cached view holder for this conversation ID for every business type, including
        // the unknown-type branch.
        MessageListAdapter.viewHolderHashMap.remove(conversationItem.getConversationID());
    }

    @Override
    public void newMsgArravied(MessageExtBean messageExtBean, boolean isRead) throws XZMessageException {

        // The item is built fresh from the message, so its unread count, mute flag and top flag
        // still have to be filled in below.
        ConversationItem conversationItem = ConversationItem.makeConversionItemFormMessage(messageExtBean, isRead);
        //获取所有会话条目集合中。更新
        //如果存在，那么修改他本身，
        //如果没有，在第一个添加进去

        updateOneConvUnreadNumber(conversationItem, null);
        boolean isHave = false;
        ConversationItem item = null;
        int index = -1;
        // Linear search by conversation ID. Only the first match is used.
        for (int i = 0; i < mConversionList.size(); i++) {
            if (conversationItem.getConversationID().equals(mConversionList.get(i).getConversationID())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            item = mConversionList.get(index);
            isHave = true;
        }

        try {
            // The incoming item is built fresh from the message, so without copying the flags from
            // the listed item before they are saved, the user's mute and top settings would be lost
            // on every new message.
            if (isHave) {
                conversationItem.setIsMute(item.getIsMute());
                conversationItem.setTop(item.getIsTop());
            }
            //调用讲会话存入数据库操作
            ConversationDBManage.getInstance().insertOneConversation(conversationItem);
            // Settings are saved under fromID, while list matching uses the conversation ID.
            ConvSettingManage.getInstance().saveConversionMute(conversationItem.getFromID(), conversationItem.getIsMute());
            ConvSettingManage.getInstance().saveConversionTop(conversationItem.getFromID(), conversationItem.getIsTop());
            if (isHave == false) {
                // A new conversation is not appended to mConversionList here. The posted runnable
                // merges it into the result list that getResultList builds.
                addConversationAtIndex(conversationItem);
                String showDetail = messageExtBean.getShowDetailStr();
                // For message type 2004, one of two texts triggers removal: text starting with
                // "你已被[" and ending with "]移出[选人聊]", or text equal to the current user's name in
                // brackets followed by "移出[选人聊]". Either way, the group named in the message
                // content is deleted from the list.
                if (messageExtBean.getMessageType() == 2004 && showDetail.startsWith("你已被[") && showDetail.endsWith("]移出[选人聊]")) {
                    delRemovedConversationItem(conversationItem);
                } else if (messageExtBean.getMessageType() == 2004 && showDetail.equals("[" + InstanceManager.getInstance().getUser().getUserName() + "]移出[选人聊]")) {
                    delRemovedConversationItem(conversationItem);
                }
                // Returning here skips the index lookup and update meant for conversations already
                // listed.
                return;
            }
            // Looks the position up again by ID rather than reusing the index from the loop above.
            int i = getIndex(conversationItem);
            if (i == -1) {
                XLog.e("获取会话索引出错", "该会话在会话列表中的索引获取时出错");
                return;
            }
            // The update is posted to the main thread; there the old entry at index i is removed
            // and the new item is passed in separately as the extra item for sorting. It is posted
            // before a removal below, so the removal takes the updated row away.
            updateConversayioonAtIdex(conversationItem, i);
            String showDetail = messageExtBean.getShowDetailStr();
            if (messageExtBean.getMessageType() == 2004 && showDetail.startsWith("你已被[") && showDetail.endsWith("]移出[选人聊]")) {
                delRemovedConversationItem(conversationItem);
            } else if (messageExtBean.getMessageType() == 2004 && showDetail.equals("[" + InstanceManager.getInstance().getUser().getUserName() + "]移出[选人聊]")) {
                delRemovedConversationItem(conversationItem);
            }
        } catch (XZMessageException e) {
            e.printStackTrace();
        }
    }

    //移除会话列表中的会话条目
    private void delRemovedConversationItem(ConversationItem conversationItem) throws XZMessageException {
        MessageExtBean msgModel = conversationItem.getMsgModel();
        if (msgModel != null) {
            // The content is read as a SubMsgProjectSys. Its group ID picks the conversation to
            // drop, which is the group's own entry, not the conversation that carried the notice.
            SubMsgProjectSys subMsgProjectSys = (SubMsgProjectSys) msgModel.getContent();
            if (subMsgProjectSys != null) {
                String groupID = subMsgProjectSys.getGroupID();
                int flag = -1;
                for (int i = 0; i < mConversionList.size(); i++) {
                    if (groupID.equals(mConversionList.get(i).getConversationID())) {
                        flag = i;
                        break;
                    }
                }
                if (flag != -1) {
                    // Goes through the full delConversion path, so the deletion follows that
                    // item's business type.
                    delConversion(mConversionList.get(flag));
                }
            } else {
                XLog.e("解析系统消息出错", "该消息内容不正确，无法解析成subMsgProjectSys类型");
            }
        } else {
            XLog.e("系统消息内容不完整", "该消息内容不正确，conversationItem.getMsgModel()为空");
        }
    }

    /**
     * Builds a local welcome conversation with business type 3 and a fixed sender ID. The message
     * bean is filled with the same title, sender and text as the item, so both views of it agree.
     */
    private ConversationItem creatFileAssistantConversation(String assistantId) {
        MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(0);
        messageExtBean.setTitle("文件小助手");
        messageExtBean.setToID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        messageExtBean.setTimestamp(System.currentTimeMillis());
        messageExtBean.setBusinessType(3);
        messageExtBean.setClientType(2);
        SubMsgText content = new SubMsgText();
        content.setAtType(0);
        content.setAtList("");
        content.setText("欢迎使用文件小助手");
        messageExtBean.setContent(content);
        messageExtBean.setConversation(assistantId);
        messageExtBean.setFromID("9980");
        messageExtBean.setVersion(0);
        messageExtBean.setFromName("文件小助手");
        messageExtBean.setIconImg("");
        messageExtBean.setIsRead(0);
        // The local and message IDs come from separate clock reads, so the two strings can differ
        // by a millisecond.
        messageExtBean.setLocalID(System.currentTimeMillis() + "");
        messageExtBean.setMessageID(System.currentTimeMillis() + "");
        messageExtBean.setMessageType(MessageConstant.BasicMSG.TXT);
        messageExtBean.setShowDetailStr("欢迎使用文件小助手");

        return new ConversationItem.Builder()
                .withBusinessType(3)
                .withConversationID(assistantId)
                .withFromID("9980")
                .withFromName("文件小助手")
                .withIconImg("")
                .withIsMute(0)
                .withIsRead(0)
                .withIsTop(0)
                .withLastestMessage("欢迎使用文件小助手")
                .withMsgModel(messageExtBean)
                .withTimestamp(System.currentTimeMillis())
                .withTitle("文件小助手")
                .withUnRead(0)
                .build();

    }

    @NonNull
    private ArrayList<ConversationItem> getConversationListFromRemoteServer() {
        // Never returns null. A null response or an XZMessageException leaves the returned list
        // empty.
        ArrayList<ConversationItem> conversionList = new ArrayList<>();
        try {
            ArrayList<ConversationItem> remoteMsgList = new RemoteMsgTask().getRemoteMsgList();
            if (remoteMsgList != null) {
                conversionList.addAll(remoteMsgList);
            }
        } catch (XZMessageException e) {
            XLog.e("请求我们的服务器出错", "从服务器请求系统的消息的Conversation数据失败");
            e.printStackTrace();
        }

        return conversionList;
    }

    @NonNull
    public ConversationItem getMustArriveConvItem() {

        try {
            // When the request throws, the error is logged and the method returns null, so callers
            // must handle null.
            return new MustArriveMsgTask().getMustArriveConvItem();
        } catch (XZMessageException e) {
            XLog.e("请求我们的服务器出错", "从服务器请求系统的消息的Conversation数据失败");
            e.printStackTrace();
        }

        return null;
    }

    private void getGpasIdList(ArrayList<ConversationItem> conversationItems) {
        ArrayList<String> fromIdList = new ArrayList<>();
        for (ConversationItem item : conversationItems) {
            fromIdList.add(item.getFromID());
        }
        // Asks ConvSettingManage for the mute and top settings of every sender in the batch with a
        // single call.
        ConvSettingManage.getInstance().getMuteTopFromServer(fromIdList);
        // Replaces the contents of the same list object instead of assigning a new one, so
        // anything holding the reference sees the new items.
        mConversionList.clear();
        mConversionList.addAll(conversationItems);
    }

    private void getConversationListFromLocalDB() {
        try {
            // The list is cleared first, so a database error leaves it empty rather than holding
            // stale entries.
            mConversionList.clear();
            XLog.i("MESSAGE", "查询本地数据库。。。。" + System.currentTimeMillis());
            ArrayList<ConversationItem> allConversationList = ConversationDBManage.getInstance().getAllConversationList();
            XLog.i("MESSAGE", allConversationList);
            // ObjectUtils.isNotEmpty covers both a null result and an empty one.
            if (ObjectUtils.isNotEmpty(allConversationList)) {
                mConversionList.addAll(allConversationList);
            }
        } catch (XZMessageException e) {
            XLog.e("本地数据库获取数据出错", "从本地数据库获取Conversation数据失败");
            e.printStackTrace();
        }

    }

    /**
     * Copies the stored mute and top flags, keyed by fromID, onto every listed item, with true
     * stored as 1 and false as 0.
     */
    private void updateMuteTopStateAndSaveToDB() {
        ArrayList<ConversationItem> topItemList = new ArrayList<>();
        for (ConversationItem conversationItem : mConversionList) {
            String fromID = conversationItem.getFromID();
            boolean conversionIsMute = ConvSettingManage.getInstance().getConversionIsMute(fromID);
            boolean conversionIsTop = ConvSettingManage.getInstance().getConversionIsTop(fromID);
            conversationItem.setIsMute(conversionIsMute ? 1 : 0);
            conversationItem.setTop(conversionIsTop ? 1 : 0);
            if (conversationItem.getIsTop() == 1) {
                topItemList.add(conversationItem);
            }
        }
    }

    private void cleanCovnsionList() {
        if (ObjectUtils.isNotEmpty(mConversionList)) {
            mConversionList.clear();
        }
    }

    /**
     * 更新未读数量并存入本地数据库，然后在主线程刷新会话列表
     */
    public void reloadConversionListWith(final ArrayList<ConversationItem> serverList, final boolean isEmpty) {
        ArrayList<ConversationItem> list = new ArrayList<>();
        list.addAll(serverList);
        list.clear();
        // Writes unread counts into the items of serverList in place. list holds the same objects
        // after the next line, so the counts carry over into the database insert.
        updateOneConvUnreadNumber(null, serverList);
        list.addAll(serverList);
        try {
            //调用讲会话存入数据库操作
            ConversationDBManage.getInstance().insertListConversation(list);
        } catch (XZMessageException e) {
            XLog.e("更新数据库失败");
            e.printStackTrace();
        }
        // mConversionList is not touched here. The callback receives the sorted copy of the server
        // list, built with no extra item.
        mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("reloadConversionListWith --》" + XZThreadUtils.threadInfo());
                IConversionListCallBack callBackTarget = getInstance().getCallBackTarget();
                if (callBackTarget != null) {
                    callBackTarget.reloadConversionListWith(getInstance().getResultList(list, null), isEmpty);
                }
            }
        });
    }

    public IConversionListCallBack getCallBackTarget() {
        return callBackTarget;
    }

    public void setCallBackTarget(IConversionListCallBack callBackTarget) {
        this.callBackTarget = callBackTarget;
    }

    public ArrayList<ConversationItem> getmConversionList() {

        return mConversionList;
    }

    public void setmConversionList(ArrayList<ConversationItem> mConversionList) {
        this.mConversionList = mConversionList;
    }

    /**
     * The index is captured on the calling thread and checked against the list size only when the
     * runnable runs. With no callback bound, nothing is removed or updated.
     */
    public void updateConversayioonAtIdex(final ConversationItem conversationItem, final int index) {
        mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("addConversionAtIndex --》" + XZThreadUtils.threadInfo());
                IConversionListCallBack callBackTarget = getInstance().getCallBackTarget();
                if (callBackTarget != null) {
                    if (index < mConversionList.size()) {
                        mConversionList.remove(index);
                        // After removing the old entry, the new item goes in as extra, so
                        // getResultList places it among the pinned items or just ahead of all
                        // unpinned ones. The callback keeps that result as mConversionList.
                        ArrayList<ConversationItem> resultList = getInstance().getResultList(mConversionList, conversationItem);
                        callBackTarget.updateConversionAtIndex(index, conversationItem, resultList);
                    } else {
                        // An out-of-range index only logs the size and index. The list and the
                        // view are left unchanged.
                        XLog.e("索引越界了，总集合的长度为：" + mConversionList.size() + "当前索引是：" + index);
                    }
                }
            }
        });

    }

    /**
     * The callback is always told position 0, even though getResultList places the new item after
     * any pinned items.
     */
    public void addConversationAtIndex(final ConversationItem conversationItem) {
        mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("addConversionAtIndex --》" + XZThreadUtils.threadInfo());
                IConversionListCallBack callBackTarget = getInstance().getCallBackTarget();
                if (callBackTarget != null) {
                    ArrayList<ConversationItem> resultList = getInstance().getResultList(mConversionList, conversationItem);
                    callBackTarget.addConversionAtIndex(0, resultList, conversationItem);
                }
            }
        });

    }

    /**
     * 获取单个会话的未读数量
     *
     * @param conversationItem 如果传入会话不为空，就获取单个会话的未读数量。
     * @param serverList       如果传入会话为空，服务器请求的会话列表不为空的时候，就获取所有会话的未读消息数量
     */
    private void updateOneConvUnreadNumber(ConversationItem conversationItem, ArrayList<ConversationItem> serverList) {
        // Single-item path. Hyphenate's count is used when it knows the conversation. Otherwise
        // the entry with the same ID in the remote list supplies it.
        if (conversationItem != null) {
            try {
                EMConversation singleConversation = EMClient.getInstance().chatManager().getConversation(conversationItem.getConversationID());
                // -1 marks "no count found". In that case the item's existing unread number is
                // left as it was.
                int unreadMsgCount = -1;
                ArrayList<ConversationItem> remoteMsgList = null;
                if (singleConversation != null) {
                    unreadMsgCount = singleConversation.getUnreadMsgCount();
                } else {
                    // The remote list is requested each time this path runs. If several entries
                    // share the ID, the last one wins.
                    remoteMsgList = new RemoteMsgTask().getRemoteMsgList();
                    if (remoteMsgList != null) {
                        for (ConversationItem item : remoteMsgList) {
                            String conversaationId = item.getConversationID();
                            if (conversationItem.getConversationID().equals(conversaationId)) {
                                unreadMsgCount = item.getUnReadNumber();
                            }
                        }
                    } else {
                        KLog.e("remoteMsgList网络请求失败");
                        return;
                    }
                }
                if (unreadMsgCount != -1) {
                    conversationItem.setUnReadNumber(unreadMsgCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                XLog.w("该消息不是环信消息，不能用环信的Conversation的方法获取未读数量");
            }
        } else if (serverList != null && serverList.size() > 0) {
            try {
                // List path. The remote list is fetched once for the whole batch before the loop.
                ArrayList<ConversationItem> remoteMsgList = new RemoteMsgTask().getRemoteMsgList();
                if (remoteMsgList != null) {
                    for (int i = 0; i < serverList.size(); i++) {
                        // For each item, Hyphenate's count takes priority. The remote list is
                        // consulted only when Hyphenate has no conversation with that ID.
                        EMConversation singleConversation = EMClient.getInstance().chatManager().getConversation(serverList.get(i).getConversationID());
                        if (singleConversation != null) {
                            int unreadMsgCount = singleConversation.getUnreadMsgCount();
                            serverList.get(i).setUnReadNumber(unreadMsgCount);
                        } else {
                            for (ConversationItem item : remoteMsgList) {
                                String conversaationId = item.getConversationID();
                                if (serverList.get(i).getConversationID().equals(conversaationId) && item != null) {
                                    serverList.get(i).setUnReadNumber(item.getUnReadNumber());
                                }
                            }
                        }
                    }
                } else {
                    XLog.e("remoteMsgList网络请求失败");
                    return;
                }

            } catch (XZMessageException e) {
                e.printStackTrace();
                XLog.w("请求远程数据出错");
            }
        }
    }

    public void getTopAndMuteState(ConversationItem conversationItem) {
        ArrayList<String> list = new ArrayList<>();
        list.add(conversationItem.getFromID());
        // Requests the server settings for this one sender. The flags are read from
        // ConvSettingManage right after that call returns.
        ConvSettingManage.getInstance().getMuteTopFromServer(list);
        // The server query and the local lookups are both keyed by fromID.
        boolean conversionIsMute = ConvSettingManage.getInstance().getConversionIsMute(conversationItem.getFromID());
        boolean conversionIsTop = ConvSettingManage.getInstance().getConversionIsTop(conversationItem.getFromID());
        conversationItem.setIsMute(conversionIsMute ? 1 : 0);
        conversationItem.setTop(conversionIsTop ? 1 : 0);
    }

    /**
     * Returns the position of the first entry with the same conversation ID, or -1 when the list
     * is empty or has no match.
     */
    private int getIndex(ConversationItem conversationItem) {
        int index = -1;
        for (int i = 0; i < mConversionList.size(); i++) {
            ConversationItem item = mConversionList.get(i);
            if (conversationItem.getConversationID().equals(item.getConversationID())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The index is recomputed by ID on the main thread, so it matches the list at run time. The
     * list entry is removed even with no callback bound.
     */
    public void deleteConversitionAtIndex(final ConversationItem conversationItem) {
        mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("deleteItemWithIndex--》" + XZThreadUtils.threadInfo());
                IConversionListCallBack callBackTarget = getInstance().getCallBackTarget();
                int index = getIndex(conversationItem);
                if (index != -1) {
                    mConversionList.remove(index);
                }
                if (callBackTarget != null) {
                    // The callback is notified by conversation ID even when no matching entry was
                    // found in the list.
                    callBackTarget.deleteItemWithConversationID(conversationItem.getConversationID(), true);
                }
            }
        });

    }

    //删除会话：列表界面、环信SDK和本地数据库
    private void deleteChatConversationItem(int index, ConversationItem conversationItem) {
        // An unlisted item is left alone everywhere: the view, the Hyphenate client and the
        // database.
        if (index == -1) {
            return;
        }
        ConversionManage manage = getInstance();
        manage.deleteConversitionAtIndex(conversationItem);

        // Passing true asks Hyphenate to delete the conversation's stored messages along with the
        // conversation.
        EMClient.getInstance().chatManager().deleteConversation(conversationItem.getConversationID(), true);
        try {
            ConversationDBManage.getInstance().deleteOneConversation(conversationItem.getConversationID());
        } catch (XZMessageException e) {
            e.printStackTrace();
        }
    }

    private void deleteConvMsgFromServer(final ConversationItem conversationItem, final int position) {
        convTaskRunnable.addTask(new BaseQueueTask() {
            @Override
            public void runRealTask() {
                boolean getdeleteresult = false;
                try {
                    // An exception from the request counts as a failed deletion.
                    getdeleteresult = deleteSysMsgFromServer(conversationItem);
                } catch (XZMessageException e) {
                    e.printStackTrace();
                }
                if (getdeleteresult) {
                    try {
                        // The database row is keyed by the conversation stored in the message
                        // model, not by the item's own conversation ID.
                        ConversationDBManage.getInstance().deleteOneConversation(conversationItem.getMsgModel().getConversation());
                    } catch (XZMessageException e) {
                        e.printStackTrace();
                        XLog.e("ConversationDBManage数据库操作","数据库删除COnversationItem失败");
                        // A database failure returns here, so the row stays on screen even though
                        // the server already deleted it.
                        return;
                    }
                }
                deletedShowResult(getdeleteresult, position, conversationItem);
            }
        });
        KLog.i("从服务器删除会话");
        defulatExcutor.execute(convTaskRunnable);
    }

    /**
     * On success the removal goes through deleteConversitionAtIndex, which finds the row by ID. A
     * failure only logs.
     */
    private void deletedShowResult(boolean getdeleteresult, int position, ConversationItem conversationItem) {
        if (getdeleteresult) {
            ConversionManage.getInstance().deleteConversitionAtIndex(conversationItem);
        }else{
            XLog.e("删除会话失败");
        }
    }

    private boolean deleteSysMsgFromServer(ConversationItem conversationItem) throws XZMessageException {
        return new RemoteDelMsgTask(conversationItem).getdeleteCovResult();
    }


    /**
     * Splits into pinned and unpinned copies without changing the input, sorts each newest first,
     * and then appends the extra item. Example: A pinned at time 5, B at 9, C at 3, and an
     * unpinned extra E at 1 give [A, E, B, C].
     */
    public ArrayList<ConversationItem> getResultList(ArrayList<ConversationItem> Conversion, ConversationItem extra) {
        ArrayList<ConversationItem> top = new ArrayList<ConversationItem>();
        ArrayList<ConversationItem> unTop = new ArrayList<ConversationItem>();
        for (int i = 0; i < Conversion.size(); i++) {
            if (Conversion.get(i).getIsTop() == 1) {
                top.add(Conversion.get(i));
            } else {
                unTop.add(Conversion.get(i));
            }
        }
        // A pinned extra is sorted among the pinned items by its timestamp.
        if (extra != null) {
            if (extra.getIsTop() == 1) {
                top.add(extra);
            }
        }
        //后续时间排序
        top = sortConversationItemList(top);
        unTop = sortConversationItemList(unTop);

        ArrayList<ConversationItem> newConversations = new ArrayList<ConversationItem>();
        if (top != null && top.size() > 0) {
            newConversations.addAll(top);
        }
        // An unpinned extra always goes just ahead of every unpinned item, whatever its timestamp.
        if (extra != null) {
            if (!top.contains(extra)) {
                newConversations.add(extra);
            }
        }
        newConversations.addAll(unTop);
        return newConversations;
    }

    /**
     * Sorts the given list in place and returns that same list. Later timestamps come first, and
     * Collections.sort keeps the existing order of entries with equal timestamps.
     */
    private ArrayList<ConversationItem> sortConversationItemList(ArrayList<ConversationItem> list) {
        Collections.sort(list, new Comparator<ConversationItem>() {
            @Override
            public int compare(ConversationItem o1, ConversationItem o2) {
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() == o2.getTimestamp()) {
                    return 0;
                } else {
                    return -1;
                }
            }

        });
        return list;
    }

    /**
     * 工作群组的置顶状态
     *
     * @param isTop          置顶状态
     * @param conversationId 会话ID
     */
    public void setTopGroupChatConv(int isTop, String conversationId) {
        if (conversationId == null) {
            return;
        }
        ArrayList<ConversationItem> dataWrapList = getInstance().getmConversionList();
        ConversationItem item = null;
        int index = -1;
        for (int i = 0; i < dataWrapList.size(); i++) {
            item = dataWrapList.get(i);
            // Matched by conversation ID. The loop stops at the first match, and if nothing
            // matches, index stays -1 and nothing happens.
            if (item.getConversationID().equals(conversationId)) {
                index = i;
                break;
            }
        }
        if (index != -1 && item != null) {
            updateConversationItemTopState(item, isTop == 0, index);
        }
    }

    /**
     * 选人聊的置顶状态
     *
     * @param isTop          置顶状态
     * @param conversationId 会话ID
     */
    public void setTopPrivateChatConv(int isTop, String conversationId) {
        if (conversationId == null) {
            return;
        }
        ArrayList<ConversationItem> dataWrapList = getInstance().getmConversionList();
        ConversationItem item = null;
        int index = -1;
        for (int i = 0; i < dataWrapList.size(); i++) {
            item = dataWrapList.get(i);
            if (item.getConversationID().equals(conversationId)) {
                index = i;
                break;
            }
        }
        if (index != -1 && item != null) {
            updateConversationItemTopState(item, isTop == 0, index);
        }
    }

    /**
     * 企业群和部门群置顶的状态
     *
     * @param isTop 置顶状态
     * @param gid   群组ID
     */
    public void setTopWorkGroupConv(int isTop, String gid) {
        if (gid == null) {
            return;
        }
        ArrayList<ConversationItem> dataWrapList = getInstance().getmConversionList();
        ConversationItem item = null;
        int index = -1;
        for (int i = 0; i < dataWrapList.size(); i++) {
            item = dataWrapList.get(i);
            if (item.getMsgModel().getFromID().equals("GPAS_" + gid)) {
                index = i;
                break;
            }
        }
        if (index != -1 && item != null) {
            updateConversationItemTopState(item, isTop == 0, index);
        }
    }


    /**
     * The boolean is true for unpinning and false for pinning, which is the opposite of what its
     * name suggests.
     */
    public void updateConversationItemTopState(ConversationItem conversationItem, boolean isTop, int index) {
        if (isTop) {
            // When unpinning, the timestamp saved when this item was pinned is restored, so the item
            // drops back to its old time-ordered place. -1 is taken to mean nothing was saved.
            long timestamp = PreferencesUtils.getLong(UnionApplication.getContext(), "lastSetTopTimeStamp" + conversationItem.getConversationID());
            if (timestamp != -1) {
                conversationItem.setTimestamp(timestamp);
            }
            updateTopConversationList(conversationItem, index, isTop);
        } else {
            // The current timestamp is saved before pinning because updateTopConversationList then
            // overwrites it with the current time.
            PreferencesUtils.putLong(UnionApplication.getContext(), "lastSetTopTimeStamp" + conversationItem.getConversationID(), conversationItem.getTimestamp());
            updateTopConversationList(conversationItem, index, isTop);
        }

    }

    public void updateTopConversationList(final ConversationItem conversationItem, int index, final boolean isTop) {
        // true clears the top flag and keeps the timestamp as it is, whether restored or not.
        if (isTop) {
            conversationItem.setTop(0);
        } else {
            conversationItem.setTop(1);
            // A newly pinned item is stamped with the current time plus the offset stored under
            // "dTimeStamp", so it sorts first among the pinned items. Example: a time of 1000 with
            // offset 50 gives 1050.
            conversationItem.setTimestamp(System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp"));
        }
        // The view is updated before the server request is queued, so the row moves whatever the
        // request's outcome turns out to be.
        getInstance().updateConversayioonAtIdex(conversationItem, index);
        convTaskRunnable.addTask(new BaseQueueTask() {
            @Override
            public void runRealTask() {
                boolean isSettopSuccess = upDateSetTop(conversationItem);
                // The toast reports success or failure for pinning or unpinning, chosen by the
                // request's result and isTop.
                ToastUtils.showShort(isSettopSuccess ? (isTop ? "取消置顶成功" : "置顶成功") : (isTop ? "取消置顶失败" : "置顶失败"));
            }
        });
        KLog.i("置顶必达");
        defulatExcutor.execute(convTaskRunnable);
    }

    /**
     * An XZMessageException is logged and reported as false, so the caller shows the failure
     * toast.
     */
    private boolean upDateSetTop(ConversationItem conversationItem) {
        RemoteUpDateTopAndMuteTask remoteUpDateTopAndMuteTask = new RemoteUpDateTopAndMuteTask(conversationItem);
        try {
            return remoteUpDateTopAndMuteTask.getUpdateTopAndMuteCovResult();
        } catch (XZMessageException e) {
            e.printStackTrace();
            XLog.e("置顶失败", "网络请求失败，请检查数据或者网络情况");
        }
        return false;
    }

    /**
     * Holds the last bean converted from the group business data.
     */
    private MessageExtBean extBean;

    public void setGroupBizMSG2MessageExtBean(MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        MessageExtBean messageExtBean = MessageExtBean.groupBizBean2MessageExtBean(resultObjectBean);
        // A null conversion keeps the bean that was stored before.
        if (messageExtBean != null) {
            extBean = messageExtBean;
        }
    }

    public MessageExtBean getGroupBizExtBean() {
        return extBean;
    }

    /**
     * 会话详情设置单个会话的免打扰状态，要同步到会话列表。
     *
     * @param conversationID
     * @param isMute
     */
    public void innerDetailActivitySetMute(String conversationID, boolean isMute) {
        if (conversationID != null) {
            ArrayList<ConversationItem> mConversionList = getmConversionList();
            ConversationItem item = null;
            int index = -1;
            for (int i = 0; i < mConversionList.size(); i++) {
                item = mConversionList.get(i);
                // A null entry, or an entry with a null ID, ends the search without changing
                // anything.
                if (item == null) {
                    XLog.i("目前消息列表没有该会话，当有消息到来时，会自动排序置顶");
                    return;
                }
                String itemID = item.getConversationID();
                if (itemID == null) {
                    XLog.e("消息列表数据出错了，conversationID为空，需要及时处理");
                    return;
                }
                if (itemID.equals(conversationID)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (item != null) {
                    // Only the in-memory item and the displayed row change. Nothing is written to
                    // the database or to ConvSettingManage here.
                    item.setIsMute(isMute ? 1 : 0);
                    getInstance().updateConversayioonAtIdex(item, index);
                } else {
                    XLog.e("为获取到conversationItem的对象");
                }
            } else {
                XLog.e("为获取到当前会话的位置，请检查消息列表数据");
            }
        } else {
            XLog.e("详情页置顶会话的conversationID is null");
        }
    }

    /**
     * 会话详情设置单个会话的置顶状态
     *
     * @param conversationID
     * @param isMute
     */
    public void innerDetailActivitySetTop(String conversationID, boolean isMute) {

    }

    /**
     * Deletes by ID without looking the item up in mConversionList, and does not remove the item
     * from that list.
     */
    public void delConversation(final String conversationID, final int position) throws XZMessageException{
        // The flag is raised before the deletions, so it is already set while they run.
        setShoulddeleteItem(true);
        // true also removes the conversation's stored messages from the Hyphenate client.
        EMClient.getInstance().chatManager().deleteConversation(conversationID, true);
        try {
            ConversationDBManage.getInstance().deleteOneConversation(conversationID);
        } catch (XZMessageException e) {
            XLog.e("数据库删除conversation出错"+e.getMessage().toString());
            e.printStackTrace();
        }
        // Removes the cached view holder for this ID, as delConversion(ConversationItem) does.
        MessageListAdapter.viewHolderHashMap.remove(conversationID);
        mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                XLog.d("deleteItemWithIndex--》" + XZThreadUtils.threadInfo());
                IConversionListCallBack callBackTarget = getInstance().getCallBackTarget();
            }
        });
    }
}
