/*
 * Wraps Glide image loading. Each loadImage first asks isLoad whether the context can still start
 * a load, and returns quietly for a null context or a finishing or destroyed activity. If the
 * source is empty and the options are XZGlideRequestOptions, it loads the options' empty-source
 * drawable instead, then loads into the view. The default options use bg_image_loading for the
 * empty source, the placeholder and errors, cache all disk data and round the corners by 10 px.
 */
package cn.symedor.brivirel.newsolution.base.utils.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import cn.symedor.brivirel.R;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderHelper {

    /**
     * 得到圆角图片的RequestOptions
     * @return
     */
    public static RequestOptions getRoundDefaultOptions(){
        // The same drawable serves as both the empty-source image and the placeholder.
        Integer defaultRes = R.drawable.bg_image_loading;
        return getRoundDefaultOptions(defaultRes , defaultRes);
    }

    /**
     * 得到圆角图片的RequestOptions
     * @param emptyRes
     * @param placeHolderRes
     * @return
     */
    public static RequestOptions getRoundDefaultOptions(Integer emptyRes ,Integer placeHolderRes){
        return new XZGlideRequestOptions()
                .setEmptyUrlRes(emptyRes)
                .placeholder(placeHolderRes)
                .error(R.drawable.bg_image_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(10));
    }

    private static boolean isLoad(Context context){
        if(context == null){
            return false;
        }
        boolean isLoad = true;
        // Other contexts, such as the application context, always pass this check.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so the version test short-circuits before
            // calling it on older devices. Glide refuses to start a load for a destroyed activity.
            if((activity.isFinishing()) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())){
                isLoad = false;
            }
        }
        return isLoad;
    }

    /**
     * 加载圆角图片
     * @param context
     * @param imgRes
     * @param imageView
     */
    public static void loadImage(Context context , Object imgRes ,ImageView imageView){

        if(!isLoad(context)){
            return;
        }

        RequestOptions options = ImageLoaderHelper.getRoundDefaultOptions();
        Object finalRes = imgRes;
        // ObjectUtils.isEmpty is true for null and for an empty string, so a "" url loads the
        // bg_image_loading resource id instead.
        if(ObjectUtils.isEmpty(imgRes)){
            // This cast always succeeds because getRoundDefaultOptions builds an
            // XZGlideRequestOptions.
            XZGlideRequestOptions xzGlideRequestOptions = (XZGlideRequestOptions) options;
            finalRes = xzGlideRequestOptions.getEmptyUrlRes();
        }

        Glide.with(context).load(finalRes).apply(options).into(imageView);
    }

    /**
     * 带RequestOptions的加载图片
     * @param context
     * @param imgRes
     * @param imageView
     * @param options
     */
    public static void loadImage(Context context , Object imgRes ,ImageView imageView , RequestOptions options){

        if(!isLoad(context)){
            return;
        }

        Object finalRes = imgRes;
        // Plain RequestOptions carry no empty-source drawable, so an empty source goes to Glide
        // unchanged and Glide's own error or fallback handling applies.
        if(ObjectUtils.isEmpty(imgRes) && options instanceof  XZGlideRequestOptions){
            XZGlideRequestOptions xzGlideRequestOptions = (XZGlideRequestOptions) options;
            finalRes = xzGlideRequestOptions.getEmptyUrlRes();
        }

        Glide.with(context).load(finalRes).apply(options).into(imageView);
    }

    /**
     * 带RequestOptions的加载图片
     * @param context
     * @param imgRes
     * @param imageView
     * @param options
     */
    public static void loadImage(Context context , Object imgRes , ImageView imageView  , RequestOptions options,RequestListener<Drawable> requestListener ){

        if(!isLoad(context)){
            return;
        }

        Object finalRes = imgRes;
        if(ObjectUtils.isEmpty(imgRes) && options instanceof  XZGlideRequestOptions){
            XZGlideRequestOptions xzGlideRequestOptions = (XZGlideRequestOptions) options;
            finalRes = xzGlideRequestOptions.getEmptyUrlRes();
        }
        // The listener is added before into, so it gets this request's success or failure
        // callbacks.
        Glide.with(context).load(finalRes).apply(options).addListener(requestListener).into(imageView);
    }

    public static void clearCache(){
    }
}
