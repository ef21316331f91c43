package com.pribefen.android.model;

/**
 * 广告类型枚举
 */
public enum AdSourceType {

    /**
     * banner广告
     */
    BANNER,

    /**
     * 插屏广告
     */
    INTERSTITIAL,

    /**
     * 全屏视频广告
     */
    FULL_VIDEO,

    /**
     * 激励视频广告
     */
    REWARD,

    /**
     * 开屏
     */
    SPLASH,

    /**
     * 模板信息流
     */
    NATIVE_EXPRESS,

    /**
     * 自渲染信息流
     */
    NATIVE,

    /**
     * 自渲染头部推送广告
     */
    TOP_PUSH,

    /**
     * 自渲染文字链广告
     */
    TEXT_LINK,

    /**
     * 商城广告
     */
    SHOP_MALL,
}
