package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;

/**
 * Zoomable picture of the big-picture pagers: a MatrixImageView (pinch and double-tap zoom, pan,
 * single tap and drag callbacks) placed by layout.
 */
public class PhotoViewImageView extends MatrixImageView {

    public PhotoViewImageView(Context context) {
        super(context);
    }

    public PhotoViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
