/*
 * Loads one native-express ad through YFAdMixBannerAd into the given FrameLayout, at a width of
 * screen width minus 32 dp. loadAD first destroys any earlier SDK object, checks the
 * AdFactoryManager gate and makes the container visible. It then wires a listener that forwards
 * SDK events to the caller's ADListener and issues a load-only request. After that, onAdSuccess
 * calls showAds with the still-reachable activity and container, and onAdRenderSuccess puts the
 * first returned ExpView into the container. A failure, an empty result or a close hides the ad
 * and destroys the SDK object.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.newutils.DimenUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.user.utils.VipHelper;
import com.pribefen.android.core.mixbanner.YFAdMixBannerAd;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;

import java.util.List;

public class WanhuiMixBanner2AD extends AbstractADView<YFAdMixBannerAd, FrameLayout> {
    private String eventName = "搜索页AD";
    private String eventId = "ad_search";

    /**
     * Reporting type; loadAD sets it to the slot id plus "_6".
     */
    private String type = "6";
    private boolean mEnableTj = true;

    /**
     * Starting width in dp: full screen width minus 32, so a 360 dp screen gives 328. loadAD
     * recomputes it from the activity before requesting.
     */
    private int mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth()) - 32;

    public WanhuiMixBanner2AD(FrameLayout adContainer) {
        super(adContainer);
        Logger.d("WanhuiBanner2AD:广告宽度(dp):" + mAdWidth);
    }

    @Override
    public void loadAD(Activity ctx, String mSlotId, ADListener mListener) {
        if (mAdContainer == null) {
            return;
        }

        // Releases the previous SDK object before building a new one, so repeated loads do not
        // keep old ads alive.
        destroy();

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

        // The container is made visible before the ad arrives; every failure path calls hideAD
        // instead.
        mAdContainer.setVisibility(View.VISIBLE);

        // 初始化视图
        mADView = new YFAdMixBannerAd(ctx, new YFMixBannerListenerAdapter(ctx, mAdContainer) {
            @Override
            public void onAdSuccess() {
                if (mListener != null) {
                    mListener.onAdFetched();
                }

                // 显示视图
                if (mADView != null) {
                    // The activity and container come from weak references in the adapter and may
                    // already be null; in that case nothing is shown.
                    Activity activity = getActivity();
                    ViewGroup container = getAdContainer();
                    if (activity != null && container != null) {
                        mADView.showAds(activity, container);
                    }
                }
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
            public void onAdRenderSuccess(List<ExpView> expViewList) {
                // Only the first ExpView is used, matching the setAdsNumbers(1) request. An empty
                // or null list counts as no ad.
                if (expViewList != null && !expViewList.isEmpty()) {
                    ExpView expView = expViewList.get(0);
                    ViewGroup container = getAdContainer();
                    // A ready view replaces everything in the container. Otherwise the ExpView is
                    // asked to render itself into the container.
                    if (expView.getView() != null) {
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(expView.getView());
                        }

                    } else if (container != null) {
                        expView.render(container);
                    }
                } else {
                    hideAD();
                    destroy();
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

        try {
            Logger.d("mAdWidth[original] = " + mAdWidth);
            // Recomputes the width from ctx; if this throws, the value set at construction is
            // kept.
            mAdWidth = DimenUtils.getScreenWidthDP(ctx) - 32;
            Logger.d("mAdWidth[new] = " + mAdWidth);
        } catch (Throwable ignore) {

        }

        // Passes the width in dp with a height of 0, and asks for a single ad.
        mADView.setViewAcceptedSize(mAdWidth, 0);
        mADView.setAdsNumbers(1);

        mADView.loadOnly(mSlotId);

        if (mListener != null) {
            mListener.onStartLoadAD(eventName, eventId, type);
        }
    }

    @Override
    public void destroy()
    {
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
