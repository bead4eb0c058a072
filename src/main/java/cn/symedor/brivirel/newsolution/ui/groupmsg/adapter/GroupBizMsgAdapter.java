/*
 * Backs the group business message list with one RecyclerView adapter whose rows are drawn by
 * per-message-type delegates registered in the constructor. Each delegate decides through
 * isForViewType which items it renders. After a delegate binds a row, the adapter overwrites the
 * timestamp with its own formatting. The backing list is shared with the base adapter: addDatas
 * keeps it sorted, deleteItem removes one entry and pushes the new last entry to ConversionManage
 * as the conversation's content, and clear empties it, each followed by a full refresh.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.adapter;

import android.content.Context;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ApprovalItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.AssistItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.AttendanceItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.BackUpItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionLogCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionLogDeleteModificationItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionLogNewCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionLogNewPostItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionLogPostItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionPlanCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ConstructionPlanPostItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.DeviceManageCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.DeviceManagePostItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.FilesItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.H5ModelUsePermissionItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.IntelligenceReportItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.LoginLogItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.MemoItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.MintunesCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.MintunesItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.NewApprovalItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.NewQualityItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.NewRemindItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.NoticeItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.ProjectItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.QulitySafetyDailyReportItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.SignItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.WeatherItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.WorkReportCommentItem;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.WorkReportItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.FutureMsgCradItem;

import com.welvotor.mmlib.mmutils.TimeTools;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

public class GroupBizMsgAdapter extends MultiItemTypeAdapter<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Each row is bound by whichever registered delegate accepts the item in isForViewType, so a
     * message type shows only if one of these delegates claims it. A new message type needs its
     * delegate registered here.
     */
    public GroupBizMsgAdapter(Context context, List<MessageConversationTempBean.ResultObjectBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ApprovalItem(context));
        addItemViewDelegate(new AssistItem(context));
        addItemViewDelegate(new MemoItem(context));
        addItemViewDelegate(new NoticeItem(context));
        addItemViewDelegate(new ProjectItem(context));
        addItemViewDelegate(new BackUpItem(context));

        //另起也单独定义的
        addItemViewDelegate(new DeviceManagePostItem(context));
        addItemViewDelegate(new DeviceManageCommentItem(context));
        addItemViewDelegate(new ConstructionPlanPostItem(context));
        addItemViewDelegate(new ConstructionPlanCommentItem(context));
        addItemViewDelegate(new SignItem(context));
        addItemViewDelegate(new WorkReportItem(context));
        addItemViewDelegate(new WorkReportCommentItem(context));
        addItemViewDelegate(new MintunesItem(context));
        addItemViewDelegate(new MintunesCommentItem(context));
        addItemViewDelegate(new FilesItem(context));
        addItemViewDelegate(new LoginLogItem(context));
        addItemViewDelegate(new QulitySafetyDailyReportItem(context));
        addItemViewDelegate(new WeatherItem(context));
        addItemViewDelegate(new ConstructionLogPostItem(context));
        addItemViewDelegate(new ConstructionLogCommentItem(context));
        addItemViewDelegate(new ConstructionLogDeleteModificationItem(context));
        addItemViewDelegate(new ConstructionLogNewCommentItem(context));
        addItemViewDelegate(new ConstructionLogNewPostItem(context));
        addItemViewDelegate(new NewQualityItem(context));
        addItemViewDelegate(new NewApprovalItem(context));
        addItemViewDelegate(new H5ModelUsePermissionItem(context));
        addItemViewDelegate(new IntelligenceReportItem(context));
        addItemViewDelegate(new AttendanceItem(context));
        addItemViewDelegate(new NewRemindItem.TextRemindItem(context));
        addItemViewDelegate(new FutureMsgCradItem(context));
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean item) {
        super.convert(holder, item);
        holder.setText(R.id.timestamp, TimeTools.getTimeShow(item.getTimestamp()));
    }

    /**
     * Appends the new items and re-sorts the whole list by the element type's compareTo, so the
     * order after a call does not depend on arrival order. Duplicates are kept, a null list throws
     * from addAll, and the list from getDatas must be modifiable.
     */
    public void addDatas(List<MessageConversationTempBean.ResultObjectBean> mData) {
        getDatas().addAll(mData);
        Collections.sort(getDatas());
        notifyDataSetChanged();

    }

    /**
     * Removes the item at position, which must lie between 0 and size minus one or remove throws.
     * When the data came in through addDatas the list is in sort order, so the entry passed to
     * ConversionManage is the last one in that order. When the removal leaves the list empty, no
     * entry is passed and the conversation keeps the content it had.
     */
    public void deleteItem(int position) {
        if (getDatas() != null && getDatas().size() > 0) {
            getDatas().remove(position);
            //删除条目之后,用最后一个条目更新会话的内容
            if (getDatas().size() > 0) {
                ConversionManage.getInstance().setGroupBizMSG2MessageExtBean(getDatas().get(getDatas().size() - 1));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place rather than replacing it, so the base adapter keeps the same list
     * object; the refresh runs even when there is no list.
     */
    public void clear() {
        if (getDatas() != null) {
            getDatas().clear();
        }
        notifyDataSetChanged();
    }
}
