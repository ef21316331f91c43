package com.pribefen.android;

/** Stand-in for the YF ad SDK's settings: keeps whether personalised ads are limited. */
public class YFAdsConfig {
    private boolean mLimitPersonal;

    public void setLimitPersonal(boolean limitPersonal) {
        mLimitPersonal = limitPersonal;
    }
}
