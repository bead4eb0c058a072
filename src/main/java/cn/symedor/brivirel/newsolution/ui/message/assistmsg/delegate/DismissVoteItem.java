/*
 * Binds rows with message type 2006 as group-dismissal vote notices. convert turns the row content
 * into a SubMsgGroupDismiss through a JSON round trip, then fills in the time, a fixed vote name,
 * a title from the row's detail string and the dismissal reason.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroupDismiss;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

public class DismissVoteItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public DismissVoteItem(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.assist_dismiss_vote_item_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == 2006;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        long timestamp = resultObjectBean.getTimestamp();
        String title = resultObjectBean.getShowDetailStr();//标题内容
        // Serialising the untyped content and parsing it back yields the typed bean that holds
        // dismissMsg.
        String jsonContent = GsonUtils.toJson(resultObjectBean.getContent());
        SubMsgGroupDismiss subMsgGroupDismissItem = GsonUtils.parseJson(jsonContent, SubMsgGroupDismiss.class);
        String dismissMsg = subMsgGroupDismissItem.dismissMsg;//解散理由
        // The timestamp is turned into display text by the messaging SDK's date helper.
        String dateNumStr = DateUtils.getTimestampString(new Date(timestamp));
        holder.setText(R.id.timestamp, dateNumStr);
        holder.setText(R.id.name_tv, "投票");
        holder.setText(R.id.tv_title, title);
        // The reason is always shown after the fixed prefix, even when the message carries no
        // reason text.
        holder.setText(R.id.tv_content, "解散理由：" + dismissMsg);
    }
}
