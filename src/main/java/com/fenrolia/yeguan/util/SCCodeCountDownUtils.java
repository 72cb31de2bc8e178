package com.fenrolia.yeguan.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the get-code button, which stays disabled until the time is up.
 */
public class SCCodeCountDownUtils extends CountDownTimer {
    /** Set once an SMS code has been asked for. */
    public static boolean isGetSmsCode;
    private final Button mButton;

    public SCCodeCountDownUtils(Context context, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
