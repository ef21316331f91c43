// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core.nat;

import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;

import java.util.List;

public interface YFNativeExpressListener {
    void onAdSuccess();
    void onAdRenderSuccess(List<ExpView> expViewList);
    void onAdFailed(YFAdError yfAdError);
    void onAdRenderFailed();
    void onAdRenderFailed(ExpView expView);
    void onAdExposure(ExpView expView);
    void onAdClicked(ExpView expView);
    void onAdClosed(ExpView expView);
    default void onAdExposure() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
}
