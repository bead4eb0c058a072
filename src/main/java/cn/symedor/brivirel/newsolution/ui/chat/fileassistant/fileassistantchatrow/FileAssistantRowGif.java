/*
 * Chat row for a sent GIF emoji. It reads the emoji's package name and spelling name from the
 * message and builds a local file path from them. When that file exists, it is played with Fresco.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.io.File;

/**
    * 功能描述     : gif发送聊天消息类型
 */
public class FileAssistantRowGif extends FileAssistantBaseChatRow {
    private TextView percentageView;
    private SimpleDraweeView simpleDraweeView;

    public FileAssistantRowGif(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter,String currentClientID) {
        super(context, message, position, adapter,currentClientID);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_gif, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.sdv_gif);
    }

    @Override
    protected void onSetUpView() {
        SubMsgEmojiGifBean emojiGifBean;
        // Round-trips the content through JSON to turn it into a SubMsgEmojiGifBean.
        emojiGifBean = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), SubMsgEmojiGifBean.class);
        String packageName = emojiGifBean.getEmojiPackageName();
        emojiGifBean.getEmojiName();
        String gifPinyinName = emojiGifBean.getSpellingName();

        //本地gif文件的绝对路径
        final File gif = new File("/data/data/cn.symedor.brivirel/" + packageName  + "/gif/" + gifPinyinName + ".gif");
        // When the file is absent the controller is cleared, so a reused row does not keep showing
        // the previous GIF.
        if (gif.exists()) {
            // A new controller is built on each bind, and auto-play starts the animation as soon
            // as the file is loaded.
            AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    // 设置Uri
                    .setUri(Uri.fromFile(gif))
                    .setAutoPlayAnimations(true)
                    .build();
            // 设置Controller
            simpleDraweeView.setController(mDraweeController);
        } else {
            simpleDraweeView.setController(null);
        }

        // Progress views are hidden on every bind and null-checked, since the layout may lack
        // them.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, so a bubble click that the listener declines does nothing for GIFs.
     */
    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {
        
    }


}
