/*
 * Requests one banner express ad from the ad SDK for a given code id, renders it, and places the
 * rendered view in a FrameLayout. The constructor picks the statistics labels and the accepted
 * width in dp from the margin. loadAD checks that type "4" may load, creates the SDK loader, and
 * hands the first returned ad to renderAD. renderAD keeps the ad in mADView, attaches interaction
 * and dislike callbacks before calling render, and on render success swaps the container content
 * and posts a ToutiaoAdLoadSuccessEvent. destroy releases the held ad, and loadAD calls it first
 * so only one ad is held at a time.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.event.ToutiaoAdLoadSuccessEvent;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 头条Banner的封装
 */
public class ToutiaoBannerAD extends AbstractADView<TTNativeExpressAd, FrameLayout> {

    private String eventName = ":";
    private String eventId = "";
    /**
     * Starts as "4" and is replaced by codeId + "_4" on each load; for example, code id X gives
     * "X_4".
     */
    private String type = "4";
    /**
     * Gates every labelled statistics callback and the dislike close report; it stays true in this
     * class.
     */
    private boolean mEnableTj = true;
    /**
     * Requested express ad width in dp.
     */
    private int mAdWidth = 0;

    public ToutiaoBannerAD(FrameLayout adContainer, int hMargin) {
        super(adContainer);
        // Labels are chosen before the negative clamp below, so a negative margin gets the home
        // banner labels.
        if (hMargin == 24) {
            eventId = "ad_book_detail";
            eventName = "书籍详情页AD";
        } else if (hMargin == 0) {
            eventId = "ad_book_answer";
            eventName = "参考答案页AD";
        } else {
            eventId = "ad_home_banner";
            eventName = "首页Banner广告";
        }
        //增加边距的额外行为
        if (hMargin < 0) {
            hMargin = 0;
        }
        // Unlike the per-side margin of the H5 ad, hMargin here is subtracted once and in dp: a
        // 360 dp wide screen with hMargin 24 gives 336.
        mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth()) - hMargin;
        if (hMargin > 0 && adContainer instanceof CardView) {
        }
        Logger.d("ToutiaoBannerAD:广告宽度(dp):" + mAdWidth);
    }

    @Override
    public void loadAD(final Activity ctx, String codeId, final ADListener mListener) {
        destroy();
        // With no container the call returns without notifying the listener.
        if (mAdContainer == null) return;

        //头条广告SDK是否完成初始化，无则取消广告加载
        if (!AdFactoryManager.getInstance().canLoadAD("4")) {
            hideAD();
            if (mListener != null) {
                mListener.onAdLoadFailed("Toutiao SDK初始化过程出错,取消加载!");
            }
            return;
        }
        type = codeId + "_" + "4";

        // The container is shown before the request is sent; the failure paths below hide it
        // through hideAD.
        mAdContainer.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(mAdWidth, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        Throwable throwable = null;
        TTAdNative ttAdNative = null;
        // Loader creation is guarded because it can throw; the outcome is posted as the init state
        // of type "4".
        try {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(ctx);
        } catch (Throwable e) {
            throwable = e;
            AdFactoryManager.getInstance().postADInitState("4", false);
        }
        if (ttAdNative == null || throwable != null) {
            if (mListener != null) {
                mListener.onAdLoadFailed("广告创建失败(可能由于SDK未初始化)");
            }
            return;
        }

        AdFactoryManager.getInstance().postADInitState("4", true);
        // Results arrive through the callbacks below after this method has returned.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                hideAD();
                destroy();
                if (mListener != null) {
                    mListener.onAdLoadFailed("头条Banner广告拉取失败:code=" + code + ",原因=" + message);
                    if (mEnableTj)
                        mListener.onAdLoadFailed(eventName, eventId, type);
                }
                Logger.d("头条Banner广告拉取失败:code=" + code + ",原因=" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    if (mListener != null) {
                        mListener.onAdLoadFailed("暂无头条Banner广告返回");
                        if (mEnableTj)
                            mListener.onAdLoadFailed(eventName, eventId, type);
                    }
                    Logger.d("暂无头条Banner广告返回");
                    return;
                }
                if (mListener != null) {
                    mListener.onAdLoadSuccess();
                }
                // Only the first ad is used; onAdLoadSuccess fires here and again from onAdShow.
                renderAD(ctx, ads.get(0), mListener);
            }
        });
        // The start of the load is reported after the request has been issued.
        if (mListener != null && mEnableTj) {
            mListener.onStartLoadAD(eventName, eventId, type);
        }
    }

    private void renderAD(Activity ctx, TTNativeExpressAd ad, final ADListener mListener) {
        // Held so that destroy can release it on the next load, on a render failure or on a
        // dislike.
        mADView = ad;

        //设置轮播的时间间隔
        if (TextUtils.equals("ad_book_answer", eventId)) {
            mADView.setSlideIntervalTime(30 * 1000);//间隔30秒
        }
        final View adView = mADView.getExpressAdView();
        Logger.d("renderAD:width=" + adView.getWidth() + ",height=" + adView.getHeight());
        // Listeners are attached before render, which then reports through onRenderSuccess or
        // onRenderFail.
        mADView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (mListener != null) {
                    mListener.onAdClicked();
                    // The int parameter type shadows the field, so the field is reached through
                    // ToutiaoBannerAD.this.
                    if (mEnableTj)
                        mListener.onAdClicked(eventName, eventId, ToutiaoBannerAD.this.type);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (mListener != null) {
                    mListener.onAdLoadSuccess();
                    if (mEnableTj)
                        mListener.onAdLoadSuccess(eventName, eventId, ToutiaoBannerAD.this.type);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(msg);
                    // This callback has no parameter named type, so type here is the field.
                    if (mEnableTj)
                        mListener.onAdLoadFailed(eventName, eventId, type);
                }
                Logger.d("头条Banner广告onRenderFail:" + msg);
                hideAD();
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (mListener != null) {
                    mListener.onAdFetched();
                }
                if (mAdContainer != null) {
                    // Old content is cleared so that only the newly rendered view is shown.
                    mAdContainer.removeAllViews();
                    Logger.d("onRenderSuccess:width=" + view.getWidth() + ",height=" + view.getHeight());
                    Logger.d("onRenderSuccess:width2=" + width + ",height2=" + height);
                    Logger.d("onRenderSuccess:width2(dp2px)=" + ScreenUtil.dp2px((int) width) + ",height2(dp2px)=" + ScreenUtil.dp2px((int) height));
                    Logger.d("onRenderSuccess:ADContainer，width=" + mAdContainer.getWidth() + ",height=" + mAdContainer.getHeight());
                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdContainer.addView(view);
                    Logger.d("onRenderSuccess:" + System.currentTimeMillis());

                    // Other components receive the rendered size and the page label through
                    // EventBus.
                    ToutiaoAdLoadSuccessEvent event = new ToutiaoAdLoadSuccessEvent();
                    event.width = width;
                    event.height = height;
                    event.eventId = eventId;
                    EventBus.getDefault().post(event);
                }
            }
        });

        //dislike设置
        mADView.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                hideAD();
                destroy();
                if (mEnableTj && mListener != null) {
                    mListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        mADView.render();
    }


    @Override
    public void destroy() {
        // Releases the SDK ad; nothing happens when no ad is held.
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
