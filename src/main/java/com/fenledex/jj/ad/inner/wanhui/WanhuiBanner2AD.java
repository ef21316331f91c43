/*
 * Loads a YFAdBanner into a FrameLayout and shows it once fetched, with a width computed from the
 * screen in dp less 32. loadAD first destroys any previous banner. When AdFactoryManager refuses
 * network "6", it shows a toast to non-VIP users and sends a failure callback. The adapter's
 * callbacks relay events to the ADListener. A close, load failure or render failure hides the view
 * and destroys the banner, so another loadAD is needed before a banner can show again.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.newutils.DimenUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.user.utils.VipHelper;
import com.pribefen.android.core.banner.YFAdBanner;
import com.pribefen.android.model.YFAdError;

public class WanhuiBanner2AD extends AbstractADView<YFAdBanner, FrameLayout> {
    private String eventName = "搜索页AD";
    private String eventId = "ad_search";
    private String type = "6";
    private boolean mEnableTj = true;

    private int mAdWidth;

    public WanhuiBanner2AD(FrameLayout adContainer) {
        super(adContainer);
        // A screen 360dp wide gives 360 - 32 = 328; loadAD may replace this value.
        mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth()) - 32;
        Logger.d("WanhuiBanner2AD:广告宽度(dp):" + mAdWidth);
    }

    @Override
    public void loadAD(final Activity ctx, String adId, final ADListener mListener) {
        // Runs before the null-container check, so an old banner is released even when this load
        // returns at once.
        destroy();
        if (mAdContainer == null) return;
        if (!AdFactoryManager.getInstance().canLoadAD("6")) {
            if (!VipHelper.getInstance().isVip()) {
                ToastUtil.toastCSD("当前环境不支持加载万汇广告!", false);
            }
            hideAD();
            if (mListener != null) mListener.onAdLoadFailed("Wanhui SDK初始化过程出错,取消加载!");
            return;
        }
        // The slot id is prefixed to the base type on every call, giving "id_6".
        String loadType = adId + "_" + type;
        mAdContainer.setVisibility(View.VISIBLE);
        mADView = new YFAdBanner(ctx, new YFBannerListenerAdapter(ctx, mAdContainer) {
            @Override
            public void onAdSuccess() {
                // The fetch is reported before display; showAds runs only if the banner, activity
                // and container from the adapter are all non-null, since destroy may already have
                // cleared mADView.
                if (null != mListener) mListener.onAdFetched();
                if (null != mADView && null != getActivity() && null != getAdContainer()) {
                    mADView.showAds(getActivity(), getAdContainer());
                }
            }

            @Override
            public void onAdExposure() {
                if (null != mListener) mListener.onADExposure();
            }

            @Override
            public void onAdClicked() {
                if (null != mListener) mListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (null != mListener) mListener.onAdClosed();
                WanhuiBanner2AD.this.hideAD();
                WanhuiBanner2AD.this.destroy();
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                if (null != mListener)
                    mListener.onAdLoadFailed(null != yfAdError ? yfAdError.toString() : "其他错误");
                WanhuiBanner2AD.this.hideAD();
                WanhuiBanner2AD.this.destroy();
            }

            @Override
            public void onAdRenderFailed() {
                if (null != mListener) mListener.onAdLoadFailed("render failed");
                WanhuiBanner2AD.this.hideAD();
                WanhuiBanner2AD.this.destroy();
            }
        });

        // Width is recomputed from the activity; if that throws, the constructor value is kept.
        try {
            Logger.d("mAdWidth[original] = " + mAdWidth);
            mAdWidth = DimenUtils.getScreenWidthDP(ctx) - 32;
            Logger.d("mAdWidth[new] = " + mAdWidth);
        } catch (Throwable thr) {
        }
        mADView.setViewAcceptedSize(mAdWidth, 0);
        // onStartLoadAD is sent after the request is issued and carries loadType, while the field
        // type stays "6".
        mADView.loadOnly(adId);
        if (mListener != null)
            mListener.onStartLoadAD(eventName, eventId, loadType);
    }

    @Override
    public void destroy() {
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
