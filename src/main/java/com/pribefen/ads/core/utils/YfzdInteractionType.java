/*
 * Integer codes for whether an ad shows no guidance or an app-download prompt.
 */
package com.pribefen.ads.core.utils;

public class YfzdInteractionType {
    public static final int NORMAL = 0;//无交互引导
    public static final int DOWNLOAD_APP = 1;//应用下载引导

}
