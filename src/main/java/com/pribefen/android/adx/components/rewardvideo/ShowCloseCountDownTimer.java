/*
 * Counts down the delay before the reward video's close button appears, storing the remaining
 * whole seconds in the activity's showCloseTime on each tick. Reaching zero tells the activity
 * through onShowCloseTimeEnd and shows the close button.
 */
package com.pribefen.android.adx.components.rewardvideo;

import android.os.CountDownTimer;

import com.pribefen.android.adx.utils.AdxLog;

/**
 * <pre>
 * 展示关闭倒计时
 * </pre>
 */
public final class ShowCloseCountDownTimer extends CountDownTimer {
    public final AdxRewardVideoActivity activity;

    public ShowCloseCountDownTimer(AdxRewardVideoActivity adxRewardVideoActivity, long j) {
        super(j, 1000L);
        this.activity = adxRewardVideoActivity;
    }

    @Override
    public void onFinish() {
        AdxRewardVideoActivity adxRewardVideoActivity = this.activity;
        // Skipped when a tick already reached zero, so the end handling runs once. The tag string
        // passed along tells which path ran.
        if (adxRewardVideoActivity.showCloseTime != 0) {
            adxRewardVideoActivity.showCloseTime = 0;
            adxRewardVideoActivity.onShowCloseTimeEnd("startShowCloseTimer#onFinish");
            this.activity.viewHolder.showCloseButton();
        }
    }

    @Override
    public void onTick(long j) {
        // Rounds up in the same way as the reward timer: 1500 ms left gives 2 and 0 ms gives 0.
        this.activity.showCloseTime = (int) ((1000 + j - 1) / 1000);
        AdxLog.debug("AdxRewardVideoActivity startShowCloseTimer onTick showCloseTime="
                + this.activity.showCloseTime);
        if (this.activity.showCloseTime == 0) {
            this.activity.onShowCloseTimeEnd("startShowCloseTimer#onTick");
            this.activity.viewHolder.showCloseButton();
        }
    }
}
