/*
 * Carries out the choice made in a share dialog. Each tap dismisses the dialog, then sends the
 * prepared title, text and link in one of three ways: through the ShareAction builder to WEIXIN,
 * WEIXIN_CIRCLE or QQ, through an SMS intent, or into ContactsGroupActivity for sharing inside the
 * app. Callers must call setModelType, then setContentJson, then setDialog before any tap, because
 * setContentJson switches on modelType and onClick dismisses mDialog first.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsGroupActivity;

import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class ShareOnClickListener implements View.OnClickListener {
    private String modelType;
    private Activity activity;
    private String content;
    private String title;
    private String shareUrl;
    private String shareDataStr;

    private Dialog mDialog;

    public ShareOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        mDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel_share:
                break;
            case R.id.tv_chat_friend:
                // The three platform branches differ only in the SHARE_MEDIA target; all three
                // attach the same drawable as the image and report through umShareListener.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(new UMImage(activity, R.drawable.ic_help_system))
                        .withTargetUrl(shareUrl)
                        .share();
                break;
            case R.id.tv_friend_circle:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(new UMImage(activity, R.drawable.ic_help_system))
                        .withTargetUrl(shareUrl)
                        .share();
                break;
            case R.id.tv_qq_friend:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(content)
                        .withMedia(new UMImage(activity, R.drawable.ic_help_system))
                        .withTargetUrl(shareUrl)
                        .share();
                break;
            case R.id.tv_sms:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The SMS body is the title in 【】 brackets, followed by the text and the link,
                // each on its own line.
                intent.putExtra("sms_body", "【" + title + "】" + "\n" + content + "\n" + shareUrl);
                intent.setType("vnd.android-dir/mms-sms");
                activity.startActivity(intent);
                break;
            case R.id.tv_brivirel_app:
                Bundle bundle = new Bundle();
                bundle.putString("type", modelType);
                bundle.putString("shareDataStr", shareDataStr);
                // The receiving screen gets the model type and the JSON remainder built in
                // setContentJson, not the title and link.
                bundle.putInt("openType", 2);
                IntentUtils.showActivity(activity, ContactsGroupActivity.class, bundle);
                break;
        }
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setContentJson(String json) {
        // Only "helpSystem" is handled; any other type leaves title, content, shareUrl and
        // shareDataStr as they were.
        switch (modelType) {
            case "helpSystem":
                Map<String, Object> map = GsonUtils.getObject(json, new TypeToken<Map<String,
                        Object>>() {
                }.getType());
                title = map.get("title").toString();
                content = map.get("content").toString();
                // remove both reads the link and drops it from the map, so shareDataStr is the
                // rest of the JSON without it. For example,
                // {"title":"T","content":"C","shareHelpUrl":"","id":"7"} gives title T and content
                // C. It also gives an empty link that falls back to the fixed default below, and
                // shareDataStr {"title":"T","content":"C","id":"7"}.
                shareUrl = map.remove("shareHelpUrl").toString();
                shareDataStr = GsonUtils.toJson(map);
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = "https://www.share-host.example";
                }
                break;
        }
    }

    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    /**
     * Shows a short toast naming the platform for success, failure or cancel; nothing else reacts
     * to the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort(share_media + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(share_media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(share_media + " 分享取消了");
        }
    };
}
