/*
 * Binds announcement messages in a group message list: isForViewType claims rows whose type is the
 * announcement constant, and convert fills the title, body and time of the groupbiz_item_notice
 * layout. The content is turned into a SubMsgEvent on first bind and written back into the
 * message, so later binds skip the JSON round trip. Both text lines get a gray prefix and a black
 * remainder through setTextColor, using two spans built once in the constructor. Tapping the logo
 * opens MainWebViewActivity on a local index.html under the app's files directory.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * @Description: 发重要公告的item
 */
public class NoticeItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Intent extra key under which the local page path is passed to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    private Context mContext;

    public NoticeItem(Context mContext) {
        this.mContext = mContext;
        // Colors are resolved once per delegate, so every bound row reuses these two span objects.
        blackSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_notice;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT;
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgEvent event = null;
        // Content is either already typed from an earlier bind or a Map from generic JSON parsing.
        // A Map is serialized back to JSON, parsed into SubMsgEvent and cached with setContent.
        // Content of any other type fails the Map cast.
        if (msg.getContent() instanceof SubMsgEvent)
            event = (SubMsgEvent) msg.getContent();
        else {
            event = GsonUtils.parseJson(GsonUtils.toJson((Map) (msg.getContent())), SubMsgEvent.class);
            msg.setContent(event);
        }
        String title = "公告标题:" + event.title;
        String content = "公告内容:" + event.content;
        holder.setText(R.id.title_tv, title);
        holder.setText(R.id.desc_tv, content);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        TextView textView = holder.getView(R.id.title_tv);
        TextView desc_tv = holder.getView(R.id.desc_tv);

        // Each prefix above is five characters including the colon, and number 4 grays only
        // indices 0 to 3, so the colon and the text from index 4 to the end are black.
        // setTextColor rereads the text just set, so it must run after setText.
        setTextColor(textView, 4, title);
        setTextColor(desc_tv, 4, content);
        final SubMsgEvent finalEvent = event;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(filePath + "/announcement");
                String path = "";
                // Extras are attached only when the announcement folder exists; the startActivity
                // call below runs in both cases.
                if (file.exists()) {
                    path = filePath + "/announcement/index.html";
                    intent.putExtra(EXTRA_URL, path);
                    intent.putExtra("groupID", finalEvent.groupID);
                    intent.putExtra("clientID", finalEvent.clientID);
                    intent.putExtra("noticeID", "");
                    intent.putExtra("isLocation", false);

                }
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the view's current text as a spannable: characters [0, number) get the gray span
     * and [number, content.length()) the black one. content must be no longer than the view's
     * text, since its length bounds the black span.
     */
    private void setTextColor(TextView textView, int number, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(graySpan, 0, number, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, number, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
