package com.fenledex.jj.fragment;

import androidx.core.util.Pair;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.LocationSuccessEvent;
import com.fenledex.jj.interf.OnRequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Falls back to fetchRecommendations2 when the book request returns nothing or fails.
 */
class Home2Fragment$8 implements OnRequestListener<List<OnlyBook>> {
	final Home2Fragment fragment;
	final LocationSuccessEvent event;

	Home2Fragment$8(final Home2Fragment fragment, final LocationSuccessEvent event) {
		this.fragment = fragment;
		this.event = event;
	}

	@Override
	public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
		// A null or empty list triggers the fallback. A non-empty result does nothing here.
		if(result == null || result.size() == 0) {
			// With a location fix, longitude comes from the pair's second value and latitude from
			// its first. If mLocation is null, nothing is fetched. Without a fix, the fetch uses
			// an empty map.
			if(this.event.isSuccess) {
				Pair<Double, Double> location = MyApp.mLocation;
				Map<String, String> map = new HashMap<>();
				if(location != null) {
					map.put("longitude", Double.toString(MyApp.mLocation.second.doubleValue()));
					map.put("latitude", Double.toString(MyApp.mLocation.first.doubleValue()));
					this.fragment.mPresenter.fetchRecommendations2(map);
				}
			}
			else {
				this.fragment.mPresenter.fetchRecommendations2(new HashMap<>());
			}
		}
	}

	@Override
	public void onFailure(String errMsg, boolean isRefresh) {
		// Same fallback as the empty-result case in onSuccess.
		if(this.event.isSuccess) {
			Pair<Double, Double> location = MyApp.mLocation;
			Map<String, String> map = new HashMap<>();
			if(location != null) {
				map.put("longitude", Double.toString(MyApp.mLocation.second.doubleValue()));
				map.put("latitude", Double.toString(MyApp.mLocation.first.doubleValue()));
				this.fragment.mPresenter.fetchRecommendations2(map);
			}
		}
		else {
			this.fragment.mPresenter.fetchRecommendations2(new HashMap<>());
		}
	}
}
