/*
 * Binds the join-organisation request card for message type 19000, showing the request title, the
 * organisation name, and either an agree button or an already-agreed label depending on the
 * request status. Taps on the agree button are passed, as the row position only, to a listener the
 * hosting adapter injects.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAssociateApplyBean;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.interfaces.OnItemChildClickListener;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 机构人员-加入机构申请
 */

public class AssociateApplyItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;
    //操作卡片点击事件
    private OnItemChildClickListener itemChildClickListener;

    public AssociateApplyItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_associate_apply_msg;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {

        if (item.getMessageType() == 19000) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean bean, int position) {

        // The content is re-serialised to JSON and parsed into SubMsgAssociateApplyBean on every
        // bind; the result is not stored back on the item.
        SubMsgAssociateApplyBean bodyBean = GsonUtils.parseJson(GsonUtils.toJson(bean.getContent()), SubMsgAssociateApplyBean.class);

        int status = bodyBean.status;
        String groupName = bodyBean.groupName;
        String title = bodyBean.title;
        String msgID = bodyBean.groupMsgID;
        String applyID = bodyBean.applyID;
        String companyID = bodyBean.groupID;
        //是否同意关联操作
        holder.setText(R.id.tv_associate_info, title);
        holder.setText(R.id.tv_company_name, "所在企业：" + groupName);
        // Only status 0 counts as pending; any other value shows the already-agreed label. Both
        // views are set each time because rows are recycled.
        if (status == 0) {
            holder.setVisible(R.id.btn_agree_associate_apply, true);
            holder.setVisible(R.id.tv_already_agree, false);
        } else {
            holder.setVisible(R.id.btn_agree_associate_apply, false);
            holder.setVisible(R.id.tv_already_agree, true);
        }
        // The position captured is the one at bind time, and the receiver gets nothing else, so it
        // must read the item from the adapter's list to act on the request. With no listener set,
        // taps are ignored.
        holder.setOnClickListener(R.id.btn_agree_associate_apply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(position);
                }
            }
        });
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }
}
