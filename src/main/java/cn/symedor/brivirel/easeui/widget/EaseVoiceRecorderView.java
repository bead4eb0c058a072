package cn.symedor.brivirel.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message while the user holds the talk button: shown over the chat while recording, "slide up
 * to cancel" turns into "release to cancel" when the finger leaves the button upwards. Letting go records the
 * file (AMR, in the app's cache) and hands it with its length in seconds to the callback; a recording shorter
 * than a second is dropped.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private static final long MIN_LENGTH_MS = 1000;

    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    private XZBaseMessageFragment msgFragment;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(32, 32, 32, 32);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) hintView.getLayoutParams()).addRule(CENTER_IN_PARENT);
        setVisibility(GONE);
    }

    /** The chat whose screen stays on while a voice message is recorded. */
    public void setMsgFragment(XZBaseMessageFragment fragment) {
        this.msgFragment = fragment;
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int seconds = stopRecording();
                    if (seconds > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        voiceFile = new File(getContext().getCacheDir(), "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            XLog.e("voice recording failed: " + e.getMessage());
            release();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hintView.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
        keepScreenOn(true);
    }

    /** Stops the recording; its length in whole seconds, or 0 when there is none worth sending. */
    private int stopRecording() {
        if (recorder == null) {
            return 0;
        }
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            length = 0;
        }
        release();
        if (length < MIN_LENGTH_MS || !voiceFile.exists()) {
            voiceFile.delete();
            return 0;
        }
        return (int) (length / 1000);
    }

    private void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // a recording stopped right after its start has no data; it is deleted anyway
            }
            release();
        }
        if (voiceFile != null) {
            voiceFile.delete();
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        setVisibility(GONE);
        keepScreenOn(false);
    }

    private void keepScreenOn(boolean on) {
        if (msgFragment == null || msgFragment.getActivity() == null) {
            return;
        }
        if (on) {
            msgFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            msgFragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
