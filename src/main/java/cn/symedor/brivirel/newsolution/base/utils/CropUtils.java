package cn.symedor.brivirel.newsolution.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;

import java.io.File;

/**
 * Square avatar cropping: opens the system's crop screen for a picked picture. The cropped file
 * comes back to the activity's onActivityResult under Crop.REQUEST_CROP (read with Crop.getOutput).
 */
public class CropUtils {

    private static final int OUTPUT_SIZE = 400;

    private Activity mActivity;

    public CropUtils registerCrop(Activity activity) {
        mActivity = activity;
        return this;
    }

    public void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(mActivity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            source = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", new File(source.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_SIZE);
        intent.putExtra("outputY", OUTPUT_SIZE);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        try {
            mActivity.startActivityForResult(intent, Crop.REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用的裁剪程序");
        }
    }
}
