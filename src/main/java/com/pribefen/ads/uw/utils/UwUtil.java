/*
 * Initializes the YdConfig ad SDK for one app id, using helpers inherited from InitUtils to stop
 * early when that id has already succeeded or is queued, and to record queued success or failure
 * at the end. Permission flags read from the global YFAdsConfig decide which device identifiers,
 * location and sensor the SDK may use. Custom identifier values from the same config are passed
 * straight through. When a SdkSupplier is given, start and success events are reported around the
 * init call; the four-argument overload passes a null supplier, so it sends no reports.
 */
package com.pribefen.ads.uw.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.ydsdk.manager.YdConfig;
import com.pribefen.ads.uw.ydsdk.manager.YdParamConfig;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.AdTemplateConf;
import com.pribefen.android.model.InitBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFConfigUtils;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.Map;

public class UwUtil extends InitUtils {
    /**
     * Fixed version string returned as a literal.
     */
    public static String getSdkVersion() {
        return "2.9.2";
    }

    /**
     * Permission keys in the order their flags are read below; each flag is fetched by index, and
     * the whole array goes to printLog with the flags in this same order, so reordering the array
     * changes which key each flag reads.
     */
    private static final String[] METHODS = {"cua", "cul", "cup", "cuo", "cuw", "cwe", "lp", "cuaid"};

    public static void initSDK(String reportTag, Context context, InitBean initBean, InitListener listener) {
        // A null supplier means both initReport calls below are skipped.
        initSDK(reportTag, null, context, initBean, listener);
    }

    public static void initSDK(String reportTag, SdkSupplier sdkSupplier, Context context, InitBean initBean, InitListener listener) {
        // A null bean or an empty app id fails at once through the listener with code 9916, before
        // any config or queue state is read.
        if (initBean == null || TextUtils.isEmpty(initBean.appId)) {
            String errorMsg = reportTag + " init failed InitBean empty ay ";
            listener.fail("9916", errorMsg);
            YFLog.error(errorMsg);
            return;
        }
        final String ay = initBean.appId;
        try {
            YFAdsConfig config = YFAdsManager.getInstance().getYFAdsConfig();
            // When either inherited check returns true for this app id, nothing further runs; the
            // listener is handed to that helper instead of being called here.
            if (isInitSuc(reportTag, ay, listener)) return;
            if (isInQueue(reportTag, listener, ay)) return;
            YFLog.high(reportTag + " init syn start in:" + ay);
            if (sdkSupplier != null) {
                initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_START.getValue());
            }
            // Start time for the elapsed milliseconds printed in the success log.
            long st = System.currentTimeMillis();
            boolean[] value = getPermissionValues(AdTemplateConf.ReportAdnIdValue.YFUW, config, true);
            // The third argument is true for every key except lp.
            boolean cua = getPermissionValue(value, METHODS[0], true);
            boolean cul = getPermissionValue(value, METHODS[1], true);
            boolean cup = getPermissionValue(value, METHODS[2], true);
            boolean cuo = getPermissionValue(value, METHODS[3], true);
            boolean cuw = getPermissionValue(value, METHODS[4], true);
            boolean cwe = getPermissionValue(value, METHODS[5], true);
            boolean lp = getPermissionValue(value, METHODS[6], false);
            boolean cuaid = getPermissionValue(value, METHODS[7], true);
            printLog(AdTemplateConf.ReportAdnIdValue.YFUW, METHODS, cua, cul, cup, cuo, cuw, cwe, lp, cuaid);
            // Sensor use comes from the EXT config key is_shake_action, with true passed as the
            // default argument.
            boolean sensorGet = YFConfigUtils.getBooleanValue(YFConfigUtils.ConfigType.EXT, "is_shake_action", true);
            // Personalized state is the inverse of lp: lp false gives true.
            YdConfig.getInstance().setPersonalizedState(!lp);
            YdConfig.getInstance().setEnableCollectAppInstallStatus(cua);
            // boot id may be used unless the ext config sets "bootMark" to false
            Map<String, Object> extDefine = config.getExtDefine();
            // A missing or empty map, a non-Boolean value, or an exception while reading all leave
            // bootMarkGet true, so only an explicit Boolean false turns boot id off.
            boolean bootMarkGet;
            if (!YFListUtils.isMapEmpty(extDefine)) {
                try {
                    Object bootMark = extDefine.get("bootMark");
                    if (bootMark instanceof Boolean) {
                        bootMarkGet = (Boolean) bootMark;
                    } else {
                        bootMarkGet = true;
                    }
                } catch (Exception e) {
                    YFLog.error("canBootMark: " + e.getMessage());
                    bootMarkGet = true;
                }
            } else {
                bootMarkGet = true;
            }
            // The application comes from YFAdsManager, not from the context parameter. The single
            // flag cup gates both IMEI and IMSI, and the custom identifiers are set whatever their
            // can-use flags are.
            YdConfig.getInstance().init(YFAdsManager.getInstance().getApplication(), ay, "", new YdParamConfig.Builder()
                    .setCustomAndroidId(config.getDevAndroidId())
                    .setCanUseMac(cuw)
                    .setCustomMac(config.getDevMacAddress())
                    .setCanUseIMEI(cup)
                    .setCustomIMEI(config.getDevImei())
                    .setCanUseIMSI(cup)
                    .setCanUseBootID(bootMarkGet)
                    .setCanUseLocation(cul)
                    .setCanUseSensor(sensorGet)
                    .build(), true);
            // Success is reported only after init returns without throwing.
            if (sdkSupplier != null) {
                initReport(sdkSupplier, YFAdsConst.ReportETypeValue.ADS_INIT_SUCCESS.getValue());
            }
            // Records success for this id through the inherited queue helper, after the success
            // report.
            queueSuccess(reportTag, ay);
            YFLog.high(reportTag + " init syn success :" + initBean.appId + "|t_" + (System.currentTimeMillis() - st));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from config reads or SDK init goes to queueFail with the exception
            // message; nothing is reported to the supplier on this path.
            queueFail(reportTag, e.getMessage(), ay);
        }
    }
}
