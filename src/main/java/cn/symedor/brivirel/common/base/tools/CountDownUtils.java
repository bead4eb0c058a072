package cn.symedor.brivirel.common.base.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.symedor.brivirel.R;

/**
 * 获取验证码按钮的倒计时：60 秒内按钮不可点并显示剩余秒数，结束后恢复为“获取验证码”
 */
public class CountDownUtils {

    private static final long COUNT_DOWN_MILLIS = 60000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownUtils() {
    }

    public static CountDownTimer startCounter(final TextView textView) {
        CountDownTimer timer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.bg_button_gray);
                textView.setText(String.valueOf(millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText("获取验证码");
                textView.setBackgroundResource(R.drawable.bg_send_validate);
                textView.setBackgroundColor(0xFF00BA0E);
                textView.setEnabled(true);
            }
        };
        timer.start();
        return timer;
    }
}
