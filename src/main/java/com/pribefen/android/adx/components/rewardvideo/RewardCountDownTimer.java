/*
 * Drives the reward countdown on the reward video activity. It ticks once per second, writing the
 * remaining whole seconds into the activity's countDownTime and into its countdown text. Reaching
 * zero, either on a tick or at finish, calls the activity's onCountDownEnd.
 */
package com.pribefen.android.adx.components.rewardvideo;

import android.os.CountDownTimer;

import com.pribefen.android.adx.components.viewholder.RewardVideoViewHolder;
import com.pribefen.android.adx.utils.AdxLog;

/**
 * <pre>
 * 奖励倒计时
 * </pre>
 */

public final class RewardCountDownTimer extends CountDownTimer {
    public final AdxRewardVideoActivity activity;
    /**
     * Format string applied to the seconds count; it needs one integer placeholder.
     */
    public final String format;


    public RewardCountDownTimer(AdxRewardVideoActivity adxRewardVideoActivity, long j,
            String str) {
        super(j, 1000L);
        this.activity = adxRewardVideoActivity;
        this.format = str;
    }

    @Override
    public void onFinish() {
        AdxLog.debug("AdxRewardVideoActivity CountDown finish " + activity.countDownTime);
        AdxRewardVideoActivity activity = this.activity;
        int i = activity.countDownTime;
        // A tick that already reached zero left countDownTime at 0, so this skips a second
        // onCountDownEnd call.
        if (i != 0) {
            activity.onCountDownEnd();
        }
    }

    @Override
    public void onTick(long j) {
        // Rounds the remaining milliseconds up to whole seconds. For example, 4500 ms gives
        // (1000+4500-1)/1000 = 5, 1 ms gives 1, and 0 ms gives 0.
        this.activity.countDownTime = (int) ((1000 + j - 1) / 1000);
        RewardVideoViewHolder holder = this.activity.viewHolder;
        String format = String.format(this.format, Integer.valueOf(this.activity.countDownTime));
        holder.countDownLayout.setVisibility(0);
        holder.countDownText.setText(format);
        AdxLog.debug("AdxRewardVideoActivity CountDown time " + this.activity.countDownTime);
        if (this.activity.countDownTime == 0) {
            this.activity.onCountDownEnd();
        }
    }
}
