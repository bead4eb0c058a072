package cn.symedor.brivirel.newsolution.ui.messagelist;

import android.app.Activity;
import android.util.Pair;

import cn.symedor.brivirel.common.beans.GPASInfoResult;
import cn.symedor.brivirel.common.beans.MessageLatestBean;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.SelectorChatMessage;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.model.EaseAtMessageHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.base.chatextension.db.InviteMessgeDao;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.components.storage.MessageDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.db.entity.MessageData;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.main.TipHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class MessagePresenter implements MessageContract.Presenter, HttpRequestCallback {
    private MessageContract.View mView;
    private SymeDorZuesApi mSymeDorZuesApi;
    private MessageDataStorage mMessageDataStorage;
    private Subscription mSubscription;
    private User mUser;
    protected List<MessageData> mMessageDataList = new ArrayList<>();
    private int mUnRead = 0;
    private static final String ACTION_GPAS_INFO = "get_gpas_info";
    private BaseExtActivity mActivity;

    @Inject
    public MessagePresenter(SymeDorZuesApi api,
                            MessageDataStorage messageDataStorage,
                            UserStorage storage,
                            MessageContract.View view,
                            Activity activity) {
        view.setPresenter(this);
        this.mSymeDorZuesApi = api;
        this.mMessageDataStorage = messageDataStorage;
        this.mUser = storage.getUser();
        this.mView = view;
        this.mActivity = (BaseExtActivity) activity;
        this.mView.initMessageList(mMessageDataList);

    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loadMessageList() {
        mUnRead = 0;
        mSubscription = mSymeDorZuesApi.latestList(mUser.getClientId(), 0, 100, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(requestMessageList(), RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));

    }

    @Override
    public void loadAllConversationList() {
        List<EMConversation> list = loadConversationList();
        List<MessageData> newMessageDataList = new ArrayList<>();
        for (EMConversation em : list) {
            int count = em.getAllMessages().size();
            if (count == 0)
                continue;
            EMMessage message = em.getAllMessages().get(count - 1);
            MessageExtBean extEntity = MessageExtBean.fetchMsgExtBean(message);
            if (extEntity == null) {
                continue;
            }
            MessageData messageData = InstanceManager.getInstance().getMessageDataStorage().convertTo(extEntity);
            int unRead = em.getUnreadMsgCount();
            messageData.setUnRead(unRead);
            mUnRead += unRead;

            if (BusinessTextHelper.isSystemMsg(messageData.getFromID(), messageData.getMessageType())) {
                if (BusinessTextHelper.isNewGroupBizMsg(messageData.getMessageType())) {
                    String showDetailStr = extEntity.getShowDetailStr();
                    messageData.setDes(showDetailStr);
                } else {
                    String content = messageData.getContent();
                    MessageConversationBean.ResultObjectBean.ContentBean bean = GsonUtils.parseJson(content, MessageConversationBean.ResultObjectBean.ContentBean.class);
                    String showDetailStr = bean.getContent();
                    messageData.setDes(showDetailStr);
                }
            } else {
                if (BusinessTextHelper.isNewGroupBizMsg(messageData.getMessageType())) {
                    String showDetailStr = extEntity.getShowDetailStr();
                    messageData.setDes(showDetailStr);
                } else {
                    messageData.setDes(getDes(messageData, message));
                }
            }
            newMessageDataList.add(messageData);

            if (extEntity.getBusinessType() == 0) {
                if (StringUtils.checkEmpty(messageData.getTitle())) {
                    int userID = mUser.getClientId() == Integer.valueOf(messageData.getFromID()) ?
                            Integer.valueOf(messageData.getToID()) : Integer.valueOf(messageData.getFromID());
                    ContactData contactData = InstanceManager.getInstance().getContactStorage().getContact(userID);
                    if (contactData != null) {
                        messageData.setTitle(contactData.getDisplayName());
                    }
                }
                Object obj = ACache.get(mActivity).getAsObject("is_top_contactID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time1 = ACache.get(mActivity).getAsObject("set_top_time_contactID_" + messageData.getBizID());
                if (messageData.isTop() && time1 != null) {
                    messageData.setSetTopTime((Long) time1);
                }
            } else if (extEntity.getBusinessType() == 1) {
                Object obj = ACache.get(mActivity).getAsObject("is_top_groupID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time1 = ACache.get(mActivity).getAsObject("set_top_time_groupID_" + messageData.getBizID());
                if (messageData.isTop() && time1 != null) {
                    messageData.setSetTopTime((Long) time1);
                }
            } else if (extEntity.getBusinessType() == 2) {
                Object obj = ACache.get(mActivity).getAsObject("is_top_selectorID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time1 = ACache.get(mActivity).getAsObject("set_top_time_selectorID_" + messageData.getBizID());
                if (messageData.isTop() && time1 != null) {
                    messageData.setSetTopTime((Long) time1);
                }
            } else if (extEntity.getBusinessType() == 3) {
                switch (extEntity.getMessageType()) {
                    case 9300:
                    case 9301:
                    case 9302:
                        Object obj = ACache.get(mActivity).getAsObject("is_mute_must_" + messageData.getBizID());
                        if (obj == null)
                            continue;
                        messageData.setTop((Integer) obj == 1 ? true : false);
                        Object time1 = ACache.get(mActivity).getAsObject("set_top_time_must_" + messageData.getBizID());
                        if (messageData.isTop() && time1 != null) {
                            messageData.setSetTopTime((Long) time1);
                        }
                        break;
                    default:
                        Object obj2 = ACache.get(mActivity).getAsObject("is_top_sysmsg_" + messageData.getBizID());
                        if (obj2 == null)
                            continue;
                        messageData.setTop((Integer) obj2 == 1 ? true : false);
                        Object time2 = ACache.get(mActivity).getAsObject("set_top_time_sysmsg_" + messageData.getBizID());
                        if (messageData.isTop() && time2 != null) {
                            messageData.setSetTopTime((Long) time2);
                        }
                        break;

                }
            }
        }
        mMessageDataList.addAll(newMessageDataList);
        mView.refreshMessageList(newMessageDataList);
        TipHelper.getInstance().setMessageTip(mActivity, 0);
        TipHelper.getInstance().setMessageTip(mActivity, mUnRead);
    }

    private String getDes(MessageData messageData, EMMessage message) {
        String des = "";
        switch (messageData.getMessageType()) {
            case 3001:
            case 3002:
            case 3003:
                String content = messageData.getContent();

                SelectorChatMessage selectorChatMessage = GsonUtils.parseJson(content, SelectorChatMessage.class);
                String messsgeContent = selectorChatMessage.getContent();
                des = messsgeContent;
                break;
            default:
                boolean isMe = InstanceManager.getInstance().isMe(Integer.parseInt(messageData.getFromID()));
                des = MessageFormatHelper.messageTypeFormat(isMe, messageData.getMessageType(), messageData.getFromName(), message);
                break;
        }
        return des;
    }

    @Override
    public void messageItemClick(int position) {
        if (position == -1) {
            return;
        }
        int systemMessageSize = mMessageDataList.size() == 0 ? 0 : mMessageDataList.size();
    }

    @Override
    public void deleteMessage(MessageData messageData) {
        if (messageData.getBusinessType().intValue() == 3){
            List<String> conIDList = new ArrayList<>();
            conIDList.add(messageData.getConversation());
            mSubscription = mSymeDorZuesApi.delMessage(mUser.getClientId(), new ArrayList<String>(), conIDList, "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(RxUtils.checkData(mView))
                    .subscribe(requestDelMessage(), RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
        }else {
            String conversationId = messageData.getBizID();
            if(messageData.getMessageType() == 1){
                // is group type
                EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
            }
            try {
                // delete conversation
                EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(mActivity);
                inviteMessgeDao.deleteMessage(conversationId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadMessageList();
        }

    }

    @Override
    public void deleteConvs(String conversationId) {
        List<String> conIDList = new ArrayList<>();
        conIDList.add(conversationId);
        mSubscription = mSymeDorZuesApi.delMessage(mUser.getClientId(), new ArrayList<String>(), conIDList, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(requestDelMessage(), RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
    }

    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // read last message times while holding the map's lock
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public String getConvsByGroupID(String businessID) {
        if (mMessageDataList == null || mMessageDataList.size() == 0) {
            return "";
        }
        for (MessageData messageData : mMessageDataList) {
            if (messageData.getFromID().equals(businessID)) {
                return messageData.getConversation();
            }
        }
        return "";
    }


    /**
     * sort conversations according time stamp of last message, newest first
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    private Action1<MessageLatestBean> requestMessageList() {
        return new Action1<MessageLatestBean>() {
            @Override
            public void call(MessageLatestBean messageLatestBean) {
                if (messageLatestBean.getResultObject().size() == 0) {
                    mMessageDataList.clear();
                    loadAllConversationList();
                    return;
                }
                mMessageDataList.clear();
                List<MessageData> list = new ArrayList<>();
                List<String> gipList = new ArrayList<>();
                for (MessageLatestBean.ResultObjectBean bean : messageLatestBean.getResultObject()) {
                    int unRead = bean.getUnreadNum();
                    mUnRead += unRead;
                    MessageData messageData = convertToMessage(bean, unRead);
                    if (messageData == null) {
                        continue;
                    }
                    list.add(messageData);
                    if (bean.getMsg().getFromID().contains("GPAS_")) {
                        gipList.add(bean.getMsg().getFromID());
                    } else if (bean.getMsg().getToID().contains("GPAS_")) {
                        gipList.add(bean.getMsg().getToID());
                    }
                }
                loadAllConversationList();
                gipList.add("10000");
                mMessageDataList.addAll(list);
                requestGPASListInfo(gipList);
                mView.refreshMessageList(mMessageDataList);
            }
        };
    }

    private Action1<MessageResultBean> requestDelMessage() {
        return new Action1<MessageResultBean>() {
            @Override
            public void call(MessageResultBean messageResultBean) {
                loadMessageList();
            }
        };
    }

    private MessageData convertToMessage(MessageLatestBean.ResultObjectBean bean, int unRead) {
        MessageData messageData = mMessageDataStorage.convertTo(bean);
        if (messageData == null) {
            return null;
        }
        int businessType = messageData.getBusinessType();
        if (businessType == 3) {
            boolean b = !BusinessTextHelper.isNewGroupBizMsg(messageData.getMessageType())
                    && messageData.getMessageType() != 8008;
            String str = b ? GsonUtils.parseJson(messageData.getContent(), MessageLatestBean.ResultObjectBean.MsgBean.ContentBean.class).getContent() : bean.getMsg().getShowDetailStr();
            messageData.setDes(str);
        }
        messageData.setUnRead(unRead);

        return messageData;
    }

    private void requestGPASListInfo(List<String> gpasIDList) {
        GPASListInfo gpasListInfo = new GPASListInfo();
        gpasListInfo.clientID = String.valueOf(mUser.getClientId());
        String[] list = new String[gpasIDList.size()];
        for (int i = 0; i < gpasIDList.size(); i++) {
            list[i] = gpasIDList.get(i);
        }
        gpasListInfo.gpasIDList = list;
        Rest.API.post("sysassistant/gpas/list", gpasListInfo, GPASInfoResult.class, ACTION_GPAS_INFO, this);
    }

    public void updateTopAttr(String fromID, int flag, long setTopTime) {
        if (mMessageDataList == null || mMessageDataList.size() == 0) return;
        for (MessageData messageData : mMessageDataList) {
            if (messageData.getBizID().equals(fromID)) {
                messageData.setTop(flag == 1 ? true : false);
                if (messageData.isTop()) {
                    messageData.setSetTopTime(setTopTime);
                } else {
                    messageData.setSetTopTime(0L);
                }
                break;
            }
        }
        mView.refreshMessageList(mMessageDataList);
    }

    @Override
    public void onResultSuccess(Object result, String action) {
        if (action.equals(ACTION_GPAS_INFO)) {
            GPASInfoResult gpasInfoResult = (GPASInfoResult) result;
            if (gpasInfoResult == null || gpasInfoResult.getResultObject() == null || gpasInfoResult.getResultObject().getGpasIDList() == null)  {
                return;
            }
            if (gpasInfoResult.getResultObject().getGpasIDList().size() == 0) {
                return;
            }
            int listSize = gpasInfoResult.getResultObject().getGpasIDList().size();
            for (int i = 0; i < listSize; i++) {
                GPASInfoResult.ResultObjectBean.GPASItem bean = gpasInfoResult.getResultObject().getGpasIDList().get(i);
                ACache.get(mActivity).put("is_top_sysmsg_" + bean.getGpasID(), Integer.valueOf(bean.getIsTop()));
                ACache.get(mActivity).put("is_mute_sysmsg_" + bean.getGpasID(), Integer.valueOf(bean.getIsMute()));
            }

        }
        refreshMsgCache();
        mView.refreshMessageList(mMessageDataList);
    }

    private void refreshMsgCache() {
        for (MessageData messageData : mMessageDataList) {

            if (messageData.getBusinessType() == 0) {
                Object obj = ACache.get(mActivity).getAsObject("is_top_contactID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time = ACache.get(mActivity).getAsObject("set_top_time_contactID_" + messageData.getBizID());
                if (messageData.isTop() && time != null) {
                    messageData.setSetTopTime((Long) time);
                }
            } else if (messageData.getBusinessType() == 1) {
                Object obj = ACache.get(mActivity).getAsObject("is_top_groupID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time = ACache.get(mActivity).getAsObject("set_top_time_groupID_" + messageData.getBizID());
                if (messageData.isTop() && time != null) {
                    messageData.setSetTopTime((Long) time);
                }
            } else if (messageData.getBusinessType() == 2) {
                Object obj = ACache.get(mActivity).getAsObject("is_top_selectorID_" + messageData.getBizID());
                if (obj == null)
                    continue;
                messageData.setTop((Integer) obj == 1 ? true : false);
                Object time = ACache.get(mActivity).getAsObject("set_top_time_selectorID_" + messageData.getBizID());
                if (messageData.isTop() && time != null) {
                    messageData.setSetTopTime((Long) time);
                }

            } else if (messageData.getBusinessType() == 3) {
                switch (messageData.getMessageType()) {
                    case 9300:
                    case 9301:
                    case 9302:
                        Object obj = ACache.get(mActivity).getAsObject("is_mute_must_" + messageData.getBizID());
                        if (obj == null)
                            continue;
                        messageData.setTop((Integer) obj == 1 ? true : false);
                        Object time = ACache.get(mActivity).getAsObject("set_top_time_must_" + messageData.getBizID());
                        if (messageData.isTop() && time != null) {
                            messageData.setSetTopTime((Long) time);
                        }
                        break;
                    default:
                        Object obj2 = ACache.get(mActivity).getAsObject("is_top_sysmsg_" + messageData.getBizID());
                        if (obj2 == null)
                            continue;
                        messageData.setTop((Integer) obj2 == 1 ? true : false);
                        Object time2 = ACache.get(mActivity).getAsObject("set_top_time_sysmsg_" + messageData.getBizID());
                        if (messageData.isTop() && time2 != null) {
                            messageData.setSetTopTime((Long) time2);
                        }
                        break;

                }
            }

        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String action) {

    }

    private static class GPASListInfo {
        public String clientID;
        public String[] gpasIDList;
    }
}
