/*
 * Gathers the host app's name, package, version, app id and channel values from DeviceUtil into
 * one object for request data.
 */
package com.pribefen.ads.uw.base.bean;

import com.pribefen.ads.uw.config.utils.DeviceUtil;

public class AppInfo {
//    应用名称
    private static final String name = DeviceUtil.getAppName();
//    应用包名
    private static final String bundle =DeviceUtil.getMyPackageName();
//     应用版本号
    private static final String version = DeviceUtil.getVersionName();

    /**
     * Name, bundle and version are static, so they are read once when the class loads; id and both
     * channels are read on each construction, so only new objects see later DeviceUtil changes.
     */
    private final String id = DeviceUtil.appId;
//    上报渠道
    private final String channel = DeviceUtil.channelId;
//    子渠道，上报渠道下新分的小渠道
    private final String sub_channel = DeviceUtil.subChannel;
    private final int orientation = 3;


    public static AppInfo create() {
        return new AppInfo();
    }
}
