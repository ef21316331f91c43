/*
 * Wraps an AdapterBannerAd as an MsCustomBannerAd and forwards data, validity, win and loss
 * notices, close button visibility and sizing to it. With no wrapped ad, getData falls back to the
 * superclass, isAdValid reports true and the other methods do nothing. View changes catch any
 * exception and print its stack trace instead of throwing.
 */
package com.pribefen.ads.zd.own.banner;

import android.view.View;

import com.pribefen.ads.zd.core.s2s.S2SNotifier;
import com.pribefen.ads.core.utils.ResultBean;
import com.pribefen.ads.zd.platform.ad_adapter.banner.AdapterBannerAd;
import com.pribefen.ads.zd.platform.custom.banner.MsCustomBannerAd;
import com.pribefen.ads.zd.platform.custom.banner.MsCustomBannerAdapter;
import com.pribefen.generated.bundle.R;

import java.util.Map;

public class OwnCustomBannerAd extends MsCustomBannerAd {

    /**
     * May be null; each method checks it before use.
     */
    private AdapterBannerAd bannerAd;

    public OwnCustomBannerAd(MsCustomBannerAdapter customerAdapter, String posId, AdapterBannerAd bannerAd) {
        super(customerAdapter, posId);
        this.bannerAd = bannerAd;
    }

    @Override
    public ResultBean getData() {
        if (this.bannerAd != null) {
            return bannerAd.getData();
        } else {
            return super.getData();
        }
    }

    @Override
    public boolean isAdValid() {
        // A missing wrapped ad counts as valid.
        return bannerAd != null ? bannerAd.isAdValid() : true;
    }

    @Override
    public void sendLossNotification(Map customMap) {
        if (bannerAd != null) {
            // The loss URL comes from the wrapped ad's adInfo, and customMap is passed to
            // S2SNotifier unchanged.
            S2SNotifier.notifyLoss(bannerAd.getContext(), bannerAd.adInfo.getLossUrl(), customMap);
        }
    }

    @Override
    public void sendWinNotification(Map customMap) {
        if (bannerAd != null) {
            // Mirrors the loss path, using the win URL from adInfo.
            S2SNotifier.notifyWin(bannerAd.getContext(), bannerAd.adInfo.getWinUrl(), customMap);
        }
    }

    @Override
    public void setCloseButtonVisible(boolean visible) {
        try {
            if (bannerAd != null) {
                // If the close button id is absent, findViewById returns null and the resulting
                // exception is caught below; INVISIBLE keeps the button's layout space.
                View closeButton = bannerAd.adView.findViewById(R.id.ms_banner_close_button);
                closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setWidthAndHeight(int width, int height) {
        try {
            if (bannerAd != null) {
                bannerAd.setWidthAndHeight(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
