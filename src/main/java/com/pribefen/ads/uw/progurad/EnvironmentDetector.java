package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.provider.Settings;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

public class EnvironmentDetector {

    public static boolean isDevelopmentSettingsEnabled(Context context) {
        try {
            int settingValue = Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                    0
            );
            return settingValue == 1;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return true;
        }
    }

    public static boolean hasSystemProxy(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxyInfo =
                (cm != null && cm.getActiveNetwork() != null)
                        ? cm.getDefaultProxy()
                        : null;
        return proxyInfo != null && proxyInfo.getHost() != null;
    }

    public static boolean hasVpnTransport(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null &&
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
