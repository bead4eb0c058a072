/*
 * Shows assistant messages in a RecyclerView by registering eight card delegates, each of which
 * claims certain message types and binds its own layout. After a delegate binds a row, convert
 * rewrites that row's timestamp with TimeTools, so that format is what shows. addDatas keeps the
 * list sorted, and deleteItem reports the new last item to ConversionManage.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.adapter;

import android.content.Context;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.AssistDayReportItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.AssistItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.BonusNoticeItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.DismissVoteItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.FutureMsgCradItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.NotActiveNoticeItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.OperationCardItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.ServiceNumberItem;

import com.welvotor.mmlib.mmutils.TimeTools;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * 多类型数据适配器
 */

public class AssistMsgAdapter extends MultiItemTypeAdapter<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Delegates should claim disjoint message types; AssistItem accepts everything outside its
     * exclusion list, so a type meant for another delegate has to be listed there too.
     */
    public AssistMsgAdapter(Context context, List<MessageConversationTempBean.ResultObjectBean> datas) {
        super(context, datas);

        //小筞手
        addItemViewDelegate(new AssistItem(context));
        //日报升级万能卡片
        addItemViewDelegate(new AssistDayReportItem(context));
        //操作万能卡片
        addItemViewDelegate(new OperationCardItem(context));
        //解散群投票
        addItemViewDelegate(new DismissVoteItem(context));
        //行业服务号
        addItemViewDelegate(new ServiceNumberItem(context));
        //未激活通知
        addItemViewDelegate(new NotActiveNoticeItem(context));
        //奖金通知
        addItemViewDelegate(new BonusNoticeItem(context));
        //未来消息卡片
        addItemViewDelegate(new FutureMsgCradItem(context));
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        super.convert(holder, resultObjectBean);

        // Runs after super.convert, which dispatched to the delegate, so this overrides the
        // delegate's own timestamp text.
        holder.setText(R.id.timestamp, TimeTools.getTimeShow(resultObjectBean.getTimestamp()));
    }

    /**
     * 添加消息
     */
    public void addDatas(List<MessageConversationTempBean.ResultObjectBean> listDatas) {
        getDatas().addAll(listDatas);
        // Sorting by the item's compareTo after each append is what lets deleteItem treat the last
        // element as the latest.
        Collections.sort(getDatas());
        notifyDataSetChanged();
    }

    /**
     * 删除消息，并将剩余的最后一条设为会话的最新消息
     */
    public void deleteItem(int pos) {
        // A null or empty list is skipped; otherwise pos must be in range or remove throws. With
        // three items, deleting pos 0 reports the item then at index 1; deleting the only item
        // reports nothing.
        if (!(getDatas() == null || getDatas().size() <= 0)) {
            getDatas().remove(pos);
            if (getDatas().size() > 0) {
                ConversionManage.getInstance().setGroupBizMSG2MessageExtBean(getDatas().get(getDatas().size() - 1));
            }
            notifyDataSetChanged();
        }
    }
}
