/*
 * Loads one native-express banner through YFAdMixBannerAd into a FrameLayout, with labels and
 * width chosen from a margin given at construction. loadAD destroys any earlier SDK object, checks
 * the AdFactoryManager gate, shows the container and wires a listener that forwards SDK events to
 * the caller's ADListener. It then issues a load-only request. On success the listener calls
 * showAds; on render success it places the first ExpView into the container. A failure, an empty
 * result or a close hides the ad and calls destroy, which releases the SDK object.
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

public class WanhuiMixBannerAD extends AbstractADView<YFAdMixBannerAd, FrameLayout> {
    /**
     * Reporting type; loadAD sets it to the slot id plus "_6".
     */
    private String type = "6";
    /**
     * Placeholders; the constructor always replaces both labels.
     */
    private String eventName = ":";
    private String eventId = "";

    private int mAdWidth;

    public WanhuiMixBannerAD(FrameLayout adContainer, int adMargin) {
        super(adContainer);
        // The margin also selects the page labels: -1 picks the book detail labels, 0 the answer
        // page labels, and every other value the home banner labels.
        if (adMargin == -1) {
            eventId = "ad_book_detail";//书籍
            eventName = "书籍详情页AD";
        } else if (adMargin == 0) {
            eventId = "ad_book_answer";//参考答案
            eventName = "参考答案页AD";
        } else {
            eventId = "ad_home_banner";//首页
            eventName = "首页Banner广告";
        }

        // Only a positive margin is subtracted. A 360 dp screen with margin 16 gives 344, while -1
        // and 0 keep the full 360.
        mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth());
        if (adMargin > 0) {
            mAdWidth -= adMargin;
        }

        // Recomputes from the container's context when the margin is positive; if that throws, the
        // earlier value stays.
        if (adContainer != null && adMargin > 0) {
            try {
                mAdWidth = DimenUtils.getScreenWidthDP(adContainer.getContext()) - adMargin;
            } catch (Throwable ignore) {

            }
        }

        Logger.d("WanhuiBannerAD:广告宽度(dp):" + mAdWidth);
    }

    @Override
    public void loadAD(Activity ctx, String mSlotId, ADListener mListener) {
        // Without a container nothing can be shown, so the call returns without any listener
        // callback.
        if (mAdContainer == null) {
            return;
        }
        // Releases the previous SDK object so repeated loads do not leave old ads alive.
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

        // The container is shown before the ad arrives; the failure paths call hideAD.
        mAdContainer.setVisibility(View.VISIBLE);
        // 初始化视图
        mADView = new YFAdMixBannerAd(ctx, new YFMixBannerListenerAdapter(ctx, mAdContainer) {
            @Override
            public void onAdSuccess() {
                Logger.d("WanhuiMixBannerAD.onAdSuccess()");
                if (mListener != null) {
                    mListener.onAdFetched();
                }

                // 显示视图
                if (mADView != null) {
                    // Both values come from weak references in the adapter; if either has been
                    // collected, showAds is skipped.
                    Activity activity = getActivity();
                    ViewGroup container = getAdContainer();
                    if (activity != null && container != null) {
                        mADView.showAds(activity, container);
                    }
                }
            }

            @Override
            public void onAdRenderFailed() {
                Logger.d("WanhuiMixBannerAD.onAdRenderFailed()");
                if (mListener != null) {
                    mListener.onAdLoadFailed("render failed");
                }
                hideAD();
                destroy();
            }

            @Override
            public void onAdRenderSuccess(List<ExpView> expViewList) {
                Logger.d("WanhuiMixBannerAD.onAdRenderSuccess()");
                // An empty or null list is treated as no ad and takes the same path as a failure.
                if (expViewList != null && !expViewList.isEmpty()) {
                    // 获取到 ExpView 的对象，增加到容器中
                    ExpView expView = expViewList.get(0);

                    ViewGroup container = getAdContainer();
                    // A ready view replaces the container's children. Otherwise the ExpView is
                    // asked to render into the container.
                    if (expView.getView() != null) {
                        Logger.d("WanhuiMixBannerAD.onAdRenderSuccess()，expView.getView() != null");
                        if (container != null) {
                            Logger.d("WanhuiMixBannerAD.onAdRenderSuccess()，container != null");
                            container.removeAllViews();
                            container.addView(expView.getView());
                        }

                    } else {
                        Logger.d("WanhuiMixBannerAD.onAdRenderSuccess()，expView.getView() == null");
                        if (container != null) {
                            expView.render(container);
                        }
                    }
                } else {
                    Logger.d("WanhuiMixBannerAD.onAdRenderSuccess(),没有广告返回");
                    hideAD();
                    destroy();
                }
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                Logger.d("WanhuiMixBannerAD.onAdFailed()");
                if (mListener != null) {
                    mListener.onAdLoadFailed(yfAdError != null ? yfAdError.toString() : "其他错误");
                }
                hideAD();
                destroy();
            }

            @Override
            public void onAdExposure() {
                Logger.d("WanhuiMixBannerAD.onAdExposure()");
                if (mListener != null) {
                    mListener.onADExposure();
                }
            }

            @Override
            public void onAdClicked() {
                Logger.d("WanhuiMixBannerAD.onAdClicked()");
                if (mListener != null) {
                    mListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Logger.d("WanhuiMixBannerAD.onAdClosed()");
                if (mListener != null) {
                    mListener.onAdClosed();
                }
                hideAD();
                destroy();
            }
        });
        // Width in dp with a height of 0 and a single ad requested, then load without showing;
        // showing waits for onAdSuccess.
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
