// Stand-in for fresco's AbstractDraweeController (com.facebook.drawee.controller; the served fresco loads
// Android-only native code): what a SimpleDraweeView shows, applied when the view is given the controller.
package com.facebook.drawee.controller;

import android.widget.ImageView;

public abstract class AbstractDraweeController {
    public abstract void onAttach(ImageView view);
}
