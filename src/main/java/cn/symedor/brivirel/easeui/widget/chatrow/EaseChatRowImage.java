package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.ui.EaseShowBigImageActivity;
import cn.symedor.brivirel.easeui.ui.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片、视频消息 View: the picture's (or the video's) thumbnail, from the device when it is there, else from its
 * url. A tap on a picture shows it full size; a video is opened by the screen (MessageJumpHelper).
 */
public class EaseChatRowImage extends EaseChatRowText {
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_picture :
                R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onSetUpView() {
        String thumb;
        String url;
        if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            thumb = body.getLocalThumb();
            url = body.getThumbnailUrl();
        } else {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            thumb = exists(body.thumbnailLocalPath()) ? body.thumbnailLocalPath() : body.getLocalUrl();
            url = body.getThumbnailUrl();
        }
        Glide.with(context).load(exists(thumb) ? thumb : url)
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).centerCrop())
                .into(imageView);
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
        handleTextMessage();
    }

    private static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    @Override
    protected void onBubbleClick() {
        if (!(message.getBody() instanceof EMImageMessageBody)) {
            return;
        }
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        PhotoInfo photo = new PhotoInfo();
        photo.setLocalPath(body.getLocalUrl());
        photo.setRemoteURL(body.getRemoteUrl());
        photo.setSecret(body.getSecret());
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);
        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        intent.putExtra(EaseShowBigImageActivity.EXTRA_PHOTO_INFO_LIST, photos);
        intent.putExtra(EaseShowBigImageActivity.EXTRA_CUR_POSITION, 0);
        context.startActivity(intent);
    }
}
