/*
 * Stores the personalized-ads switch in a static DeviceUtil field that other code reads. Nothing
 * is validated here, and the value persists only as long as that field does.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.config.utils.DeviceUtil;

public class PrivacyConfig {

    /**
     * 设置是否开启个性化广告
     *
     * @param personalizedState   是否开启个性化广告
     */
    public static void setPersonalizedState(boolean personalizedState) {
        DeviceUtil.personalizedState = personalizedState;
    }
}
