/*
 * Builds an integer risk bitmap that describes the device and app environment from Android
 * framework queries. readJavaRiskBitmap switches to the application context and ORs the results of
 * two groups of checks. readSystemBits covers developer options, a debuggable package, the SIM and
 * VPN or proxy use. readContextBits covers root manager apps, clone hosting, a debugger or ADB,
 * and emulator telephony. Each check sets one BIT_ position, and most checks catch their own
 * failures, log them and return a default, so one failing query affects only its own bit.
 */
package com.pribefen.ads.uw.base.env.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.io.File;
import java.util.Locale;

public final class EnvSysBridge {

    /**
     * Bit positions in the bitmap: bit n contributes 1 << n, so ROOT is 1 and NET_ANOMALY is 128.
     * Only bits 0 to 7 are ever set, all inside the 0xfff mask.
     */
    private static final int BIT_ROOT = 0;
    private static final int BIT_CLONE = 1;
    private static final int BIT_DEV_OPTIONS = 2;
    private static final int BIT_DEBUGGING = 3;
    private static final int BIT_DEBUG_PKG = 4;
    private static final int BIT_NO_SIM = 5;
    private static final int BIT_EMULATOR = 6;
    private static final int BIT_NET_ANOMALY = 7;
    /**
     * Substrings that mark the app as running inside a dual-app or cloning host when found in the
     * lowercased data or source directory path; matched case-insensitively.
     */
    private static final String[] DUAL_APP_HOST_MARKERS = {
            "com.lbe.parallel",
            "com.excelliance.multiaccounts",
            "com.excelliance.dualaid",
            "com.qihoo.magic",
            "com.polestar.super.clone",
            "com.dual.app",
            "io.va.exposed",
            "com.by.chaos",
            "com.ludashi.dualspace",
            "info.red.virtual",
            "com.excean.maid",
            "com.parallel.space",
            "com.pengyou.cloneapp"
    };

