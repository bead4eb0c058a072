package cn.symedor.brivirel.weex.extend.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.symedor.brivirel.UnionApplication;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.welvotor.mmlib.xlog.XLog;

public class XZWeexImageAdapter implements IWXImgLoaderAdapter {

    public XZWeexImageAdapter() {
    }

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {

        XLog.i("qing-------" + strategy.placeHolder);

        // The ImageView must be changed on the UI thread, so the work runs as a Runnable posted
        // with no delay.
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (view != null && view.getLayoutParams() != null) {
                        if (TextUtils.isEmpty(url)) {
                            view.setImageBitmap((Bitmap) null);
                        } else {
                            String temp = url;
                            if (url.startsWith("//")) {
                                temp = "http:" + url;
                            }

                            if (url.startsWith("xcassets://")) {
                                String name = url.substring("xcassets://".length());
                                int resId = getResId(name);
                                view.setImageResource(resId);
                                return;
                            } else if (view.getLayoutParams().width <= 0 || view.getLayoutParams().height <= 0) {
                                return;
                            }

                            // Passing the application to Glide ties the request to the app
                            // lifecycle rather than to an activity.
                            Glide.with(WXEnvironment.getApplication()).load(temp).into(view);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    private int getResId(String imageName) {
        Context context = UnionApplication.getContext();
        int drawableId = context.getResources().getIdentifier(imageName, "mipmap", AppUtils.getAppPackageName());
        // getIdentifier returns 0 when nothing matches. The drawable lookup runs only in that
        // case, and 0 is returned if both lookups miss.
        if (drawableId == 0) {
            drawableId = context.getResources().getIdentifier(imageName, "drawable", AppUtils.getAppPackageName());
        }

        return drawableId;
    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = UnionApplication.getContext().getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + '/' + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id);
        return uriPath;
    }
}
