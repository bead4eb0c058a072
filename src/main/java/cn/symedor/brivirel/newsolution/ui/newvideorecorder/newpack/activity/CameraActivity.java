package cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;

/**
 * 拍照/小视频: takes a picture ("isAllowPic") or records a video ("isAllowVideo"). The result
 * says which ("isPic"/"isVideo") with "filePath"; a video also gives "videoLength" (ms) and
 * "videoShotPath" (its first frame).
 */
public class CameraActivity extends Activity implements CameraContainer.TakePictureListener {

    private CameraContainer cameraContainer;
    private MediaRecorder mediaRecorder;
    private String videoPath;
    private long recordStart;
    private Button btnRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean allowPic = getIntent().getBooleanExtra("isAllowPic", true);
        boolean allowVideo = getIntent().getBooleanExtra("isAllowVideo", false);
        cameraContainer = new CameraContainer(this);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        if (allowPic) {
            Button btnTake = new Button(this);
            btnTake.setText("拍照");
            btnTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraContainer.takePicture(CameraActivity.this);
                }
            });
            bar.addView(btnTake);
        }
        if (allowVideo) {
            btnRecord = new Button(this);
            btnRecord.setText("录像");
            btnRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaRecorder == null) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                }
            });
            bar.addView(btnRecord);
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(cameraContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    public void onTakePictureEnd(Bitmap bm, Camera camera) {
        if (bm == null) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = FileUtil.saveBitmap("photo", bm);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("isPic", true);
        intent.putExtra("isVideo", false);
        intent.putExtra("filePath", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startRecord() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileUtil.DST_FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        videoPath = folder.getAbsolutePath() + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordStart = System.currentTimeMillis();
            btnRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            XLog.e("录像失败 " + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(this, "录像失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        long length = System.currentTimeMillis() - recordStart;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            XLog.e("停止录像失败 " + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            new File(videoPath).delete();
            btnRecord.setText("录像");
            Toast.makeText(this, "录像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        Bitmap shot = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        String shotPath = shot == null ? "" : FileUtil.saveBitmap("videoThumbail", shot);
        Intent intent = new Intent();
        intent.putExtra("isPic", false);
        intent.putExtra("isVideo", true);
        intent.putExtra("filePath", videoPath);
        intent.putExtra("videoLength", length);
        intent.putExtra("videoShotPath", shotPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
