/*
 * Loads a banner through a bridge object and relays its callbacks to the base adapter. handle asks
 * FlAdManagerHolder for the bridge, runs init with the app id, then calls loadBanner with the
 * position id, request id and the adapter's width and height. The listener turns click, close,
 * show, load and failure into the base class's events. The IFlAd returned by loadBanner is stored
 * in mFlAd, where biddingResult and destroy reach it. A missing bridge or any Throwable during
 * setup becomes an error through disposeError instead of an exception.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;
import android.view.View;

import com.pribefen.ads.uw.base.adapter.AdViewBannerAdapter;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
public class FlBannerAdapter extends AdViewBannerAdapter implements BiddingResult {

	private static final String TAG = CommConstant.getClassTag("FL", FlBannerAdapter.class);

	/**
	 * Holds the ad returned by loadBanner; null before handle runs and after destroy releases it.
	 */
	private IFlAd mFlAd ;

	/**
	 * Passes the auction outcome on to the loaded ad, without adPrice. It does nothing if no ad
	 * has been loaded yet.
	 */
	@Override
	public void biddingResult(boolean isWin, int ecpm, int secondPrice, int adPrice) {
		if (mFlAd != null) {
			mFlAd.biddingResult(isWin, ecpm, secondPrice);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// A cached adapter keeps its ad so the ad can still be used after this call; only a
		// non-cached adapter releases it.
		if (this.mFlAd != null && !isCache()) {
			this.mFlAd.destroy();
			this.mFlAd = null;
		}
	}

	@Override
	public void handle(final Activity activity) {
		LogcatUtil.d(TAG, "handle");
		try {

			// Calling handle again releases the earlier ad first, so the adapter holds at most one
			// banner.
			if (mFlAd != null) {
				mFlAd.destroy();
				mFlAd = null;
			}

			// With no bridge, the code reports error 20402 and returns before init or load is
			// attempted.
			IFlDynamicBridge flDynamicBridge = FlAdManagerHolder.getBridge(getContext());
			if (flDynamicBridge == null) {
				disposeError(YdError.create(20402, "plugin not ready"));
				return;
			}

			FlAdManagerHolder.init(getContext(), getAppId());

			mFlAd = flDynamicBridge.loadBanner(activity, getPosId(), getAdSource().req_id, getWidth(), getHeight(), new IFlDynamicBridge.BannerListener() {
				@Override
				public void onClick() {
					LogcatUtil.d(TAG, "onAdClick");
					onClickedEvent();
				}

				@Override
				public void onClose() {
					LogcatUtil.d(TAG, "onClosed");
					onClosedEvent();
				}

				@Override
				public void onFailed(int code, String message) {
					FlBannerAdapter.this.disposeError(new YdError(code, message));
				}

				@Override
				public void onLoaded(View bannerView, int ecpm) {
					LogcatUtil.d(TAG, "onADReceive");
					// The ecpm from the load is recorded only for sources marked isC2SBidAd.
					if (getAdSource().isC2SBidAd) {
						setECPM(ecpm);
					}

					// If the view is null, neither a loaded event nor an error is raised.
					if (bannerView != null) {
						onLoadedEvent(bannerView);
					}
				}

				@Override
				public void onShow() {
					LogcatUtil.d(TAG, "onAdExposure");

					onShowEvent();
				}
			});
		} catch (Throwable throwable) {
			// Catching Throwable also catches Errors thrown while the bridge is called; all of
			// them are reported as 20412.
			LogcatUtil.debug(throwable);
			disposeError(YdError.create(20412, "plugin not ready"));
		}
	}
}
