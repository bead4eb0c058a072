// Stand-in for fresco's SimpleDraweeView (com.facebook.drawee.view; the served fresco loads Android-only native
// code): an ImageView that shows what its controller loads (through glide).
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;

public class SimpleDraweeView extends ImageView {
    private AbstractDraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(AbstractDraweeController draweeController) {
        controller = draweeController;
        if (controller != null) {
            controller.onAttach(this);
        } else {
            setImageDrawable(null);
        }
    }
}
