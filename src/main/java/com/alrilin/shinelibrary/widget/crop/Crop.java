package com.alrilin.shinelibrary.widget.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 头像裁剪的请求码、结果码和结果的读取：裁剪后的图片 Uri 放在 MediaStore.EXTRA_OUTPUT，出错时的异常放在 EXTRA_ERROR。
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    public static final String EXTRA_ERROR = "error";

    private Crop() {
    }

    /**
     * 裁剪结果的图片 Uri
     */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * 裁剪失败的原因
     */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
