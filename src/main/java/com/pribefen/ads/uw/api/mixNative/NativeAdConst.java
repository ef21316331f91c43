/*
 * Holds int codes for how a native ad's creative is classified, and a zero value meaning no video
 * duration.
 */
package com.pribefen.ads.uw.api.mixNative;

public class NativeAdConst {
    public static final int AD_TYPE_UNKNOWN = 0;// 分类类型不确定
    public static final int AD_TYPE_SINGLE_IMG = 1;// 单图
    public static final int AD_TYPE_GROUP_IMG = 2;// 组图
    public static final int AD_TYPE_VIDEO = 3;// 视频
    public static final double VIDEO_DURATION_NONE = 0F;
}
