package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock for the punch card screen: shows the server-corrected time (device time plus the stored
 * "dTimeStamp" offset) as HH:mm:ss, ticking every second while attached, and reports each tick
 * to the OnChangedListener.
 */
public class AttendanceDigitalClock extends AppCompatTextView {

    public interface OnChangedListener {
        void onChangedTime(long time);
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnChangedListener mOnChangedListener;
    private boolean mTicking;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!mTicking) {
                return;
            }
            tick();
            long now = System.currentTimeMillis();
            mHandler.postDelayed(this, 1000 - now % 1000);
        }
    };

    public AttendanceDigitalClock(Context context) {
        super(context);
    }

    public AttendanceDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendanceDigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    private void tick() {
        long time = System.currentTimeMillis() + PreferencesUtils.getLong(getContext(), "dTimeStamp", 0L);
        setText(mFormat.format(new Date(time)));
        if (mOnChangedListener != null) {
            mOnChangedListener.onChangedTime(time);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTicking = true;
        mHandler.removeCallbacks(mTicker);
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTicking = false;
        mHandler.removeCallbacks(mTicker);
    }
}
