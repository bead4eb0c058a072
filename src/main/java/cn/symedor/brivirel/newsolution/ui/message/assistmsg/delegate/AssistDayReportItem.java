/*
 * Binds the daily-report upgrade card, claimed for message type 2103, showing the card title, the
 * report date and the member-count text from the payload.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 辅助消息 app日报升级
 */

public class AssistDayReportItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public AssistDayReportItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.assist_loginlog_day_report_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // AssistItem excludes 2103, leaving these items to this delegate.
        return item.getMessageType() == 2103;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean bean, int position) {
        long mTimeSpan = bean.getTimestamp();//保存日期
        // The content may be any object, such as a parsed Map, so it is round-tripped through JSON
        // into SubMsgOrgStrBean; this happens on every bind and the result is not stored back on
        // the item.
        SubMsgOrgStrBean baseMessageBean = GsonUtils.parseJson(GsonUtils.toJson(bean.getContent()), SubMsgOrgStrBean.class);
        // AssistMsgAdapter replaces this text after the delegate returns.
        String time = DateUtils.getTimestampString(new Date(mTimeSpan));
        String cardTitle = baseMessageBean.getCardTitle();
        // The payload timestamp is taken as epoch milliseconds; SimpleDateFormat.format accepts
        // the boxed Long as a Number and gives year-month-day text in Chinese form.
        String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Long.valueOf(baseMessageBean.getTimestamp()));
        String person_count = baseMessageBean.getContent();
        holder.setText(R.id.timestamp, time);//时间
        holder.setText(R.id.name_tv, cardTitle);//消息标题
        holder.setText(R.id.name_tv, cardTitle);//日报标题
        holder.setText(R.id.tv_date, date);//日期
        holder.setText(R.id.tv_members_count, person_count);
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
