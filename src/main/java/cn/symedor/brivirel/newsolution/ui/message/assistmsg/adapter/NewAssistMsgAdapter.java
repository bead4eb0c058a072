/*
 * Same list adapter as the assistant message one, but with only three card delegates. It keeps a
 * reference to the join-request delegate so that a click listener set on the adapter can be
 * forwarded to that delegate's agree button. Sorting, deletion and the timestamp rewrite behave as
 * in AssistMsgAdapter.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.adapter;

import android.content.Context;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.AssociateApplyItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.FutureMsgCradItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate.OperationCardItem;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.interfaces.OnItemChildClickListener;

import com.welvotor.mmlib.mmutils.TimeTools;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * 升级的辅助消息多布局适配器
 */

public class NewAssistMsgAdapter extends MultiItemTypeAdapter<MessageConversationTempBean.ResultObjectBean> {

    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Held so setOnItemChildClickListener can reach it after construction.
     */
    private AssociateApplyItem associateApplyItem;

    public NewAssistMsgAdapter(Context context, List<MessageConversationTempBean.ResultObjectBean> datas) {
        super(context, datas);

        //操作万能卡片
        addItemViewDelegate(new OperationCardItem(context));
        //机构人员-加入机构申请
        associateApplyItem = new AssociateApplyItem(context);
        addItemViewDelegate(associateApplyItem);
        //未来消息卡片
        addItemViewDelegate(new FutureMsgCradItem(context));

    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        super.convert(holder, resultObjectBean);

        // Overwrites whatever the delegate put in the timestamp view, because it runs after
        // super.convert.
        holder.setText(R.id.timestamp, TimeTools.getTimeShow(resultObjectBean.getTimestamp()));
    }

    /**
     * 添加消息
     */
    public void addDatas(List<MessageConversationTempBean.ResultObjectBean> listDatas) {
        getDatas().addAll(listDatas);
        // Order comes from the item's compareTo; deleteItem depends on it when it takes the last
        // element.
        Collections.sort(getDatas());
        notifyDataSetChanged();
    }

    /**
     * 删除消息，并将剩余的最后一条设为会话的最新消息
     */
    public void deleteItem(int pos) {
        // pos must be a valid index when the list is non-empty; if the deletion empties the list,
        // ConversionManage is not updated.
        if (!(getDatas() == null || getDatas().size() <= 0)) {
            getDatas().remove(pos);
            if (getDatas().size() > 0) {
                ConversionManage.getInstance().setGroupBizMSG2MessageExtBean(getDatas().get(getDatas().size() - 1));
            }
            notifyDataSetChanged();
        }
    }


    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
        // The delegate reads its listener only when a button is tapped, so setting or replacing it
        // later also applies to rows already bound; passing null makes taps do nothing.
        associateApplyItem.setItemChildClickListener(onItemChildClickListener);
    }
}
