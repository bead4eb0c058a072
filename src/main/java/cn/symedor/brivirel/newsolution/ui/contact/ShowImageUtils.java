package cn.symedor.brivirel.newsolution.ui.contact;

import android.app.Activity;
import android.text.TextUtils;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * Shows the picture of an image message in a small preview (the forward and share prompts):
 * its local file when it is on the device, else its thumbnail, else its remote picture.
 */
public class ShowImageUtils {

    public static void handleImageViewShow(Activity activity, EMMessage message, RoundedImageView imageView) {
        if (message == null || !(message.getBody() instanceof EMImageMessageBody)) {
            imageView.setImageResource(R.drawable.bg_image_loading);
            return;
        }
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Object source;
        if (!TextUtils.isEmpty(body.getLocalUrl()) && new File(body.getLocalUrl()).exists()) {
            source = new File(body.getLocalUrl());
        } else if (!TextUtils.isEmpty(body.thumbnailLocalPath()) && new File(body.thumbnailLocalPath()).exists()) {
            source = new File(body.thumbnailLocalPath());
        } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            source = body.getThumbnailUrl();
        } else {
            source = body.getRemoteUrl();
        }
        ImageLoaderHelper.loadImage(activity, source, imageView);
    }
}
