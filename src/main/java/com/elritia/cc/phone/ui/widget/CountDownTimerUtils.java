/*
 * Drives a TextView through a resend countdown using Android's CountDownTimer, which only begins
 * after the caller invokes start(). On every tick the view is made unclickable, shows the
 * remaining whole seconds with a red prefix and gets the pressed background. onFinish re-enables
 * it, restores the label and the normal background.
 */
package com.elritia.cc.phone.ui.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elritia.cc.phone.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        //millisInFuture   倒计时的总时长  单位毫秒
        //countDownInterval 为onTick（）的间隔时间。
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不能点击
        // Integer division truncates, so 59 999 ms left shows 59.
        mTextView.setText((millisUntilFinished / 1000) + "秒后可重新发送");//设置倒计时时间
        //设置不可点击时的背景
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_press);
        Spannable span = new SpannableString(mTextView.getText().toString());//获取按钮的文字
        // The span always covers characters 0 to 2. That is both digits for counts 10 to 99, but
        // for a single digit it also colours the next character.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置倒计时的颜色为红色
        mTextView.setText(span);
    }

    @Override
    public void onFinish() {
        //重新设置文字
        mTextView.setEnabled(true);
        mTextView.setText("重新获取验证码");
        //设置可点击
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.bg_identify_code_normal);
    }
}
