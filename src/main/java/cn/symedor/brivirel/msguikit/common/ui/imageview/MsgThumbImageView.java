package cn.symedor.brivirel.msguikit.common.ui.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The thumbnail of a picture or video message, from its file or its url, at most width x height, on the mask
 * background while it loads.
 */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsPath(String path, int width, int height, int maskId, String ext) {
        Glide.with(getContext()).load(path).apply(options(width, height, maskId)).into(this);
    }

    public void loadAsUrl(String url, int width, int height, int maskId, String ext, final IMsgLoadImageCallback callback) {
        Glide.with(getContext()).load(url).apply(options(width, height, maskId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.msgLoadImageResult(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.msgLoadImageResult(true);
                        }
                        return false;
                    }
                })
                .into(this);
    }

    private static RequestOptions options(int width, int height, int maskId) {
        RequestOptions options = new RequestOptions().override(width, height).fitCenter();
        return maskId != 0 ? options.placeholder(maskId) : options;
    }

    public interface IMsgLoadImageCallback {
        void msgLoadImageResult(boolean isSuccess);
    }
}
