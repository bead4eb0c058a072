/*
 * Builds a chat row for a picture message in the file assistant. onSetUpView turns the message
 * content into a FileAssistantPicMsg and shows the remote picture through Glide. When no file
 * exists at the stored local path, it hands the URL and path to FilePicCacheManage to save.
 * Tapping the bubble gathers every picture message in the adapter's list, in list order, and opens
 * FileAssistantPicDetailActivity at the tapped one.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantPicMsg;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

public class FileAssistantRowImage extends FileAssistantBaseChatRow {

    private ImageView imageView;
    private TextView percentageView;


    public FileAssistantRowImage(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter, String nowLoginClientID) {
        super(context, message, position, adapter, nowLoginClientID);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

        // The content object is converted to JSON and parsed back, so whatever getContent returns
        // is mapped onto FileAssistantPicMsg by field name.
        final FileAssistantPicMsg fileAssistantPicMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), FileAssistantPicMsg.class);

        String remoteUrl = fileAssistantPicMsg.getRemoteUrl();
        // The image shown comes from the remote URL; the local copy is not read here. The
        // placeholder drawable shows until the load finishes.
        Glide.with(UnionApplication.getContext()).load(remoteUrl).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(imageView);

        boolean exists = new File(fileAssistantPicMsg.getImageFileName()).exists();
        if (!exists) {
            FilePicCacheManage.getInstance().saveBitmap(fileAssistantPicMsg.getRemoteUrl(), fileAssistantPicMsg.getImageFileName());
            XLog.e("该图片不存在本地，下载下来");
        }


        // No transfer progress is shown for this row, so both indicators are hidden, and each is
        // null-checked so a layout without it does not crash.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onBubbleClick() {

        FileAssistantMsgListAdapter adapter1 = (FileAssistantMsgListAdapter) adapter;
        ArrayList<MessageExtBean> dataSet = adapter1.getDataSet();

        ArrayList<FileAssistantPicMsg> photoInfoList = new ArrayList<>();

        // Stays 0 when the tapped message is not found among the pictures, so the viewer then
        // opens at the first picture.
        int curPosition = 0;

        for (int i = 0; i < dataSet.size(); i++) {

            MessageExtBean tempMessage = dataSet.get(i);
            // 1003: 图片消息
            if (tempMessage.getMessageType() == MessageConstant.BasicMSG.PIC) {

                FileAssistantPicMsg fileAssistantPicMsg = GsonUtils.parseJson(GsonUtils.toJson(tempMessage.getContent()), FileAssistantPicMsg.class);
                photoInfoList.add(fileAssistantPicMsg);

                // The index counts pictures only, not all messages: with [text, pic A, voice, pic
                // B] and B tapped, the list is [A, B] and curPosition is 1. getMessageID must be
                // non-null on every picture message.
                if (tempMessage.getMessageID().equals(message.getMessageID())) {
                    curPosition = photoInfoList.size() - 1;
                }
            }
        }


        Bundle mBundle = new Bundle();
        mBundle.putSerializable("extra_photo_info_list", photoInfoList);
        mBundle.putSerializable("extra_cur_position", curPosition);
        IntentUtils.showActivity(context, FileAssistantPicDetailActivity.class, mBundle);

    }
}
