/*
 * Banner adapter registered under @Advertiser(5) that hands the inner native banner flow a new
 * S2SMixNativeHandler on each call.
 */
package com.pribefen.ads.uw.s2s.carrier;

import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.inner.InnerNativeBannerAdapter;

@Advertiser(5)
public class S2SBannerAdapter extends InnerNativeBannerAdapter {

    @Override
    public MixNativeHandler loadNativeHandler() {
        return new S2SMixNativeHandler();
    }
}