    /**
     * Package names whose installation alone sets the root bit; they are checked in order until
     * the first installed one is found.
     */
    private static final String[] ROOT_MGMT_PACKAGES = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot"
    };

    private EnvSysBridge() {
    }

    /**
     * Converts possibly null paths to empty strings, so later checks only need TextUtils.isEmpty.
     */
    private static String path(File dir) {
        return dir != null ? dir.getAbsolutePath() : "";
    }

    private static String path(String value) {
        return value != null ? value : "";
    }

    /**
     * An empty result makes both the data-dir host match and the system clone path check return
     * false.
     */
    private static String getDataDir(Context context) {
        try {
            return path(context.getDataDir());
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return "";
        }
    }

    private static String getSourceDir(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return info != null ? path(info.sourceDir) : "";
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return "";
        }
    }

    /**
     * Reads the global ADB setting; a missing or unreadable value counts as off.
     */
    private static boolean isAdbEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return false;
        }
    }

    /**
     * A connected debugger, or one being waited for, returns true at once; otherwise ADB being
     * enabled is enough on its own to set the debugging bit.
     */
    private static boolean isDebuggingByJava(Context context) {
        try {
            if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
                return true;
            }
            return isAdbEnabled(context);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return false;
        }
    }

    /**
     * Unlike the other checks, a failed read returns true, so the developer options bit is set
     * when the setting can't be read.
     */
    private static boolean isDeveloperOptionsEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return true;
        }
    }

    private static boolean isDebugPackage(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return false;
        }
    }

    /**
     * Only SIM_STATE_ABSENT counts as no SIM, so states such as PIN required or unknown count as
     * present. A missing TelephonyManager means no SIM, and an exception falls back to checking
     * the network operator name.
     */
    private static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            int simState = tm.getSimState();
            if (simState == TelephonyManager.SIM_STATE_READY) {
                return true;
            }
            return simState != TelephonyManager.SIM_STATE_ABSENT;
        } catch (Throwable e) {
            return hasSimCardFallback(tm);
        }
    }

    /**
     * A non-blank network operator name is taken as evidence of a SIM.
     */
    private static boolean hasSimCardFallback(TelephonyManager tm) {
        try {
            String operator = tm.getNetworkOperatorName();
            return operator != null && !operator.trim().isEmpty();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Checks that depend on the package, paths, uid or installed apps; readJavaRiskBitmap combines
     * them with readSystemBits.
     */
    private static int readContextBits(Context context) {
        int risk = 0;
        if (hasRootManagementApp(context)) {
            risk |= 1 << BIT_ROOT;
        }
        if (isCloneByContext(context)) {
            risk |= 1 << BIT_CLONE;
        }
        if (isDebuggingByJava(context)) {
            risk |= 1 << BIT_DEBUGGING;
        }
        if (isEmulatorByTelephony(context)) {
            risk |= 1 << BIT_EMULATOR;
        }
        return risk;
    }

    /**
     * Checks driven by global settings, app flags, telephony and connectivity. Example: developer
     * options on and no SIM gives 4 | 32 = 36.
     */
    public static int readSystemBits(Context context) {
        int risk = 0;
        if (isDeveloperOptionsEnabled(context)) {
            risk |= 1 << BIT_DEV_OPTIONS;
        }
        if (isDebugPackage(context)) {
            risk |= 1 << BIT_DEBUG_PKG;
        }
        if (!hasSimCard(context)) {
            risk |= 1 << BIT_NO_SIM;
        }
        if (isNetAnomaly(context)) {
            risk |= 1 << BIT_NET_ANOMALY;
        }
        return risk;
    }

    /**
     * Returns 0 for a null context without running any check. Example: developer options on and a
     * VPN active gives (4 | 128) | 0 = 132, and the 0xfff mask leaves these low bits unchanged.
     */
    public static int readJavaRiskBitmap(Context context) {
        if (context == null) {
            return 0;
        }
        Context app = context.getApplicationContext();
        return (readSystemBits(app) | readContextBits(app)) & 0xfff;
    }

    private static boolean hasRootManagementApp(Context context) {
        for (String pkg : ROOT_MGMT_PACKAGES) {
            if (isPackageInstalled(context, pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getPackageInfo throws when the package is not found, so any exception, including a failed
     * lookup, is read as not installed.
     */
    private static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * The VPN check runs first, and the proxy check runs only when no VPN transport is found. An
     * exception from either one clears the bit.
     */
    private static boolean isNetAnomaly(Context context) {
        try {
            return isVpnConnected(context) || isNetworkProxyEnabled(context);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return false;
        }
    }

    private static boolean isCloneByContext(Context context) {
        String pkg = context.getPackageName();
        String dataDir = getDataDir(context);
        String sourceDir = getSourceDir(context);
        // Android user id derived from the per-user uid range
        int userId = android.os.Process.myUid() / 100000;

        // Three tests run in order: a host marker or a missing own package in the data dir, the
        // same on the source dir, and then a secondary-user data dir.
        if (matchDualHostInPath(dataDir, pkg)) {
            return true;
        }
        if (matchDualHostInPath(sourceDir, pkg)) {
            return true;
        }
        return isSystemCloneByPath(userId, dataDir, pkg);
    }

    /**
     * Flags the app when it runs under a non-zero Android user and its data dir is that user's
     * standard path. Example: uid 1010123 gives userId 10, and a data dir of
     * /data/user/10/com.example matches it exactly.
     */
    private static boolean isSystemCloneByPath(int userId, String dataDir, String pkg) {
        if (userId == 0 || TextUtils.isEmpty(dataDir)) {
            return false;
        }
        String expectDir = "/data/user/" + userId + "/" + pkg;
        return dataDir.equals(expectDir) || dataDir.startsWith(expectDir + "/");
    }

    /**
     * Returns true when any host marker appears in the path. It also returns true when the path
     * lacks "/" followed by the app's own package name, so a normal path passes only if it
     * contains the package right after a slash.
     */
    private static boolean matchDualHostInPath(String dir, String pkg) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        String lowerDir = dir.toLowerCase(Locale.US);
        String pkgInDir = "/" + pkg.toLowerCase(Locale.US);

        for (String marker : DUAL_APP_HOST_MARKERS) {
            if (lowerDir.contains(marker.toLowerCase(Locale.US))) {
                return true;
            }
        }

        return !lowerDir.contains(pkgInDir);
    }

    /**
     * An operator name of "android", ignoring case and surrounding spaces, counts as an emulator.
     * On API 26 and later, a getImei result equal to a fixed string also counts. Exceptions are
     * logged and give false.
     */
    private static boolean isEmulatorByTelephony(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            String operator = tm.getNetworkOperatorName();
            if (!TextUtils.isEmpty(operator) && "android".equalsIgnoreCase(operator.trim())) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return "000000000000000".equals(tm.getImei());
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Scans every known network, not only the active one, so a VPN on any network sets the bit.
     * Exceptions propagate to isNetAnomaly.
     */
    private static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when there is an active network and the default proxy has a non-null host.
     */
    private static boolean isNetworkProxyEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (cm.getActiveNetwork() == null) {
            return false;
        }
        ProxyInfo proxyInfo = cm.getDefaultProxy();
        return proxyInfo != null && proxyInfo.getHost() != null;
    }
}
