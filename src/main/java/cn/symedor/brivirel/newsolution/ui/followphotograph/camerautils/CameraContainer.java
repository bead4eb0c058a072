package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welvotor.mmlib.xlog.XLog;

/**
 * The camera area of the camera screens: holds the preview, takes a picture and hands the
 * decoded bitmap to TakePictureListener; a tap on the preview is reported to
 * HideModeChooseListener.
 */
public class CameraContainer extends FrameLayout {

    private CameraSurfaceView cameraSurfaceView;
    private HideModeChooseListener hideModeChooseListener;
    private boolean taking;

    public CameraContainer(Context context) {
        super(context);
        init(context);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        cameraSurfaceView = new CameraSurfaceView(context);
        addView(cameraSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHideModeChooseListener(HideModeChooseListener hideModeChooseListener) {
        this.hideModeChooseListener = hideModeChooseListener;
    }

    public CameraSurfaceView.FlashMode getFlashMode() {
        return cameraSurfaceView.getFlashMode();
    }

    public void setFlashMode(CameraSurfaceView.FlashMode flashMode) {
        cameraSurfaceView.setFlashMode(flashMode);
    }

    /**
     * Takes one picture; the listener gets null as bitmap when there is no camera or the picture
     * does not decode.
     */
    public void takePicture(final TakePictureListener listener) {
        final Camera camera = cameraSurfaceView.openCamera();
        if (camera == null) {
            listener.onTakePictureEnd(null, null);
            return;
        }
        if (taking) {
            return;
        }
        taking = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    taking = false;
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    listener.onTakePictureEnd(bitmap, c == null ? camera : c);
                }
            });
        } catch (RuntimeException e) {
            taking = false;
            XLog.e("拍照失败 " + e.getMessage());
            listener.onTakePictureEnd(null, camera);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && hideModeChooseListener != null) {
            hideModeChooseListener.hideModeChooseListener();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cameraSurfaceView.releaseCamera();
    }

    public interface TakePictureListener {
        void onTakePictureEnd(Bitmap bm, Camera camera);
    }

    public interface HideModeChooseListener {
        void hideModeChooseListener();
    }
}
