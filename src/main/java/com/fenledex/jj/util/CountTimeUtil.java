package com.fenledex.jj.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "get code" button: while it runs the button is disabled and shows the
 * seconds left (pressed background); when it ends the button can be pressed again (normal
 * background) and afterFinish runs. flag: whether it is counting.
 */
public class CountTimeUtil extends CountDownTimer {

    public interface AfterFinish {
        void afterFinish();
    }

    public boolean flag;
    private final TextView mTextView;
    private int mNormalBackgroundRes;
    private int mPressedBackgroundRes;
    private AfterFinish mAfterFinish;

    public CountTimeUtil(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    public void setNormalBackgroundRes(int res) {
        mNormalBackgroundRes = res;
    }

    public void setPressedBackgroundRes(int res) {
        mPressedBackgroundRes = res;
    }

    public void setAfterFinish(AfterFinish afterFinish) {
        mAfterFinish = afterFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        flag = true;
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        if (mPressedBackgroundRes != 0) {
            mTextView.setBackgroundResource(mPressedBackgroundRes);
        }
    }

    @Override
    public void onFinish() {
        flag = false;
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
        mTextView.setText("重新获取验证码");
        if (mNormalBackgroundRes != 0) {
            mTextView.setBackgroundResource(mNormalBackgroundRes);
        }
        if (mAfterFinish != null) {
            mAfterFinish.afterFinish();
        }
    }
}
