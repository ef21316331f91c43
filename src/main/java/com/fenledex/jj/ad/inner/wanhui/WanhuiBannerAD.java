/*
 * Loads a YFAdBanner into a FrameLayout and shows it once fetched, with its event labels and width
 * set by the constructor's margin. loadAD returns silently on a null container and otherwise
 * destroys any previous banner. If AdFactoryManager refuses network "6", it toasts non-VIP users,
 * hides the view and reports failure. Otherwise it records type, shows the container, sets the
 * accepted width and starts loading. A close, load failure or render failure hides the view and
 * destroys the banner.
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

public class WanhuiBannerAD extends AbstractADView<YFAdBanner, FrameLayout> {
    private String type = "6";
    private boolean mEnableTj = true;

    private String eventName = ":";
    private String eventId = "";

    private int mAdWidth;

    /**
     * A margin of -1 selects the book detail labels, 0 the answer labels, and any other value the
     * home banner labels.
     */
    public WanhuiBannerAD(FrameLayout adContainer, int margin) {
        super(adContainer);
        if (margin == -1) {
            this.eventId = "ad_book_detail";
            this.eventName = "书籍详情页AD";
        } else if (margin == 0) {
            this.eventId = "ad_book_answer";
            this.eventName = "参考答案页AD";
        } else {
            this.eventId = "ad_home_banner";
            this.eventName = "首页Banner广告";
        }
        mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth());
        // Only a positive margin narrows the width: 360dp with margin 16 gives 344, while -1 and 0
        // leave 360.
        if (margin > 0) {
            mAdWidth -= margin;
        }
        // Recomputes from the container's context when possible; a throw keeps the value computed
        // above.
        if (adContainer != null && margin > 0) {
            try {
                mAdWidth = DimenUtils.getScreenWidthDP(adContainer.getContext()) - margin;
            } catch (Throwable thr) {

            }
        }

        Logger.d("WanhuiBannerAD:广告宽度(dp):" + mAdWidth);
    }

    @Override
    public void loadAD(final Activity ctx, String adId, final ADListener mListener) {
        // Checked before destroy, so a null container leaves any existing banner in place.
        if (mAdContainer == null) return;
        destroy();

        if (!AdFactoryManager.getInstance().canLoadAD("6")) {
            if (!VipHelper.getInstance().isVip()) {
                ToastUtil.toastCSD("当前环境不支持加载万汇广告!", false);
            }
            hideAD();
            if (mListener != null) mListener.onAdLoadFailed("Wanhui SDK初始化过程出错,取消加载!");
            return;
        }

        // The slot id is prefixed to the base type "6" on every call. A second load on the same
        // instance still gives "id_6".
        type = adId + "_" + "6";


        mAdContainer.setVisibility(View.VISIBLE);
        mADView = new YFAdBanner(ctx, new YFBannerListenerAdapter(ctx, mAdContainer) {
            @Override
            public void onAdSuccess() {
                if (null != mListener) mListener.onAdFetched();
                // showAds runs only if the banner, activity and container are all non-null, since
                // a close or failure may already have cleared mADView.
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
                WanhuiBannerAD.this.hideAD();
                WanhuiBannerAD.this.destroy();
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                if (null != mListener)
                    mListener.onAdLoadFailed(null != yfAdError ? yfAdError.toString() : "其他错误");
                WanhuiBannerAD.this.hideAD();
                WanhuiBannerAD.this.destroy();
            }

            @Override
            public void onAdRenderFailed() {
                if (null != mListener) mListener.onAdLoadFailed("render failed");
                WanhuiBannerAD.this.hideAD();
                WanhuiBannerAD.this.destroy();
            }
        });


        mADView.setViewAcceptedSize(mAdWidth, 0);
        mADView.loadOnly(adId);
        // Passes the field type, which now holds the id-prefixed value set above.
        if (mListener != null) mListener.onStartLoadAD(eventName, eventId, type);
    }

    @Override
    public void destroy() {
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
