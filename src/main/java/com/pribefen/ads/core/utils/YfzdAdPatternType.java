/*
 * Integer codes for an ad creative's layout: image, video, small, large or three images, plus two
 * separate large codes for pre-rendered and mixed-template ads.
 */
package com.pribefen.ads.core.utils;

public class YfzdAdPatternType {
    public static final int IMAGE = 1;//大图
    public static final int VIDEO = 2;//视频
    public static final int SMALL_IMAGE = 11;//小图
    public static final int LARGE_IMAGE = 12;//大图片
    public static final int THREE_IMAGE = 13;//三图
    /**
     * 预加载视图广告
     */
    public static final int PRE_RENDER = 100000;
    public static final int MIX_RENDER = 200000;//混合模板广告

}
