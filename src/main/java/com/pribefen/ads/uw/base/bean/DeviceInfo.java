/*
 * Takes a snapshot of network, screen, identifier and system values from DeviceUtil, OaidUtils and
 * EnvNative when an object is built. Static fields such as os version, brand and density are
 * computed once per class load. Instance fields are read again for each new object. Boot and
 * update marks are read under a catch-all, so a failure there leaves them null instead of aborting
 * construction.
 */
package com.pribefen.ads.uw.base.bean;

import android.os.Build;

import com.pribefen.ads.uw.base.env.EnvNative;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.OaidUtils;

public class DeviceInfo {
    private final String connectiontype= DeviceUtil.getNetworkType();// 网络类型
    private final String carrier = DeviceUtil.getOperators();//移动运营商
    private final int orientation = DeviceUtil.getOrientation(); /* 屏幕方向*/

    private final int sw = DeviceUtil.getMobileWidth();// 客户端宽度
    private final int sh = DeviceUtil.getMobileHeight();// 客户端高度

    private final String model = DeviceUtil.getDeviceModel();
    private final String imei = DeviceUtil.getImei();
    private final String oaid  = OaidUtils.getOaid();
    private final String androidid = DeviceUtil.getAndroidID();//androidId
    private final String mac = DeviceUtil.getMacAddress();
    private final String mark = DeviceUtil.getDeviceMANUFACTURER(); //设备制造商
    private final int api_level = Build.VERSION.SDK_INT;// 设备api等级
    private String boot_mark;
    private String update_mark;
    private final static String os = "Android";
    private final static String osv = DeviceUtil.getDeviceSystemVersion();// 系统版本号
    /**
     * Evaluated once at class load, so a device-type change is only seen after the class is
     * reloaded.
     */
    private final static int devicetype = DeviceUtil.isTablet() ? 1 : 0; /* 设备类型 1平板 0手机*/
    private final static String brand = DeviceUtil.getDeviceBrand(); /*厂商*/
    private final static float density = DeviceUtil.getScreenDensity();/* 屏幕scale*/

    private String verCodeOfHms;
    private String verCodeOfAG;
    public DeviceInfo() {
        // Both marks share one try: if getBootMark throws, getUpdateMark is never called and both
        // fields stay null.
        try {
            boot_mark = DeviceUtil.getBootMark();
            update_mark = EnvNative.getUpdateMark();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // These two reads sit outside the try, so an exception from either propagates out of the
        // constructor and out of create().
        verCodeOfHms = DeviceUtil.directGetHmsVersionCode();
        verCodeOfAG = DeviceUtil.directGetAgVersionCode();
    }
    public static DeviceInfo create(){
        return new DeviceInfo();
    }
}
