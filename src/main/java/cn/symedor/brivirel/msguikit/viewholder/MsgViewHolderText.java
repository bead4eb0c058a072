package cn.symedor.brivirel.msguikit.viewholder;

import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.alrilin.shinelibrary.utils.GsonUtils;

/**
 * 文本消息viewholder: the text, its emoji shown as pictures.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        SubMsgText text = GsonUtils.parseJson(GsonUtils.toJson(message.getXzMsgBean().getContent()), SubMsgText.class);
        String body = text == null || text.getText() == null ? message.getXzMsgBean().getShowDetailStr() : text.getText();
        bodyTextView.setText(EaseSmileUtils.getSmiledText(context, body == null ? "" : body));
    }
}
