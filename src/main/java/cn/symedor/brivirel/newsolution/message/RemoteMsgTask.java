/*
 * Fetches the newest conversations for the signed-in client from message/latestlist, one page of
 * 30, and turns each reply entry into a ConversationItem. Along the way it caches each parsed item
 * in ConversionManage's map and records two conversation IDs in XZKVStore: one for the selected
 * work group and one for sender "10000". Entries with no extension bean or sent from "9986" are
 * left out, and so are must-arrive message types. The call blocks, so it must run off the main
 * thread.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.entity.conversion.RepConversion;
import cn.symedor.brivirel.newsolution.entity.conversion.ReqLatestList;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.List;

public class RemoteMsgTask {

    /**
     *
     * @return 此函数有可能返回一个null必须注意
     * @throws XZMessageException
     */
    public ArrayList<ConversationItem> getRemoteMsgList() throws XZMessageException {
        ArrayList<ConversationItem> resultList = new ArrayList<>();

        if (XZThreadUtils.isInMainThread()){
            throw new XZMessageException(10000,"不能在主线程进行访问");
        }

        // Only page 0 is requested, so at most the newest 30 conversations come back.
        final int pageSize = 30;
        //requestBean
        ReqLatestList data = new ReqLatestList.Builder()
                .withClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))
                .withCount(pageSize)
                .withPage(0)
                .withToken(" ")
                .build();

        XZPostBuilder mNewPostBuilder = new XZPostBuilder()
                .addRequestURL("message/latestlist")
                .addTag(this)
                .addJsonData(data);

        ReponseBean reponseBean = null;

        try {
            // The reply is parsed as a list of RepConversion; an HTTP failure returns null at
            // once.
            reponseBean = mNewPostBuilder.syncRequest(JSONResponseHandler.makeListSubEntityTypeWithClass(RepConversion.class));

            XLog.d("XZ_CACHE_TAG",reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
            return null;
        }

        // Results: null for an HTTP failure, a non-zero status or a missing result list; an empty
        // list when reponseBean is null; otherwise the filtered items.
        if (reponseBean != null){
            if (reponseBean.getStatus() == 0) {
                List<RepConversion> repConversionList = (List<RepConversion>) reponseBean.getResultObject();
                if (repConversionList != null) {

                    for (RepConversion repItem : repConversionList) {

                        MessageExtBean messageExtBean = repItem.getMessageExtBean();
                        //如果不存在或者fromID等于这个，直接放弃这条消息的显示
                        if (repItem.getMessageExtBean() == null || repItem.getMessageExtBean().getFromID().equals("9986")) {
                            continue;
                        }

                        int unreadNum = repItem.getUnreadNum();
                        String fromID = repItem.getMessageExtBean().getFromID();

                        // The fromID is matched against "GPAS_" plus the selected work group. With
                        // group 12, a message from "GPAS_12" stores its conversation under
                        // "<clientID>_clientID_currentProjectGroup".
                        if (fromID != null && fromID.equals("GPAS_" + SettingPrefUtil.getWorkGroupSelected())) {
                            XZKVStore.getInstance().insertOrUpdate(String.valueOf(UserInstance.getInstance().getNowLoginClientID()) + "_clientID_currentProjectGroup", repItem.getConversation());

                        }

                        ConversationItem item = null;
                        try {
                            item = ConversationItem.makeConversionItemFormMessage(messageExtBean, false);
                            //放到内存中
                            item.setUnReadNumber(unreadNum);
                            // The item is cached with the server's unread count before the
                            // must-arrive filter below, so items skipped there still sit in
                            // ConversionManage's map.
                            ConversionManage.getInstance().getHashMap().put(item.getConversationID(), item);
                            if (item == null) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            XLog.e("ConversationItem会话解析", "ConversationItem解析错误");
                            continue;
                        }

                        // Must-arrive message types are kept out of the returned list, though they
                        // stay cached.
                        if (BusinessTextHelper.isMustarrviedMsg(item.getMsgModel().getMessageType())){
                            continue;
                        }

                        if (item.getFromID().equals("10000")) {
                            // For login client 42 the key is "assist_conversationID_42"; a later
                            // entry from the same sender replaces the stored ID.
                            String key = "assist_conversationID_" + String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                            XZKVStore.getInstance().insertOrUpdate(key, item.getConversationID());
                        }

                        resultList.add(item);

                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return resultList;
    }
}
