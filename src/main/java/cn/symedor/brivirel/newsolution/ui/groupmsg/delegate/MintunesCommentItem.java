/*
 * Renders a comment notice on a minutes record in the group message list, used when the message
 * type equals MINTUNES_COMMENT. convert turns the message content into a SubMsgWorkReport and
 * stores it back on the message. It then fills the shared work-report layout, showing only the
 * plain text section. Tapping the service logo opens MainWebViewActivity, pointed at a locally
 * stored report page when that folder exists.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class MintunesCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public MintunesCommentItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_COMMENT;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgWorkReport bean = null;
        // Content is either already typed or a generic Map. A Map is converted through JSON into
        // SubMsgWorkReport and saved with setContent, so later binds of the same message take the
        // instanceof path.
        if (msg.getContent() instanceof SubMsgWorkReport) {
            bean = (SubMsgWorkReport) msg.getContent();
        } else {
            bean = GsonUtils.parseJson(GsonUtils.toJson((Map) msg.getContent()), SubMsgWorkReport.class);
            msg.setContent(bean);
        }
        // The layout is shared with other delegates and rows are recycled, so all three sections
        // are set on every bind; only the comment text is shown here.
        holder.setVisible(R.id.tv_common_text, true);
        holder.setVisible(R.id.llyt_minutes_meeting, false);
        holder.setVisible(R.id.llyt_work_report, false);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        holder.setText(R.id.name_tv, bean.title);
        holder.setText(R.id.tv_common_text,bean.commentDeatil);
        final SubMsgWorkReport finalBean = bean;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dist = mContext.getFilesDir().getAbsolutePath();
                String url = "";
                Intent intent = new Intent(mContext, MainWebViewActivity.class);// 要跳转的Activity
                // Extras are added only when the report folder exists in the app's files dir;
                // otherwise the activity still starts, with no URL or IDs.
                if (new File(dist + "/report").exists()) {
                    url = dist + "/report" + "/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalBean.groupID);
                    intent.putExtra("clientID", finalBean.clientID);
                    intent.putExtra("reportID", "");
                    intent.putExtra("reportIDType", 0);
                    intent.putExtra("minutesID", "");
                    intent.putExtra("isLocation", false);

                }
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Intent extra key for the page URL; the two other delegates declare their own key with the
     * same value.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

}
