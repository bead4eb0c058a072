package cn.symedor.brivirel.msguikit.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.module.list.MsgAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.hyphenate.chat.EMVideoMessageBody;

import java.io.File;

/**
 * 视频消息viewholder: the video's picture and length; a tap plays the video (its file when it is on the device,
 * else its url) in the player the system offers.
 */
public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    protected void onItemClick() {
        if (adapter instanceof MsgAdapter && !((MsgAdapter) adapter).getContainer().proxy.isLongClickEnabled()) {
            return;
        }
        EMVideoMessageBody body = (EMVideoMessageBody) message.getEmMsgBean().getBody();
        String local = body.getLocalUrl();
        Uri uri = !TextUtils.isEmpty(local) && new File(local).exists()
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(local)) : Uri.parse(body.getRemoteUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
