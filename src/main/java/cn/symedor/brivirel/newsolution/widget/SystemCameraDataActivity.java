package cn.symedor.brivirel.newsolution.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes one photo with the system camera and returns it like the image picker does: the path in
 * the "select_result" list, together with the extras this screen was started with. Returns
 * RESULT_CANCELED when no photo was taken.
 */
public class SystemCameraDataActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String STATE_PHOTO_PATH = "photo_path";

    private File mPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PHOTO_PATH) != null) {
            mPhotoFile = new File(savedInstanceState.getString(STATE_PHOTO_PATH));
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort("没有可用的相机");
            finishCanceled();
            return;
        }
        try {
            mPhotoFile = FileUtils.createTmpFile(this);
        } catch (IOException e) {
            e.printStackTrace();
            finishCanceled();
            return;
        }
        Uri output;
        if (Build.VERSION.SDK_INT >= 24) {
            output = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mPhotoFile);
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            output = Uri.fromFile(mPhotoFile);
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startActivityForResult(capture, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPhotoFile != null) {
            outState.putString(STATE_PHOTO_PATH, mPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode == RESULT_OK && mPhotoFile != null && mPhotoFile.exists() && mPhotoFile.length() > 0) {
            Intent result = new Intent();
            if (getIntent().getExtras() != null) {
                result.putExtras(getIntent().getExtras());
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mPhotoFile.getAbsolutePath());
            result.putStringArrayListExtra("select_result", paths);
            setResult(RESULT_OK, result);
            finish();
        } else {
            if (mPhotoFile != null) {
                mPhotoFile.delete();
            }
            finishCanceled();
        }
    }

    private void finishCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
