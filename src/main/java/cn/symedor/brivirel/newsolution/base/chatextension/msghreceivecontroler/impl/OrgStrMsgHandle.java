/*
 * Reacts to group and organisation-structure messages whose type is one of nine codes. Content is
 * parsed into a SubMsgOrgStrBean, and the code picks the work: a fresh ban-info fetch for the open
 * group chat, a background reload of the group's info and member list, or, for 8010, a red-packet
 * rule refresh and an unread-count change. dealUpdateMsg reloads on an IO thread and then calls
 * dealWithNospeakMsg, which moves to the UI thread through the chat activity. Every message,
 * handled or not, returns true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.NewMessageHandleManage;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatFrt;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/****************************************
 * 功能说明  监听组织结构消息处理
 *****************************************/
public class OrgStrMsgHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean extBean) {
        int messageType = extBean.getMessageType();
        if (isOrgStrMsg(messageType)){
            // Serialising the content to JSON and parsing it back turns whatever object getContent
            // holds into a SubMsgOrgStrBean, provided its fields match.
            SubMsgOrgStrBean subMsgOrgStrBean = GsonUtils.parseJson(GsonUtils.toJson(extBean.getContent()), SubMsgOrgStrBean.class);
            switch (messageType){
                case 2010:
                case 2103:
                case 2104:
                case 2105:
                case 2106:
                    // Codes 2010 and 2103 to 2106 pass isOrgStrMsg, but their content is only
                    // parsed; nothing else is done.
                    break;
                case 2100:   //群操作消息
                    // For 2100 the ban info is fetched twice: once now against current data, and
                    // once more by dealUpdateMsg after the group info and members have been
                    // reloaded.
                    dealWithNospeakMsg(subMsgOrgStrBean);
                    dealUpdateMsg(subMsgOrgStrBean);
                    break;
                case 2101:   //群成员操作消息
                    dealUpdateMsg(subMsgOrgStrBean);
                    break;
                case 2102:   //设置群全员/部分 禁言
                    dealWithNospeakMsg(subMsgOrgStrBean);
                    break;
                case 8010:
                    long time = DateUtils.getCurrentTimestamp(UnionApplication.getContext());
                    // Sends a fixed conversation ID, an amount of 1 and the current timestamp to
                    // the message list manager; the first argument is null.
                    MessageListManager.getInstance().reviseConversationUnreadNumber(null, "9971", 1,time);
                    //当消息列表页面显示时，不可能用户红包列表是未加载。这里用于处理等待过程，发放红包出现跳转未响应
                    GroupList syncGroupListCache = XZSystemCache.getInstance().getSyncGroupListCache(UserInstance.getInstance().getNowLoginClientIDStr(), true);
                    // A group's rule is fetched only when the synced group list holds exactly one
                    // group; with zero or two or more groups this step is skipped.
                    if(syncGroupListCache!=null&&syncGroupListCache.getGroupList()!=null&&syncGroupListCache.getGroupList().size()==1){
                        GroupListItem groupListItem = syncGroupListCache.getGroupList().get(0);
                        RedPacketsRuleManage.getInstance().getRedPacketsRule(groupListItem.getGroupID());
                    }

                    // Runs whether or not the single-group fetch above ran.
                    RedPacketsRuleManage.getInstance().fetchRedPacketsRules();

                    break;
            }
        }
        return true;
    }

    /**
     * Must list the same codes as the switch in handleMsg; a code found only in the switch is
     * never reached, and a code found only here is parsed and otherwise ignored.
     */
    private boolean isOrgStrMsg(int messageType) {
        switch (messageType){
            case 2010:
            case 2100:              //群修改的消息（禁言、新增群公告、删除群公告、修改等）
            case 2101:              //切换群主后会及时发一条消息，不能清空所有缓存数据，要重新拉取
            case 2102:              //设置群全员/部分 禁言
            case 2103:
            case 2104:
            case 2105:
            case 2106:
            case 8010:              //php给admin用户自己发了一条消息,用于刷新红包

                return true;
        }

        return false;
    }

    /**
     * 主动发起加载、更新数据、修改缓存、处理业务逻辑
     * 需要对来的消息重复处理
     * @param subMsgOrgStrBean
     */
    private  void dealUpdateMsg(final SubMsgOrgStrBean subMsgOrgStrBean){
        // The group ID is read on the calling thread; the bean itself is also captured, because
        // the task passes it to dealWithNospeakMsg later.
        final String groupID = subMsgOrgStrBean.getGroupID();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
                // The trailing true is passed to both cache calls, which run one after the other
                // on the IO executor.
                OrgStrCacheManage.getInstance().getAllGroupChatItemInfo(groupID, String.valueOf(nowLoginClientID), true);
                OrgStrCacheManage.getInstance().getAllGroupChatMemberList(groupID,String.valueOf(nowLoginClientID),true);
                // Runs after both reloads, so the ban refresh sees the updated cache; it is on the
                // IO thread here, but dealWithNospeakMsg posts its work with runOnUiThread.
                dealWithNospeakMsg(subMsgOrgStrBean);
            }
        });


    }

    /**
     * 这个消息收到后，需要主动获取禁言设置，需要确定这个状态在组织结构列表成员那是不需要的
     * @param subMsgOrgStrBean
     */
    private void dealWithNospeakMsg(final SubMsgOrgStrBean subMsgOrgStrBean) {
        final GroupChatAty groupChatAty = getGroupChatAty();
        final GroupChatFrt groupChatFrt = NewMessageHandleManage.getGroupChatFrt();
        // Without the chat fragment there is nothing to refresh, so the method ends here.
        if (groupChatFrt == null){
            XLog.e("groupChatAty is null");
            return;
        }

        // groupChatAty comes from the activity stack and may be null; the check above only
        // covers the fragment.
        if (groupChatAty != null && groupChatAty.isAlive()&&groupChatFrt!=null){
            groupChatAty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ban info is refreshed only when the open chat's conversation ID equals the
                    // message's group ID; a message for another group is ignored.
                    if (groupChatAty.getConversationID().equals(subMsgOrgStrBean.getGroupID())){
                        groupChatFrt.getGroupBanInfo();
                    }

                }
            });
        }
    }



    private GroupChatAty getGroupChatAty() {
        // Takes the GroupChatAty instance from the activity stack by class and casts it.
        return ((GroupChatAty)ActivityStack.getInstance().getActivityByClass(GroupChatAty.class));
    }

    private void dealLoginMsg() {
    }
}
