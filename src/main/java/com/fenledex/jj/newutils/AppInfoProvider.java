/*
 * Reads app identity from the Android package manager: channel, version code, package name and
 * version name. The shared instance caches each value after the first successful read. Each getter
 * swallows lookup failures and tries the lookup again on later calls while its cached value is
 * still empty or not positive.
 */
package com.fenledex.jj.newutils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;

public class AppInfoProvider {

    private String mAppChannel;//渠道号
    private int mVersionCode;//版本号
    private String mPackageName;//包名
    private String mVersionName;

    private AppInfoProvider() {
    }

    private static final class AppInfoHolder {
        private static final AppInfoProvider INSTANCE = new AppInfoProvider();
    }

    public static AppInfoProvider getInstance() {
        return AppInfoHolder.INSTANCE;
    }

    public String appChannel() {
        if(TextUtils.isEmpty(mAppChannel)){
            try {
                PackageManager pm = MyApp.getAppContext().getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(MyApp.getAppContext().getPackageName(),PackageManager.GET_META_DATA );
                // The channel comes from the manifest meta-data key BaiduMobAd_CHANNEL. Missing
                // meta-data throws and is swallowed, and the value then falls back to "unknown",
                // so this never returns empty.
                mAppChannel = info.metaData.getString("BaiduMobAd_CHANNEL");
            } catch (Throwable e) {
            }
            if(TextUtils.isEmpty(mAppChannel)) {
                mAppChannel = "unknown";
            }
        }
        return mAppChannel;
    }

    public int versionCode() {
        // A value of 0 means not read yet; a failed lookup leaves it at 0, so the next call tries
        // again.
        if (mVersionCode <= 0) {
            PackageManager manager = MyApp.getAppContext().getPackageManager();
            try {
                mVersionCode = manager.getPackageInfo(MyApp.getAppContext().getPackageName(), 0).versionCode;
            } catch (Throwable e) {
            }
        }
        return mVersionCode;
    }

    public String packageName() {
        if(TextUtils.isEmpty(mPackageName)) {
            try {
                mPackageName = MyApp.getAppContext().getPackageName();
            } catch (Exception e) {
                mPackageName = "";
            }
        }
        return mPackageName;
    }

    public String versionName() {
        if (TextUtils.isEmpty(mVersionName)) {
            PackageManager manager = MyApp.getAppContext().getPackageManager();
            try {
                mVersionName = manager.getPackageInfo(MyApp.getAppContext().getPackageName(), 0).versionName;
            } catch (Throwable e) {
            }
        }
        // Returns null if the lookup failed.
        return mVersionName;
    }

    /**
     * True only when the version name is exactly "dev"; a null name gives false.
     */
    public boolean devVersion() {
        return TextUtils.equals("dev", versionName());
    }
}
