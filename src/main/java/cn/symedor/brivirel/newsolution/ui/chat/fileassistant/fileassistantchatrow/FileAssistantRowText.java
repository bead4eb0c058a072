/*
 * Builds a chat row for a text message. The content is parsed into SubMsgText, and its text is
 * passed through EaseSmileUtils.getSmiledText, whose Spannable result is shown in the bubble.
 * Tapping does nothing.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.alrilin.shinelibrary.utils.GsonUtils;

public class FileAssistantRowText extends FileAssistantBaseChatRow {


    private TextView contentView;

    private TextView percentageView;


    public FileAssistantRowText(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter, String nowLoginClientID) {
        super(context, message, position, adapter, nowLoginClientID);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_message, this);
    }


    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        percentageView = (TextView) findViewById(R.id.percentage);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

        // Content is converted to JSON and parsed back, so it maps onto SubMsgText by field name.
        SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), SubMsgText.class);

        String content = subMsgText.getText();

        Spannable span = EaseSmileUtils.getSmiledText(context, content);
        // The SPANNABLE buffer type keeps the spans from getSmiledText on the stored text.
        contentView.setText(span, TextView.BufferType.SPANNABLE);
        // No transfer progress is shown for text rows, so both indicators are hidden when present.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onBubbleClick() {

    }
}
