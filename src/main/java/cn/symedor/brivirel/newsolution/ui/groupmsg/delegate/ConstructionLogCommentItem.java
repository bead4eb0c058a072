/*
 * Renders a construction-log comment message in the construction log layout, using its plain text
 * line instead of the post block. convert caches the parsed SubMsgConstructionLog on the item and
 * shows its title and comment detail. Tapping the logo opens a local web page for the log.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class ConstructionLogCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionLogCommentItem(Context context) {
        mContext = context;
    }


    /**
     * Intent extra key under which the page path is passed to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        boolean can = false;
        switch (item.getMessageType()) {
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                can = true;
                break;
        }
        return can;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlogpost;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean item, int position) {
        SubMsgConstructionLog content;
        // A Map is converted on first bind and cached on the item, so later binds take the
        // instanceof path.
        if (item.getContent() instanceof SubMsgConstructionLog) {
            content = (SubMsgConstructionLog) item.getContent();
        } else {
            content = GsonUtils.parseJson(GsonUtils.toJson((Map) item.getContent()), SubMsgConstructionLog.class);
            item.setContent(content);
        }
        // The shared layout's post block is hidden, because comments use only the text line.
        holder.setVisible(R.id.rlyt_construction_log_post, false);
        holder.setVisible(R.id.tv_common_text, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(item.getTimestamp())));

        holder.setText(R.id.name_tv, content.title);
        holder.setText(R.id.tv_common_text, "评论内容：" + content.getCommentDeatil());

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file;
                String filePath;
                filePath = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String folder = filePath + "/construction";
                file = new File(folder);
                // The extras, including the path to construction/index.html under the app's files
                // directory, are added only when the construction folder exists. The activity is
                // started either way, with no extras if the folder is absent.
                if (file.exists()) {
                    folder = filePath + "/construction/index.html";
                    intent.putExtra(EXTRA_URL, folder);
                    intent.putExtra("groupID", content.groupID);
                    // cityCode and constructionLogID are passed as empty strings, and isLocation
                    // as false.
                    intent.putExtra("cityCode", "");
                    intent.putExtra("clientID", content.clientID);
                    intent.putExtra("constructionLogID", "");
                    intent.putExtra("isLocation", false);

                }
                mContext.startActivity(intent);
            }
        });
    }
}
