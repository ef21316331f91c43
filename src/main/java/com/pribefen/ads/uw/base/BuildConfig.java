package com.pribefen.ads.uw.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.pribefen.ads.uw.base";
  public static final String BUILD_TYPE = "release";
  public static final String HOST_REPORT = "https://tracker.example/";
  public static final boolean IS_FULLLINK = false;
  public static final String SDK_PACKAGE_NAME = "com.yd.saas.lite.fengchuan";
  public static final String SDK_VERSION_CODE = "29201";
  public static final String SDK_VERSION_VALUE = "2.9.2";
  public static final String HOST_CONFIG = "https://config.example/";
}
