/*
 * Loads an interstitial through a bridge object and shows it when the base adapter asks. handle
 * gets the bridge from FlAdManagerHolder, runs init, then calls loadInterstitial with the position
 * and request ids. The listener turns the returned callbacks into the base adapter's events. The
 * IFlAd that comes back is kept in mFlAd, which biddingResult, destroy and showInterstitial all
 * use. A click also calls checkReRequest. A missing bridge or any Throwable during setup is
 * reported through disposeError.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;

import com.pribefen.ads.uw.base.adapter.AdViewInterstitialAdapter;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
public class FlInterstitialAdapter extends AdViewInterstitialAdapter implements BiddingResult {

	private static final String TAG = CommConstant.getClassTag("FL", FlInterstitialAdapter.class);

	/**
	 * Set from loadInterstitial's return value and cleared by destroy when the adapter is not
	 * cached.
	 */
	private IFlAd mFlAd;

	@Override
	public void biddingResult(boolean isWin, int ecpm, int secondPrice, int adPrice) {
		if (mFlAd != null) {
			mFlAd.biddingResult(isWin, ecpm, secondPrice);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// A cached adapter keeps its ad alive; only a non-cached adapter destroys and clears it.
		if (this.mFlAd != null && !isCache()) {
			this.mFlAd.destroy();
			this.mFlAd = null;
		}
	}

	@Override
	public void handle(final Activity activity) {
		LogcatUtil.d(TAG, "handle");
		try {
			IFlDynamicBridge flDynamicBridge = FlAdManagerHolder.getBridge(getContext());
			// With no bridge, the code reports error 20402 and skips init and loading.
			if (flDynamicBridge == null) {
				disposeError(YdError.create(20402, "plugin not ready"));
				return;
			}

			FlAdManagerHolder.init(getContext(), getAppId());

			mFlAd = flDynamicBridge.loadInterstitial(activity, getPosId(), getAdSource().req_id, new IFlDynamicBridge.InterstitialListener() {
				@Override
				public void onClick() {
					LogcatUtil.d(TAG, "onAdClicked");
					onClickedEvent();

					// The click event is raised first, then checkReRequest gets the activity that
					// handle received.
					checkReRequest(activity);
				}

				@Override
				public void onClose() {
					LogcatUtil.d(TAG, "onAdClosed");
					onClosedEvent();
				}

				@Override
				public void onFailed(int code, String message) {
					FlInterstitialAdapter.this.disposeError(new YdError(code, message));
				}

				@Override
				public void onLoaded(int ecpm) {
					LogcatUtil.d(TAG, "onAdReady");
					// Only isC2SBidAd sources take their ecpm from this callback.
					if (getAdSource().isC2SBidAd) {
						setECPM(ecpm);
					}
					// Loading only signals that the ad is ready; showing waits for a later
					// showInterstitial call.
					onLoadedEvent();
				}

				@Override
				public void onShow() {
					LogcatUtil.d(TAG, "onAdDisplay");

					onShowEvent();
				}
			});
		} catch (Throwable throwable) {
			// Any Throwable, Errors included, is logged and reported as 20412.
			LogcatUtil.debug(throwable);
			disposeError(YdError.create(20412, "plugin not ready"));
		}
	}

	@Override
	public void showInterstitial(Activity activity) {
		LogcatUtil.d(TAG, "showInterstitialAd activity");
		// If no ad is held, the call does nothing and reports no error; the ad is shown with a
		// null container.
		if (mFlAd != null) {
			mFlAd.show(activity, null);
		}
	}
}
