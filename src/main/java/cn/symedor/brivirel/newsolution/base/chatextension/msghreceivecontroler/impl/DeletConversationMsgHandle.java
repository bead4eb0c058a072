/*
 * Handles group and subgroup removal, dissolution, exit and pull-back messages by deleting local
 * conversations or refreshing cached organization data. For the removal types, a sender ID of
 * "10000" leads to conversation deletion. The same removal types from other senders only queue
 * background cache refreshes on the IO executor. Content beans are made by writing the message
 * content to JSON and parsing it back into the target class. Every path of handleMsg ends in true,
 * so the chain goes on after it, and other message types pass through untouched.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.common.beans.SelectPersonChatListBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProjectSys;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSubGroup;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.groupmsg.GroupBizMsgActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeletConversationMsgHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage emMessage, MessageExtBean messageExtBean) {
        // Read once here for the department lookup in the GROUP_REMOVE and GROUP_DISSOLVE_SUC
        // branch.
        String clientID =String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Types not matched below fall to default and do nothing.
        switch (XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType())){
            case GROUP_CHAT_REMOVE_MSG:
                // The JSON round trip turns the content, whatever its runtime type, into a typed
                // SubMsgProjectSys.
                SubMsgProjectSys subMsgProjectSys
                        =GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent())
                                ,SubMsgProjectSys.class);
                // From sender "10000", the chat conversation with the group's ID is deleted. From
                // any other sender, only the group chat info and member caches are refreshed, each
                // on the IO executor.
                if (messageExtBean.getFromID().equals("10000")){
                    MessageListManager.getInstance().deleteChatConversationWithConvID(subMsgProjectSys.getGroupID());
                }else {
                    updateGroupChatInfoCache(subMsgProjectSys.getGroupID());
                    updateGroupChatMemberCache(subMsgProjectSys.getGroupID());
                }
                break;
            case GROUP_REMOVE:
            case GROUP_DISSOLVE_SUC:
                // Only sender "10000" triggers anything here; for other senders these two types
                // are ignored.
                if (messageExtBean.getFromID().equals("10000")){
                    SubMsgProjectSys subMsgProjectSys1
                            = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent())
                            ,SubMsgProjectSys.class);
                    // The system conversation is found by the prefixed sender ID; for example,
                    // group ID 42 gives "GPAS_42".
                    String convID =MessageListManager.getInstance()
                            .getConversationIDWithFromID("GPAS_"+subMsgProjectSys1.getGroupID());
                    MessageListManager.getInstance().deleteSystemConversationWithConvID(convID);
                    // The cached item is null when the department is missing from the cache.
                    ProjectDepartmentItem item=OrgStrCacheManage.getInstance()
                            .getDepartmentProjectItemInfo(subMsgProjectSys1.getGroupID(),clientID,false);
                    // The chat conversation carried by the cached department item is deleted as
                    // well.
                    if (null != item) {
                        MessageListManager.getInstance().deleteChatConversationWithConvID(item.getAllChatGroupID());
                    }
                }
                break;
            case SUBGROUP_REMOVE:
                SubMsgSubGroup subMsgSubGroup
                        = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent())
                        ,SubMsgSubGroup.class);
                // Same split as GROUP_CHAT_REMOVE_MSG, but for a subgroup. Sender "10000" deletes
                // the subgroup conversation, reading the groupID field directly. Other senders
                // refresh the subgroup info and member caches.
                if (messageExtBean.getFromID().equals("10000")){
                    MessageListManager.getInstance()
                            .deleteChatConversationWithConvID(subMsgSubGroup.groupID);
                }else {
                    updateSubGroupInfoCache(subMsgSubGroup.getGroupID());
                    updateSubGroupMemberCache(subMsgSubGroup.getGroupID());
                }


                break;
            // SUBGROUP_EXIT falls through into SUBGROUP_PULL. Both refresh the subgroup caches for
            // any sender and delete nothing.
            case SUBGROUP_EXIT:
                // NOTE 退出
            case SUBGROUP_PULL:
                // NOTE 拉回
                SubMsgSubGroup subMsgSubGroup1
                        = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent())
                        ,SubMsgSubGroup.class);
                updateSubGroupInfoCache(subMsgSubGroup1.getGroupID());
                updateSubGroupMemberCache(subMsgSubGroup1.getGroupID());
                break;
            default:
                break;
        }

        // True on every path, so the later handlers still run.
        return true;
    }

    /**
     * 根据会话ID去 删除消息列表里面的会话：
     * 1.消息列表的会话   项目 群聊  分组 也是完全一样  删除即可
     * 2.关联该会话的所有业务消息卡片
     */
    private void delConvsByConvIDFromMsgList(final MessageExtBean messageExtBean) throws XZMessageException {
        // Expects the content to be a Map with a "groupID" key. Any other content type fails the
        // cast, and a missing key fails at toString.
        Map o= (Map) messageExtBean.getContent();
        final String groupID=o.get("groupID").toString();
        String nowClientID=String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Cached lookup, with false as the last argument, gives the chat group ID to delete.
        ProjectDepartmentItem projectDepartmentItem = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(groupID,nowClientID,false);
        // With no cached department, nothing is deleted at all, including the business and
        // subgroup conversations below.
        if(null==projectDepartmentItem){
            return;
        }
        //删除全部群聊会话
        deleteAllChatGroupConversation(projectDepartmentItem.getAllChatGroupID(),messageExtBean.getBusinessType());
        // 删除清算会话
        deleteGroupBizConversation(groupID);
        //删除多选界面的所有相关分组全部群聊
        deleteAllSelectConvOfForkGroup(groupID);



    }

    /**
     * Finishes the open group chat screen only if it shows this conversation, then deletes the
     * conversation in every case. The finish is posted through runOnUiThread, so the calling
     * thread does not matter.
     */
    private void deleteAllChatGroupConversation(final String conversationID, int businessType){
        final GroupChatAty groupChatAty= (GroupChatAty) ActivityStack.getInstance().getActivityByClass(GroupChatAty.class);
        if(null!=groupChatAty && groupChatAty.getConversationID().equals(conversationID)){
            groupChatAty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupChatAty.finish();
                }
            });

        }

        MessageListManager.getInstance().deleteChatConversationWithConvID(conversationID);

    }

    /**
     * Fetches the group's subgroups with a POST to "subgroup/new/list" sent through syncRequest,
     * which blocks the calling thread until the response arrives. Each subgroup ID returned is
     * then deleted as a conversation.
     */
    private void deleteAllSelectConvOfForkGroup(String groupID){
        SelectPersonChatListBean bean = new SelectPersonChatListBean();
        bean.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        bean.setGroupID(groupID);
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(SubGroupChatItem.class);
        try {
            ReponseBean responseBean = new XZPostBuilder().addJsonData(bean).addRequestURL("subgroup/new/list").syncRequest(type);
            // Only status 0 counts as success; a null response or any other status deletes
            // nothing.
            if(null !=responseBean && responseBean.getStatus() ==0){
                Object o = responseBean.getResultObject();
                Gson gson=new Gson();
                // The result object is written back to JSON and read as
                // ArrayList<SubGroupChatItem>, because its runtime type need not be that list.
                Type reType= TypeBuilder.newInstance(ArrayList.class)
                        .addTypeParam(SubGroupChatItem.class)
                        .build();
                ArrayList<SubGroupChatItem> sstis = gson.fromJson(GsonUtils.toJson(o), reType);
                if(ObjectUtils.isNotEmpty(sstis)){
                    for (SubGroupChatItem item:
                            sstis) {
                        deleteSelectChatGroupConversation(item.getGroupID());

                    }
                }
            }
        } catch (XZHTTPException e) {
            // HTTP failures are logged and swallowed, so the caller carries on with no subgroup
            // conversations deleted.
            XLog.e("删除会话失败"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same close-then-delete pattern as deleteAllChatGroupConversation, applied to the person
     * selector screen.
     */
    private void deleteSelectChatGroupConversation(final String conversationID){
        final SelectPersonAty selectPersonAty= (SelectPersonAty) ActivityStack.getInstance().getActivityByClass(SelectPersonAty.class);
        if(null!=selectPersonAty && selectPersonAty.getConversationID().equals(conversationID)){
            selectPersonAty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectPersonAty.finish();
                }
            });

        }

        MessageListManager.getInstance().deleteChatConversationWithConvID(conversationID);
    }

    /**
     * 删除所有清算会话
     * @param groupID
     */
    private void deleteGroupBizConversation(String groupID) throws XZMessageException {
        // Closes the business message screen if it shows this group, then scans the whole
        // conversation list.
        final GroupBizMsgActivity groupBizMsgActivity =
                (GroupBizMsgActivity) ActivityStack.getInstance().getActivityByClass(GroupBizMsgActivity.class);
        if(null != groupBizMsgActivity && groupBizMsgActivity.getmGroupID().equals(groupID)){
            groupBizMsgActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    groupBizMsgActivity.finish();
                }
            });
        }
        //批量删除
        List<ConversationItem> item = ConversionManage.getInstance().getmConversionList();
        for(ConversationItem conversationItem :item){
            // Deletes each conversation whose message model sender ID equals "GPAS_" plus the
            // group ID, for example every conversation from "GPAS_42" for group 42.
            if(conversationItem.getMsgModel().getFromID().equals("GPAS_"+groupID)){
                MessageListManager.getInstance().deleteChatConversationWithConvID(conversationItem.getConversationID());
            }
        }
    }



    /**
     * 刷新项目群聊缓存
     * @param groupChatID
     */
    private void updateGroupChatInfoCache(final String groupChatID){
        // The refresh runs on the IO executor, so handleMsg returns before the cache is updated.
        // The client ID is read when the task runs, not when it is queued.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String clientID =String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                // Passes true as the last flag, where the department lookup in handleMsg passes
                // false.
                OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(groupChatID,clientID,true);
            }
        });
    }

    /**
     * 刷新项目群聊成员缓存
     * @param groupChatID
     */
    private void updateGroupChatMemberCache(final String groupChatID){
        // Same asynchronous pattern, for the group chat member list.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String clientID =String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                OrgStrCacheManage.getInstance().getAllGroupChatMemberList(groupChatID,clientID,true);

            }
        });
    }

    /**
     *  刷新子分组资料缓存
     * @param subGroupID
     */
    private void updateSubGroupInfoCache(final String subGroupID){
        // Like the group chat refreshes, this passes true as the last flag and runs off the
        // calling thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String clientID =String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(subGroupID,clientID,true);
            }
        });
    }

    /**
     * 刷新子分组成员缓存
     * @param subGroupID
     */
    private void updateSubGroupMemberCache(final String subGroupID){
        // Same asynchronous pattern, for the subgroup member list.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String clientID =String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                OrgStrCacheManage.getInstance().getSubGroupChatMemberList(subGroupID,clientID,true);

            }
        });
    }

}
