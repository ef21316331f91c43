/*
 * Interstitial adapter registered under @Advertiser(5) that hands the inner native interstitial
 * flow a new S2SMixNativeHandler on each call.
 */
package com.pribefen.ads.uw.s2s.carrier;

import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.inner.InnerNativeInterstitialAdapter;

@Advertiser(5)
public class S2SInterstitialAdapter extends InnerNativeInterstitialAdapter {

    @Override
    public MixNativeHandler loadNativeHandler() {
        return new S2SMixNativeHandler();
    }
}
