/*
 * Loads a rewarded video through a bridge object and shows it on request. handle gets the bridge
 * from FlAdManagerHolder, runs init and calls loadReward. The listener forwards click, close,
 * show, load, reward and video-completion callbacks as base-adapter events. The IFlAd returned is
 * kept in mFlAd for biddingResult, destroy and showRewardVideo. showRewardVideo displays the ad
 * only when a valid activity is available. Setup failures, including any Throwable, are reported
 * through disposeError.
 */
package com.pribefen.ads.uw.fl;

import android.app.Activity;

import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
public class FlVideoAdapter extends AdViewVideoAdapter implements BiddingResult {

	private static final String TAG = CommConstant.getClassTag("FL", FlVideoAdapter.class);

	/**
	 * Set by handle from loadReward; null until then and after destroy releases a non-cached ad.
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
			// If the bridge is null, error 20402 is reported and neither init nor loadReward runs.
			if (flDynamicBridge == null) {
				disposeError(YdError.create(20402, "plugin not ready"));
				return;
			}

			FlAdManagerHolder.init(getContext(), getAppId());

			mFlAd = flDynamicBridge.loadReward(activity, getPosId(), getAdSource().req_id, new IFlDynamicBridge.RewardListener() {
				@Override
				public void onClick() {
					LogcatUtil.d(TAG, "onAdClick");
					onClickedEvent();
				}

				@Override
				public void onClose() {
					LogcatUtil.d(TAG, "onAdClose");
					onClosedEvent();
				}

				@Override
				public void onFailed(int code, String message) {
					FlVideoAdapter.this.disposeError(new YdError(code, message));
				}

				@Override
				public void onLoaded(int ecpm) {
					LogcatUtil.d(TAG, "onVideoPrepared");
					// Only isC2SBidAd sources record the ecpm that comes with this callback.
					if (getAdSource().isC2SBidAd) {
						setECPM(ecpm);
					}
					onLoadedEvent();
				}

				@Override
				public void onReward() {
					LogcatUtil.d(TAG, "onVideoReward");
					// The reward event is raised separately from onVideoCompletedEvent, in
					// whatever order the callbacks arrive.
					onRewardEvent();
				}

				@Override
				public void onShow() {
					LogcatUtil.d(TAG, "onAdShow");

					onShowEvent();
				}

				@Override
				public void onVideoCompleted() {
					LogcatUtil.d(TAG, "onVideoCompleted");
					onVideoCompletedEvent();
				}
			});

			// This line is logged only if loadReward returned without throwing.
			LogcatUtil.d(TAG, "load");
		} catch (Throwable throwable) {
			LogcatUtil.debug(throwable);
			disposeError(YdError.create(20412, "plugin not ready"));
		}
	}

	@Override
	public void showRewardVideo() {
		LogcatUtil.d(TAG, "showRewardVideo");
		// If getActivityValid yields no activity, nothing happens and no error is reported. With
		// an activity but no loaded ad, onAdFailed gets error 20407.
		getActivityValid().ifPresent(activity -> {
			if (mFlAd != null) {
				mFlAd.show(activity, null);
			} else {
				onAdFailed(new YdError(20407, "成功加载广告后再进行广告展示！"));
			}
		});
	}
}
