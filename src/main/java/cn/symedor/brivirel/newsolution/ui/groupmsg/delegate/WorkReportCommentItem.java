/*
 * Binds work-report comment messages of type DADILYRECORD_COMMENT in the group message list.
 * convert turns the row content into a SubMsgWorkReport and shows only the plain comment text
 * section of the shared work-report layout, along with the title and the message timestamp. The
 * service logo opens MainWebViewActivity on a report page stored in the app's internal files
 * directory.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean.ResultObjectBean;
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

public class WorkReportCommentItem implements ItemViewDelegate<ResultObjectBean> {
    /**
     * Intent extra key under which the local HTML path is passed to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private Context mContext;

    public WorkReportCommentItem(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isForViewType(ResultObjectBean resultObjectBean, int position) {
        return resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public void convert(ViewHolder holder, ResultObjectBean resultObjectBean, int position) {
        SubMsgWorkReport content;
        // A Map content goes through a JSON round trip into the bean and is cached on the row with
        // setContent, so later binds reuse the typed object.
        if (resultObjectBean.getContent() instanceof SubMsgWorkReport) {
            content = (SubMsgWorkReport) resultObjectBean.getContent();
        } else {
            String json = GsonUtils.toJson((Map) resultObjectBean.getContent());
            content = GsonUtils.parseJson(json, SubMsgWorkReport.class);
            resultObjectBean.setContent(content);
        }
        
        // The layout holds three sections. This item shows the comment text and hides the
        // meeting-minutes and report blocks, and it sets all three flags on every bind.
        holder.setVisible(R.id.tv_common_text,true);
        holder.setVisible(R.id.llyt_minutes_meeting,false);
        holder.setVisible(R.id.llyt_work_report,false);

        // Uses the message's own timestamp, not a field of the content bean.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.name_tv,content.title);
        holder.setText(R.id.tv_common_text,"评论内容:"+content.commentDeatil);
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page path is files/report/index.html under internal storage. The extras are
                // added only when the report directory exists; otherwise the activity starts
                // without a URL or IDs.
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String fileName = path + "/report";
                File file = new File(fileName);
                if (file.exists()) {
                    String htmlPath = path + "/report/index.html";
                    intent.putExtra(EXTRA_URL, htmlPath);
                    intent.putExtra("groupID",content.groupID);
                    intent.putExtra("clientID",content.clientID);
                    intent.putExtra("reportID","");
                    intent.putExtra("reportIDType", 0);
                    intent.putExtra("minutesID",  "");
                    intent.putExtra("isLocation",false);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
