/*
 * Fills the photo activity's three view fields from the given source by view id, and clears them
 * again on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import me.kareluo.intensify.image.IntensifyImageView;

public class WebViewPhotoActivity$$ViewBinder<T extends WebViewPhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder holds the target until unbind is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WebViewPhotoActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails if the id is missing or the view is not of the requested type.
            target.llyt_photo = finder.findRequiredViewAsType(source, R.id.llyt_photo, "field 'llyt_photo'", LinearLayout.class);
            target.intensify_image = finder.findRequiredViewAsType(source, R.id.intensify_image, "field 'intensify_image'", IntensifyImageView.class);
            target.default_error_image = finder.findRequiredViewAsType(source, R.id.default_error_image, "field 'default_error_image'", TextView.class);
        }

        @Override
        public void unbind() {
            // A second unbind throws, because the first one sets target to null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.llyt_photo = null;
            target.intensify_image = null;
            target.default_error_image = null;

            this.target = null;
        }
    }
}
