/*
 * Refreshes local caches of contacts, groups and group permissions when system messages arrive.
 * handleMsg maps the message type code to an XZ_MSG_TYPE constant and picks one of three branches.
 * A cache-change notice is decoded into id lists: each updated id is reloaded through
 * XZSystemCache, and only after that are the conversations for removed ids deleted from
 * MessageListManager. A contact-approval notice resets a stored add-friend value and reloads the
 * contact list and the sender's user record. A group-permission notice refreshes that group's
 * permissions. The cache-change and permission branches return false; the others return true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUpdateCache;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubPowerUpdateBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * Description:     根据系统消息刷新本地缓存
 */
public class RefreshCacheHandle implements IMsgReceiverHandle {
    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        // Any type that maps to a constant other than the three handled below falls to the default
        // branch, which logs and returns true.
        XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(bean.getMessageType());
        switch (msgType){
            case UPDATA_MSG_SYSTEM://系统数据变化消息
                try {
                    // An XZMessageException declared by the update routine is caught and logged
                    // here, so it never reaches the caller, and the branch returns false either
                    // way.
                    upDateWhenChacheChangedCache(bean);
                }catch (XZMessageException e){
                    XLog.e("更新缓存出现异常：" + e.getMessage());
                    e.printStackTrace();
                }
                return false;
            case CONTACT_PASS://通讯录增加人员消息
                // The key is built from "Add_Friend", the last-login client id, "_" and the sender
                // id, for example last login 123 and sender 456 give "Add_Friend123_456". Writing
                // 0 under it resets that stored value.
                Remember.putLong("Add_Friend" + UserInstance.getInstance().getLastLoginClientID() + "_" + bean.getFromID(), 0);
                String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                // Every cache call in this class passes true as the second argument with an empty
                // callback, so the result is discarded and the call is made only for its effect on
                // the cache.
                XZSystemCache.getInstance().getAsyncContactorListCache(nowLoginClientIDStr, true, new XZSysCacheHandler<OrgStrContactorListItem>() {
                    @Override
                    public void onResult(OrgStrContactorListItem strOrganizationItem) {
                    }
                });
                XZSystemCache.getInstance().getAsyncUserCache(bean.getFromID(), true, new XZSysCacheHandler<UserDetailItem>() {
                    @Override
                    public void onResult(UserDetailItem item) {
                    }
                });
                return true;
            case GROUP_MANAGER_UPDATE://群聊权限设置消息
                // The content is cast directly, so this branch needs the payload to already be a
                // SubPowerUpdateBean; any other type throws ClassCastException here.
                SubPowerUpdateBean subPowerUpdateBean = (SubPowerUpdateBean)bean.getContent();
                String communityID = subPowerUpdateBean.getGroupID();
                String loginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                // Permissions are refreshed for the current login and the group id carried in the
                // payload.
                GroupPermissionManager.getInstance().updatePermissionWithGroupID(loginClientIDStr,communityID);
                return false;
            default:
                XLog.i("传入的消息不是更新缓存的消息类型");
                return true;
        }
    }


    /**
     * Applies one cache-change notice. All updates run first, then removals, so conversations are
     * deleted only after the related records have been requested again. Each list is skipped when
     * it is null or empty.
     */
    private void upDateWhenChacheChangedCache(MessageExtBean bean)throws XZMessageException{
        // The content is written to JSON and read back as SubMsgUpdateCache, so any content the
        // JSON library can serialise is turned into the typed bean with six id lists.
        SubMsgUpdateCache subMsgUpdateCache = GsonUtils.parseJson(GsonUtils.toJson(bean.getContent()),SubMsgUpdateCache.class);
        ArrayList<String> clientRemoveList = subMsgUpdateCache.getClientRemoveList();
        ArrayList<String> clientUpdateList = subMsgUpdateCache.getClientUpdateList();
        ArrayList<String> groupRemoveList = subMsgUpdateCache.getGroupRemoveList();
        ArrayList<String> groupUpdateList = subMsgUpdateCache.getGroupUpdateList();
        ArrayList<String> subGroupRemoveList = subMsgUpdateCache.getSubGroupRemoveList();
        ArrayList<String> subGroupUpdateList = subMsgUpdateCache.getSubGroupUpdateList();
        XZSystemCache systemCache = XZSystemCache.getInstance();
        //更新指定缓存
        if (ObjectUtils.isNotEmpty(clientUpdateList)){
            // Each updated client id reloads only that user's detail record.
            for (String id : clientUpdateList) {
                systemCache.getAsyncUserCache(id, true, new XZSysCacheHandler<UserDetailItem>() {
                    @Override
                    public void onResult(UserDetailItem userDetailItem) {
                    }
                });
            }
        }
        if (ObjectUtils.isNotEmpty(groupUpdateList)){
            for (String id : groupUpdateList) {
                // For each updated group id, both the group record and its member list are
                // reloaded.
                systemCache.getAsyncGroupCache(id, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                    @Override
                    public void onResult(ProjectDepartmentItem projectDepartmentItem) {
                    }
                });
                systemCache.getAsyncGroupMemberCache(id, true, new XZSysCacheHandler<GroupMemberList>() {
                    @Override
                    public void onResult(GroupMemberList groupMemberList) {
                    }
                });
            }
        }

        if (ObjectUtils.isNotEmpty(subGroupUpdateList)) {
            for (String id : subGroupUpdateList) {
                // Subgroups are handled the same way as groups, with the record and the member
                // list reloaded for each id.
                systemCache.getAsyncSubGroupCache(id, true, new XZSysCacheHandler<SubGroupChatItem>() {
                    @Override
                    public void onResult(SubGroupChatItem subGroupChatItem) {

                    }
                });
                systemCache.getAsyncSubGroupMemberCache(id, true, new XZSysCacheHandler<SubGroupMemberList>() {
                    @Override
                    public void onResult(SubGroupMemberList subGroupMemberList) {

                    }
                });
            }
        }

        //更新完缓存，若会话移除列表中存在，则移除会话
        if (ObjectUtils.isNotEmpty(clientRemoveList)) {
            // Removed client, group and subgroup ids are all used directly as conversation ids
            // when deleting.
            for (String id : clientRemoveList) {
                MessageListManager.getInstance().deleteChatConversationWithConvID(id);
            }
        }
        if (ObjectUtils.isNotEmpty(groupRemoveList)) {
            for (String id : groupRemoveList) {
                MessageListManager.getInstance().deleteChatConversationWithConvID(id);
            }
        }
        if (ObjectUtils.isNotEmpty(subGroupRemoveList)) {
            for (String id : subGroupRemoveList) {
                MessageListManager.getInstance().deleteChatConversationWithConvID(id);
            }
        }
    }

    //根据消息构造一个会话项
    private ConversationItem getConversationItem(MessageExtBean messageBean, String conversationID){
        // Builds an item from the message bean with an empty latest-message text and an unread
        // count of 0. Title, icon, sender, read flag and timestamp are copied from the bean.
        ConversationItem item = new ConversationItem.Builder()
                .withBusinessType(messageBean.getBusinessType())
                .withConversationID(conversationID)
                .withFromID(messageBean.getFromID())
                .withFromName(messageBean.getFromName())
                .withIconImg(messageBean.getIconImg())
                .withIsMute(0)//默认会话是未静音状态
                .withIsRead(messageBean.getIsRead())
                .withIsTop(0)//默认的会话不置顶
                .withMsgModel(messageBean)
                .withLastestMessage("")
                .withTimestamp(messageBean.getTimestamp())
                .withTitle(messageBean.getTitle())
                .withUnRead(0)
                .build();
        return item;
    }
}
