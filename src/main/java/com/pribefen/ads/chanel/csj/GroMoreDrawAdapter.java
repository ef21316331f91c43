/*
 * Draw-ad adapter that reuses its parent's loading, but first initializes the SDK through CsjUtil
 * and then requires an Activity context. Control runs from doLoadAD to the init callback, then
 * startLoadAD. updPrice takes the price from the mediation best ecpm or from Pgmc, depending on
 * CsjUtil.isGMApi.
 */
package com.pribefen.ads.chanel.csj;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.draw.YFDrawSetting;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.strategy.Pgmc;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

public class GroMoreDrawAdapter extends CsjDrawAdapter {

    public GroMoreDrawAdapter(YFDrawSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(final Context context) {
        // Init success continues into startLoadAD; failure passes the code and message to
        // handleFailed.
        CsjUtil.initSDK(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
        sendInterruptMsg();
    }

    @Override
    public void startLoadAD(Context context) {
        // A non-Activity context is rejected with a parsed error instead of loading.
        if (context instanceof Activity) {
            super.startLoadAD(context);
        } else {
            YFLog.error(tag + " groMore context " + context);
            handleFailed(YFAdError.parseErr("9924"));
        }
    }

    @Override
    protected void updPrice() {
        // The parent's update runs first, so ecpm keeps its value when no branch below assigns it,
        // as with the mediation API and no best ecpm.
        super.updPrice();
        boolean isGM = CsjUtil.isGMApi(sdkSupplier);
        try {
            if (isGM && ad != null && ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null) {
                ecpm = CsjUtil.toLongEcpm(ad.getMediationManager().getBestEcpm().getEcpm());
            } else if (!isGM) {
                ecpm = CsjUtil.toLongEcpm((Double) Pgmc.rbp(1, ad, getPotID()).first);
            } else {
                YFLog.warn(tag + " has no best ecpm");
            }
            if (UrlConst.isTestEnv()) {
                YFLog.high(tag + " updPrice ep_" + ecpm + "|api_" + isGM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdReqId(int ecpm) {
        // The ecpm argument is unused; an empty string is returned when there is no ad or
        // mediation manager.
        return ad != null && ad.getMediationManager() != null
                ? CsjUtil.getMReqId(ad.getMediationManager().getBestEcpm()) : "";
    }

    @Override
    public int getAdnId() {
        return AdSource.GROMORE.channel;
    }
}
