// Stand-in for fresco's Fresco entry point (com.facebook.drawee.backends.pipeline; the served fresco loads
// Android-only native code): images are loaded through glide, so initialize only keeps the application context
// and may be called any number of times.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static volatile Context sContext;

    private Fresco() {
    }

    public static void initialize(Context context) {
        if (sContext == null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
