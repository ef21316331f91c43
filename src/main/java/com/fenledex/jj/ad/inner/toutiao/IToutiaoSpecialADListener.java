package com.fenledex.jj.ad.inner.toutiao;

/**
 * 穿山甲特殊广告接口
 */
public interface IToutiaoSpecialADListener {

    /**
     * 广告失败
     */
    void onAdFailed();

    /**
     * 广告显示
     */
    void onAdShow();

    /**
     * 广告下载栏点击
     */
    void onAdVideoBarClick();

    /**
     * 广告被关闭
     */
    void onAdClose();

    /**
     * 视频播放完成
     */
    void onVideoComplete();

    /**
     * 用户跳过播放
     */
    void onSkippedVideo();

    /**
     * 用户激励
     */
    void onRewardVerify();
}
