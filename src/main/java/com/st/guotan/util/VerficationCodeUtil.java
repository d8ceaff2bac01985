/*
 * Runs a countdown of the given length on a text view, relabeling it with whole seconds left on
 * each tick. The original text is captured on each call and restored when the timer ends.
 */
package com.st.guotan.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时期间按钮不可点击并显示剩余秒数，结束后恢复原来的文字
 */
public class VerficationCodeUtil {
    private TextView textView;
    private int seconds;

    public VerficationCodeUtil(Context context, TextView textView, int seconds) {
        this.textView = textView;
        this.seconds = seconds;
    }

    public void getVerficationCode() {
        // The label is captured before it is overwritten, so onFinish can put it back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        textView.setText(seconds + "s后重新获取");
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds; for example, 59990 ms left shows 60.
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enabling happens only here, so a second call is not possible from the
                // disabled button while a countdown runs.
                textView.setEnabled(true);
                textView.setText(text);
            }
        }.start();
    }
}
