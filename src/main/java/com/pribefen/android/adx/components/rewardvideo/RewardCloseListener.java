/*
 * Close-action listener for the reward video screen; it only stores the activity it was created
 * for.
 */
package com.pribefen.android.adx.components.rewardvideo;

import com.pribefen.android.adx.components.base.BaseAdViewHolder;

public final class RewardCloseListener implements BaseAdViewHolder.OnActionListener {
    public final AdxRewardVideoActivity activity;

    public RewardCloseListener(AdxRewardVideoActivity adxRewardVideoActivity) {
        this.activity = adxRewardVideoActivity;
    }

}
