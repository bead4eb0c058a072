/*
 * Renders a chat row announcing a new comment on a construction log, with its send time, title and
 * comment text, and opens the local construction web page on a logo tap. The adapter selects this
 * delegate through isForViewType on the message type and binds it through convert. convert
 * reparses the message content into SubMsgNewLog each time and writes the time and texts. The
 * parsed bean is captured in a click listener that sends its group ID to MainWebViewActivity only
 * when the dist folder is present.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;

public class ConstructionLogNewCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionLogNewCommentItem(Context context) {
        mContext = context;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Matches solely on the new-comment type constant; position plays no part.
        return item.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        final SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgNewLog.class);
        // The bean timestamp is treated as epoch milliseconds and formatted by the chat library's
        // date helper.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        TextView newComment = (TextView) holder.getConvertView().findViewById(R.id.tv_new_comment);
        TextView commentDetail = (TextView) holder.getConvertView().findViewById(R.id.tv_comment_detail);
        newComment.setText(subMsgNewLog.getTitle());
        // The label prefix is joined here, so the view holds one combined string rather than a
        // separate label and value.
        commentDetail.setText("评论内容：" + subMsgNewLog.getComment());
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(path + "/dist");
                // Without the unpacked dist folder the tap is ignored; otherwise the current
                // user's client ID, the message's group ID and the CONSTRUCTION module type go
                // with the page path, and the remaining keys are sent empty.
                if (file.exists()) {
                    String url = path + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID())); //个人ID
                    intent.putExtra("groupID", subMsgNewLog.getGroupID());       //服务号对应的GroupID

                    intent.putExtra("cityCode", ""); //城市区域码
                    intent.putExtra("modelType", "CONSTRUCTION");//跳转模块类型

                    intent.putExtra("path", "");
                    intent.putExtra("detailID", "");
                    intent.putExtra("modelID", "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlog_new_comment;
    }

    /**
     * Intent extra key for the local page path, declared per delegate with the same value.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


}
