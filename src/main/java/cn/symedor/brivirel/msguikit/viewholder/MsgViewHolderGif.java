/*
 * Shows an emoji GIF message by playing a GIF file from local app storage with Fresco.
 * bindContentView applies layoutDirection and casts the content to the emoji bean. It builds the
 * file path from the emoji package name and spelling name, and binds an auto-playing controller
 * only when that file exists.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.net.Uri;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 表情
 */
public class MsgViewHolderGif extends MsgViewHolderBase{

    private SimpleDraweeView simpleDraweeView;

    public MsgViewHolderGif(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.sdv_gif);

    }

    @Override
    protected void bindContentView() {
        layoutDirection();

        final SubMsgEmojiGifBean subMsgEmojiGifBean = (SubMsgEmojiGifBean) message.getXzMsgBean().getContent();
        //名字
        String emojiPackageName = subMsgEmojiGifBean.getEmojiPackageName();
        String emojiName = subMsgEmojiGifBean.getEmojiName();
        String spellingName = subMsgEmojiGifBean.getSpellingName();
        //判断一下包下面gif是否下载
        //如果gif存在,则自动加载gif
        File gifFile = new File("/data/data/cn.symedor.brivirel/" + emojiPackageName +"/gif/" + spellingName + ".gif");
        // If the file is not downloaded yet, the controller is cleared so a recycled view does not
        // keep showing the previous GIF.
        if(gifFile.exists()){
            // Auto-play starts the animation as soon as the GIF is loaded, with no tap needed.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)//自动播放
                    .setUri(Uri.fromFile(gifFile))
                    .build();
            simpleDraweeView .setController(controller);
        } else {
            simpleDraweeView.setController(null);
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_gif;
    }
}
