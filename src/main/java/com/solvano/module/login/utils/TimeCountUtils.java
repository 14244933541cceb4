/*
 * Drives a countdown on a TextView. While the timer runs, each tick disables the view, greys its
 * text and shows the whole seconds left. On finish, it re-enables the view and restores its prompt
 * text and colour. start() must be called for ticks to begin.
 */
package com.solvano.module.login.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtils extends CountDownTimer {


    private TextView mTextView;
    public TimeCountUtils(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onFinish() {
        mTextView.setText("收不到验证码?");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
        mTextView.setFocusable(true);
        mTextView.setTextColor(Color.parseColor("#20b490"));

    }
    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setClickable(false);
        mTextView.setFocusable(false);
        mTextView.setTextColor(Color.parseColor("#979999"));
        // Integer division truncates, so 4999 ms left shows as 4 seconds.
        long seconds = millisUntilFinished / 1000;
        mTextView.setText(String.format("%d秒后重新获取",seconds));
    }

}
