/*
 * Renders service-number messages (message type 16003) as one item type in the same multi-type
 * list. The item's content is converted to a ServiceNumMsgBean by a JSON round trip, and its tip
 * message is shown in a single text view.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.msgbean.ServiceNumMsgBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ServiceNumberItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ServiceNumberItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_service_number;
    }

    //服务号（服务说明）
    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // The adapter uses this delegate only for items whose messageType is 16003.
        return item.getMessageType() == 16003;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        // Serializes the raw content and parses it back to get the typed bean.
        ServiceNumMsgBean bean = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), ServiceNumMsgBean.class);
        holder.setText(R.id.tv_info, bean.getTipMsg());
    }
}
