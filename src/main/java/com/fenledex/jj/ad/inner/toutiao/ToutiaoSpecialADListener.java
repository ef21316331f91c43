package com.fenledex.jj.ad.inner.toutiao;

/**
 *穿山甲专项广告回调(方便监听一些穿山甲独有广告回调)
 */
public class ToutiaoSpecialADListener implements IToutiaoSpecialADListener{

    /**
     * onAdClose 广告关闭回调
     */
    @Override
    public void onAdClose() {

    }

    /**
     *onAdFailed 广告请求出错回调
     */
    @Override
    public void onAdFailed() {

    }

    /**
     *onAdShow 广告显示回调
     */
    @Override
    public void onAdShow() {

    }

    /**
     * onVideoComplete 广告视频播放完成
     */
    @Override
    public void onVideoComplete() {

    }

    /**
     * onAdVideoBarClick 广告点击回调
     */
    @Override
    public void onAdVideoBarClick() {

    }

    /**
     * onRewardVerify 激励视频广告奖励验证回调
     */
    @Override
    public void onRewardVerify() {

    }

    /**
     * onSkippedVideo 广告跳过回调
     */
    @Override
    public void onSkippedVideo() {

    }
}
