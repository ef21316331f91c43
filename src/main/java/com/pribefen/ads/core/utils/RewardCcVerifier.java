package com.pribefen.ads.core.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.pribefen.ads.zd.base.AppContext;
import com.pribefen.ads.zd.core.AdSdk;
import com.pribefen.ads.zd.core.YfzdAdConfig;
import com.pribefen.ads.zd.core.ad.reward.RewardCcCallback;
import com.pribefen.ads.zd.core.domain.RewardCCInfo;
import com.pribefen.ads.zd.core.domain.RewardCcResult;
import com.pribefen.ads.zd.core.domain.RewardVerifyResult;
import com.pribefen.ads.zd.core.exception.ErrorCodes;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 激励 cc上报
 *
 */
public class RewardCcVerifier {

    public static final int defaultCode = 0;

    public String ccUrl;
    public int webTempId;

    /**
     * 校验激励。最终回调 RewardVerifyResult 详见{@link RewardCcCallback}
     *
     * @return 注意 true 只表示开始校验，校验结果为回调。
     */
    public boolean verifyReward(Context context, String mediaExt, RewardCcCallback rewardCallback) {
        String msgLog = "";
        if (context == null) {
            return false;
        }

        try {
            if (TextUtils.isEmpty(ccUrl)) {
                return false;
            }
            Context applicationContext = context.getApplicationContext();
            // 组装请求基本信息
            RewardCCInfo ccInfo = buildRequestInfo(applicationContext, mediaExt);
            // 二次包装（Base64 编码）。
            String dataJson = GsonHolder.gson.toJson(ccInfo);
            byte[] dataBytes = dataJson.getBytes("UTF-8");
            // touches DataEncoder so its static state is initialized
            Charset charset = DataEncoder.charset;
            String message = Base64.encodeToString(dataBytes, Base64.NO_WRAP);
            String finalMessage = new JSONObject().put("message", message).toString();
            // touches PackConfigUtil so its static state is initialized
            String packageName = PackConfigUtil.packageName;

            // 从广告配置中获取超时时间，使用超时时间发起请求。
            int defaultTimeoutMs = 2000, timeoutMs = defaultTimeoutMs;
            try {
                if (BaseConfig.adBean != null && BaseConfig.adBean.getReward() != null) {
                    Integer cc_timeout = BaseConfig.adBean.getReward().getCc_timeout();
                    timeoutMs = (cc_timeout == null || cc_timeout <= 0) ? defaultTimeoutMs : cc_timeout.intValue();
                }
            } catch (Exception e) {
            }
            int defaultCcRetry = 0, ccRetry = defaultCcRetry;
            try {
                if (BaseConfig.adBean != null && BaseConfig.adBean.getReward() != null) {
                    ccRetry = BaseConfig.adBean.getReward().getCc_retry() <= 0 ? defaultCcRetry : BaseConfig.adBean.getReward().getCc_retry();
                }
            } catch (Exception e) {
            }
            final int retryCount = Math.min(2, ccRetry);

            LogUtil.dev(msgLog, "start verify. timeoutMs:" + timeoutMs + " retryCount:" + retryCount);
            LogUtil.d(msgLog, DataEncoder.encode(""));
            try {
                if (AppContext.adConfig() != null && AppContext.adConfig().enableDebug()) {
                    String postParam = "";
                    try {
                        if (!TextUtils.isEmpty(finalMessage)) {
                            postParam = Base64.encodeToString(finalMessage.getBytes("UTF-8"), Base64.NO_WRAP);
                        }
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                    LogUtil.d(msgLog, "" + postParam + "]");
                }
            } catch (Throwable e3) {
            }

            // 开始请求。 拿到结果后回调 RewardVerifyResult
            HttpHelper.request(() -> AdUrlUtils.resolve(ccUrl), finalMessage, timeoutMs, retryCount, new GenericCallback() {
                @Override
                public void onSuccess(Object responseBody) throws IOException {
                    String msgLog = "";
                    // 解析校验信息。
                    RewardVerifyResult result = null;
                    String content = (String) responseBody;
                    LogUtil.d(msgLog, "rcc request complete");
                    try {
                        if (TextUtils.isEmpty(content)) {
                            result = failResult();
                        } else {
                            RewardCcResult ccRes = GsonHolder.gson.fromJson(content, RewardCcResult.class);
                            if (ccRes == null) {
                                result = failResult();
                            } else {
                                result = new RewardVerifyResult(ccRes.getIsRewardValid(), ccRes.getExtraInfo());
                            }
                        }
                    } catch (Throwable e) {
                        LogUtil.w(msgLog, "parseResult error: " + e);
                        result = failResult();
                    }
                    // 回调结果。
                    if (rewardCallback != null) {
                        try {
                            rewardCallback.onRewardVerify(result);
                        } catch (Throwable e4) {
                            e4.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    String msgLog = "";
                    // 请求失败，回调失败结果。
                    LogUtil.w(msgLog, "rcc request failed: " + e);
                    RewardVerifyResult result = failResult();
                    if (rewardCallback != null) {
                        try {
                            rewardCallback.onRewardVerify(result);
                        } catch (Throwable e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            });
            return true;
        } catch (Throwable e) {
            LogUtil.w(msgLog, "verifyReward error: " + e);
            return false;
        }
    }

    public final RewardCCInfo buildRequestInfo(Context context, String mediaExt) {
        RewardCCInfo ccInfo = new RewardCCInfo();
        if (AppContext.adConfig() != null) {
            ccInfo.setUserId(AppContext.adConfig().userId());
        }
        ccInfo.setMediaExt(mediaExt);
        ccInfo.setWebTempId(webTempId);
        int deviceType = 2;
        ccInfo.setOs(2);
        ccInfo.setSdkCode(3000613L);
        ccInfo.setAppVer(DeviceInfo.getAppVersion(context));
        ccInfo.setAppPkg(context.getPackageName());
        ccInfo.setManufacturer(Build.MANUFACTURER);
        ccInfo.setBrand(Build.BRAND);
        ccInfo.setModel(Build.MODEL);
        // 2：true，1：false，0：未知或异常
        try {
            Boolean tablet = AppDataCollector.isTablet(context);
            if (tablet != null) {
                if (!tablet) {
                    deviceType = 1;
                }
            } else {
                deviceType = 0;
            }
        } catch (Throwable e) {
            deviceType = 0;
        }
        ccInfo.setDeviceType(deviceType);
        String initUuid = YfzdAdConfig.initUUID();
        ccInfo.setInitUuid(initUuid);
        LinkedHashMap<String, String> uid = new LinkedHashMap<>();
        String oaid = AdSdk.getLocalOaid();
        if (!TextUtils.isEmpty(oaid)) {
            uid.put("", oaid);
        }
        String lastUid = DeviceInfo.getDeviceId(context);
        if (!TextUtils.isEmpty(lastUid)) {
            uid.put("", lastUid);
        }
        ccInfo.setUid(uid);

        return ccInfo;
    }

    public static RewardVerifyResult failResult() {
        return RewardVerifyResult.initResult(ErrorCodes.rewardVerifyFailed);
    }
}
