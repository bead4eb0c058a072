/*
 * Shows an image message as a bubble-less picture row whose thumbnail is the source path itself. A
 * tap is ignored while the list is in multi-select. Otherwise the tap gathers every image in the
 * adapter's picture list into PhotoInfo entries, finds this message's position among them and
 * opens the full-screen viewer there. Before the viewer starts, a received, unacknowledged
 * single-chat message is acked as read.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.content.Intent;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.ui.EaseShowBigImageActivity;
import cn.symedor.brivirel.easeui.ui.PhotoInfo;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.module.list.MsgAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息viewholder
 */
public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        // The source file path serves directly as its thumbnail.
        return path;
    }

    @Override
    protected void onItemClick() {

        // The multi-select check applies only to a MsgAdapter; other adapters go straight to
        // opening the viewer.
        if (adapter instanceof MsgAdapter) {
            MsgAdapter msgAdapter = (MsgAdapter) adapter;

            //判断当前消息列表是否是多选状态，若是，则屏蔽掉该方法
            if (!msgAdapter.getContainer().proxy.isLongClickEnabled()) {
                return;
            }
        }

        // Casts the picture list to ArrayList, so the adapter must return that type or null.
        ArrayList<XZMessage> data = (ArrayList<XZMessage>) (adapter.getPictureData());
        List<PhotoInfo> photoInfos = new ArrayList<>();
        int curIndex = 0;

        //如果ArrayList<XZMessage> data不为空，说明该条图片消息跳转过来
        //则添加ArrayList<XZMessage> data中所有图片信息到photoInfos中
        //若ArrayList<XZMessage> data为空，则只添加该条图片信息到photoInfos中即可
        if ((data != null) && (data.size() != 0)) {
            for (int i = 0; i < data.size(); i++) {

                com.hyphenate.chat.EMMessage msgBean = data.get(i).getEmMsgBean();

                // Non-image messages are skipped, so viewer positions can differ from list
                // positions. For example, data [image A, text, image B = this] gives photoInfos
                // [A, B] and curIndex 1.
                if (msgBean.getBody() instanceof EMImageMessageBody) {

                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setLocalPath(((EMImageMessageBody) msgBean.getBody()).getLocalUrl());
                    photoInfo.setRemoteURL(((EMImageMessageBody) msgBean.getBody()).getRemoteUrl());
                    photoInfo.setSecret(((EMImageMessageBody) msgBean.getBody()).getSecret());
                    photoInfos.add(photoInfo);

                    // If this message is not found in the list, curIndex stays 0 and the viewer
                    // opens on the first picture.
                    if (msgBean.getMsgId().equals(message.getEmMsgBean().getMsgId())) {
                        curIndex = photoInfos.indexOf(photoInfo);
                    }
                }
            }
        } else {

            // With no list, the viewer gets just this message at position 0; the body is cast to
            // EMImageMessageBody without a check.
            com.hyphenate.chat.EMMessage msgBean = message.getEmMsgBean();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setLocalPath(((EMImageMessageBody) msgBean.getBody()).getLocalUrl());
            photoInfo.setRemoteURL(((EMImageMessageBody) msgBean.getBody()).getRemoteUrl());
            photoInfo.setSecret(((EMImageMessageBody) msgBean.getBody()).getSecret());
            photoInfos.add(photoInfo);
        }

        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        // These extra keys must match the ones EaseShowBigImageActivity reads.
        intent.putExtra("extra_photo_info_list", (Serializable) photoInfos);
        intent.putExtra("extra_cur_position", curIndex);
        //未读消息
        if (message.getEmMsgBean() != null && message.getEmMsgBean().direct() == com.hyphenate.chat.EMMessage.Direct.RECEIVE &&
                !message.getEmMsgBean().isAcked() &&
                message.getEmMsgBean().getChatType() == com.hyphenate.chat.EMMessage.ChatType.Chat) {
            // A failed read ack is only logged; the viewer still opens.
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getEmMsgBean().getFrom(), message.getEmMsgBean().getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        context.startActivity(intent);
    }
}
