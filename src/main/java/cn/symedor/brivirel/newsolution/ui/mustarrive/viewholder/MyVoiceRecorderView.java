package cn.symedor.brivirel.newsolution.ui.mustarrive.viewholder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;

/**
 * 必达语音录制：按下开始录音，抬起结束并回调录音文件和时长（秒）；已经有录音时按下只回调点击（播放）。
 * 录音不足1秒时丢弃。
 */
public class MyVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

        void onVoiceRecordClick();
    }

    private MediaRecorder recorder;
    private String voiceFilePath;
    private long startTime;

    public MyVoiceRecorderView(Context context) {
        super(context);
    }

    public MyVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onPressToSpeakBtnTouch(boolean hasRecorder, View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (hasRecorder) {
                    if (callback != null) {
                        callback.onVoiceRecordClick();
                    }
                } else {
                    startRecording();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (recorder != null) {
                    int length = stopRecording();
                    if (length >= 1) {
                        if (callback != null) {
                            callback.onVoiceRecordComplete(voiceFilePath, length);
                        }
                    } else if (voiceFilePath != null) {
                        new File(voiceFilePath).delete();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                if (recorder != null) {
                    stopRecording();
                    if (voiceFilePath != null) {
                        new File(voiceFilePath).delete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        voiceFilePath = new File(dir, "mustarrive_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            XLog.e("录音失败：" + e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    private int stopRecording() {
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            XLog.e("停止录音失败：" + e.getMessage());
            length = 0;
        }
        recorder.release();
        recorder = null;
        return length;
    }
}
