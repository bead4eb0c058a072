package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.widget.BaseAdapter;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * 表情 (GIF) 消息 View: the expression of its package, played from the package's files on the device. The sender
 * (MessageForwardHelper) follows the send itself and refreshes the list.
 */
public class EaseChatRowGif extends EaseChatRowText {
    private SimpleDraweeView gifView;

    public EaseChatRowGif(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_gif :
                R.layout.ease_row_sent_gif, this);
    }

    @Override
    protected void onFindViewById() {
        gifView = (SimpleDraweeView) findViewById(R.id.sdv_gif);
    }

    @Override
    protected void onSetUpView() {
        SubMsgEmojiGifBean gif = (SubMsgEmojiGifBean) MessageExtBean.fetchMsgExtBean(message).getContent();
        File file = new File("/data/data/cn.symedor.brivirel/" + gif.getEmojiPackageName() + "/gif/" + gif.getSpellingName() + ".gif");
        gifView.setController(file.exists() ? Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.fromFile(file)).build() : null);
        handleTextMessage();
    }
}
