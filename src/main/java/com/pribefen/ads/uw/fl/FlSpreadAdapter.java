/*
 * Loads a splash ad through a bridge object and shows it in a container that the base adapter
 * supplies. handle gets the bridge from FlAdManagerHolder, runs init, then calls loadSplash. When
 * the load succeeds, onSpreadLoadedEvent receives a callback, and the base class later calls it
 * with the container to display in. The IFlAd from loadSplash is stored in mFlAd and used by that
 * callback, by biddingResult and by destroy. Setup failures go through disposeError.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;

import com.pribefen.ads.uw.base.adapter.AdViewSpreadAdapter;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
public class FlSpreadAdapter extends AdViewSpreadAdapter implements BiddingResult {

	private static final String TAG = CommConstant.getClassTag("FL", FlSpreadAdapter.class);

	/**
	 * Holds the splash ad from loadSplash; the show callback reads it, so it must stay set until
	 * display.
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
		// A cached adapter keeps the ad; only a non-cached adapter destroys it here.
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
			// A missing bridge reports 20402 and stops before init runs.
			if (flDynamicBridge == null) {
				disposeError(YdError.create(20402, "plugin not ready"));
				return;
			}

			FlAdManagerHolder.init(getContext(), getAppId());

			mFlAd = flDynamicBridge.loadSplash(activity, getPosId(), getAdSource().req_id, new IFlDynamicBridge.SplashListener() {
				@Override
				public void onClick() {
					LogcatUtil.d(TAG, "onAdClicked");
					onClickedEvent();
				}

				@Override
				public void onClose() {
					LogcatUtil.d(TAG, "onAdClose");
					onClosedEvent();
				}

				@Override
				public void onFailed(int code, String message) {
					FlSpreadAdapter.this.disposeError(YdError.create(code, message));
				}

				@Override
				public void onLoaded(int ecpm) {
					LogcatUtil.d(TAG, "onSplashAdLoad");
					// The ecpm is stored only for isC2SBidAd sources.
					if (getAdSource().isC2SBidAd) {
						setECPM(ecpm);
					}

					// No view is passed yet. The lambda runs when the base class provides a
					// container, and it checks mFlAd again because destroy may have cleared it
					// after loading.
					onSpreadLoadedEvent(null, adContainer -> {
						if (mFlAd != null) {
							mFlAd.show(activity, adContainer);
						}
					});
				}

				@Override
				public void onShow() {
					LogcatUtil.d(TAG, "onAdDisplay");

					onShowEvent();
				}
			});
		} catch (Throwable throwable) {
			// Errors as well as exceptions end up here and are reported as 20412.
			LogcatUtil.debug(throwable);
			disposeError(YdError.create(20412, "plugin not ready"));
		}
	}
}
