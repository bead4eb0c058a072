/*
 * Renders daily login report messages. convert parses the content into SubMsgOrgStrBean on every
 * bind. It then sets a fixed "登陆日报" title in the approval color, the assistant label and icon, the
 * content's own date in yyyy年MM月dd日 form, the report text and the message timestamp.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 登陆日报
 */
public class LoginLogItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public LoginLogItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_loginlog;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Returns true only for the login message type constant; position is ignored.
        return item.getMessageType() == MessageConstant.OrgStrMsg.LOGIN_MSG;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        TextView nameTextView = (TextView) holder.getView(R.id.name_tv);

        SubMsgOrgStrBean subMsgXinzhengLogBean = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgOrgStrBean.class);

        // This time comes from the parsed content and feeds tv_date, while the row's timestamp
        // view uses the message's own timestamp further down.
        long time = subMsgXinzhengLogBean.getTimestamp();
        String content = subMsgXinzhengLogBean.getContent();

        nameTextView.setText("登陆日报");
        holder.setText(R.id.service_name_tv,mContext.getResources().getString(R.string.assist_text));
        nameTextView.setTextColor(mContext.getResources().getColor(R.color.approval_name_color));
        holder.setImageResource(R.id.service_logo,R.drawable.ic_assist);
        // format(Object) receives the long boxed as a Long and treats it as epoch milliseconds;
        // the China locale and the literal 年/月/日 give a Chinese date string.
        String format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(time);
        holder.setText(R.id.tv_date, format);
        // The report text fills the tv_members_count slot of the shared login-log layout.
        holder.setText(R.id.tv_members_count, content);
        holder.setText(R.id.timestamp, com.hyphenate.util.DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            }
        });
    }
}
