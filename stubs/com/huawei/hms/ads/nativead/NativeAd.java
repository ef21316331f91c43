// Stand-in for Huawei's native ad (com.huawei.hms.ads.nativead.NativeAd). No ad loads here, so
// nothing implements it.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.VideoOperator;

import java.util.List;
import java.util.Map;

public interface NativeAd {

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getDspLogo();

    int getCreativeType();

    List<Image> getImages();

    MediaContent getMediaContent();

    VideoOperator getVideoOperator();

    BiddingInfo getBiddingInfo();

    void sendBiddingSuccess(Map<String, Object> result, ReportUrlListener listener);

    void sendBiddingFailed(Map<String, Object> result, ReportUrlListener listener);

    void destroy();

    interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
