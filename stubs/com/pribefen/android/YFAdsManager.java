package com.pribefen.android;

/**
 * Stand-in for the YF ad SDK's manager (the ad service can't be had here): it holds the SDK's
 * settings object, which the system settings page reads to pass on the personalised-ads choice.
 */
public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private final YFAdsConfig mConfig = new YFAdsConfig();

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public YFAdsConfig getYFAdsConfig() {
        return mConfig;
    }
}
