/*
 * Binds system alert messages into the groupbiz_item_system_alert layout, showing the alert text
 * and the message time. A row matches only when its type equals the alert constant and
 * BusinessTextHelper also accepts that type. The content is turned into a SubMsgSystemAlert and
 * cached on the message, as in the other delegates.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemAlert;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class SystemAlertItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Gray and black spans built once from color resources for setTextColor.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    /**
     * Holds the tv_top view of whichever row was bound last. One delegate serves all rows, so each
     * convert call overwrites this field.
     */
    private TextView tvTop;
    private TextView tvBottomp;
    public static String EXTRA_URL = "WebViewLoadUrl";
    private Context mContext;

    public SystemAlertItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_system_alert;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Both conditions test the same message type: it must equal the alert constant and also
        // pass isNewGroupBizMsg.
        return item.getMessageType() == MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ALERT && BusinessTextHelper.isNewGroupBizMsg(item.getMessageType());
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgSystemAlert itemContentBean = null;
        // Content that is already typed is used as is. A Map is serialized, parsed into
        // SubMsgSystemAlert and then cached with setContent.
        if (msg.getContent() instanceof SubMsgSystemAlert)
            itemContentBean = (SubMsgSystemAlert) msg.getContent();
        else {
            itemContentBean = GsonUtils.parseJson(GsonUtils.toJson((Map) (msg.getContent())), SubMsgSystemAlert.class);
            msg.setContent(itemContentBean);
        }
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        tvTop = (TextView) holder.getView(R.id.tv_top);
        tvTop.setText(itemContentBean.getContent());

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Colors [0, number) of the view's text gray and [number, content.length()) black. Neither
     * bound may exceed the text's length, or setSpan throws.
     */
    private void setTextColor(TextView textView, int number, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(graySpan, 0, number, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, number, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
