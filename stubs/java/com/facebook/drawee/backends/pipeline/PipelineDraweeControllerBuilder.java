// Stand-in for fresco's PipelineDraweeControllerBuilder (com.facebook.drawee.backends.pipeline; the served fresco
// loads Android-only native code): collects the uri and the animation setting of a controller.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private boolean autoPlayAnimations;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        this.autoPlayAnimations = enabled;
        return this;
    }

    public AbstractDraweeController build() {
        return new PipelineDraweeController(uri, autoPlayAnimations);
    }
}
