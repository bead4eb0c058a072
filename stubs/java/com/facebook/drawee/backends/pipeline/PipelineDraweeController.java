// Stand-in for fresco's PipelineDraweeController (com.facebook.drawee.backends.pipeline; the served fresco loads
// Android-only native code): loads its uri into the view through glide; an animated image plays only when
// auto-play was set, else its first frame shows.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.drawee.controller.AbstractDraweeController;

public class PipelineDraweeController extends AbstractDraweeController {
    private final Uri uri;
    private final boolean autoPlayAnimations;

    PipelineDraweeController(Uri uri, boolean autoPlayAnimations) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
    }

    @Override
    public void onAttach(ImageView view) {
        RequestManager glide = Glide.with(view);
        if (uri == null) {
            glide.clear(view);
            view.setImageDrawable(null);
        } else if (autoPlayAnimations) {
            glide.load(uri).into(view);
        } else {
            glide.asBitmap().load(uri).into(view);
        }
    }
}
