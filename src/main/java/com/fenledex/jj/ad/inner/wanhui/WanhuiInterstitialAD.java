/*
 * Loads a full-screen interstitial ad through YFAdInterstitialAds and shows it as soon as the SDK
 * reports it fetched. loadAD checks the activity and the AdFactoryManager gate, builds the SDK
 * object with a listener that relays each SDK event to the caller's ADListener, then issues a
 * load-only request. Showing happens later in onAdSuccess. A failure, a render failure or a close
 * hides the ad and calls destroy, which releases the SDK object and clears mADView. homeAd or
 * hotAd must be called before loadAD to change the labels reported through onStartLoadAD.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.user.utils.VipHelper;
import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.model.YFAdError;

public class WanhuiInterstitialAD extends AbstractADView<YFAdInterstitialAds, FrameLayout> {
    /**
     * Default labels passed to onStartLoadAD; homeAd and hotAd overwrite both before a load.
     */
    private String eventName = "参考答案页插屏AD";
    private String eventId = "ad_book_answer_pop";

    /**
     * Reporting type; loadAD replaces it with the slot id plus "_6", so slot "abc" is reported as
     * "abc_6".
     */
    private String type = "6";
    private boolean mEnableTj = true;

    private int width;

    public WanhuiInterstitialAD(FrameLayout adContainer) {
        super(adContainer);
        width = ScreenUtil.px2dp(ScreenUtil.getScreenWidth() * 3 / 4);
        Logger.d("DEBUG", "万汇SDK init WanhuiInterstitialAD");
    }

    public void homeAd() {
        eventName = "首页插屏AD";
        eventId = "ad_home_pop";
    }

    public void hotAd() {
        eventName = "热启动插屏AD";
        eventId = "ad_hot_pop";
    }

    @Override
    public void loadAD(Activity ctx, String mSlotId, ADListener mListener) {

        // Returns without any listener callback when the given activity is already gone.
        boolean activityDestroyed = Checker.assertActivityDestroyed(ctx);
        if (activityDestroyed) {
            return;
        }

        // When the gate refuses, the caller still gets onAdLoadFailed so it does not wait for a
        // result. The toast is shown only to non-VIP users.
        boolean canLoadAD = AdFactoryManager.getInstance().canLoadAD("6");
        if (!canLoadAD) {
            if (!VipHelper.getInstance().isVip()) {
                ToastUtil.toastCSD("当前环境不支持加载万汇广告!", false);
            }
            hideAD();
            if (mListener != null) {
                mListener.onAdLoadFailed("Wanhui SDK初始化过程出错,取消加载!");
            }

            return;
        }

        this.type = mSlotId + "_" + "6";

        // 初始化视图
        mADView = new YFAdInterstitialAds(ctx, new YFInterstitialListenerAdapter(ctx, false) {
            @Override
            public void onAdSuccess() {
                if (mListener != null) {
                    mListener.onAdFetched();
                }

                // 显示视图
                if (mADView != null) {

                    // Shows on the app's current activity rather than on ctx, since the ad can
                    // arrive after the user has moved on. Showing is skipped if there is no
                    // current activity or it is destroyed.
                    Activity activity = MyApp.getAppContext().getCurrentActivity();
                    if(activity == null || activity.isDestroyed()){
                        return;
                    }
                    mADView.showAds(activity);
                }
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(yfAdError != null ? yfAdError.toString() : "其他错误");
                }
                hideAD();
                destroy();
            }

            @Override
            public void onAdRenderFailed() {
                if (mListener != null) {
                    mListener.onAdLoadFailed("render failed");
                }
                hideAD();
                destroy();
            }

            @Override
            public void onAdExposure() {
                if (mListener != null) {
                    mListener.onADExposure();
                }
            }

            @Override
            public void onAdClicked() {
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) {
                    mListener.onAdClosed();
                }
                hideAD();
                destroy();
            }

        });
        // loadOnly requests the ad without displaying it; display is left to onAdSuccess above.
        mADView.loadOnly(mSlotId);

        // Reports the start with the labels chosen by homeAd or hotAd and the slot-based type.
        if (mListener != null) {
            mListener.onStartLoadAD(eventName, eventId, type);
        }
    }

    @Override
    public void destroy()
    {
        // The null check lets destroy run more than once, which happens because each terminal
        // callback calls it.
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
