/*
 * Declares the fetch operations a presenter for the IHome2FragView screen must implement; each
 * returns void, so nothing comes back to the caller, and the two recommendation fetches take a
 * string parameter map.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IHome2FragView;

import java.util.Map;

public abstract class IHome2FragPresenter extends BasePresenter<IHome2FragView> {
    public abstract void fetchUserInfos();
    public abstract void fetchUserProfiles();
    public abstract void fetchAnnouncements();
    public abstract void fetchAnnouncements2();
    public abstract void fetchMenuInfos();
    public abstract void fetchCollectionInfos();
    public abstract void fetchArticleBannerInfos();
    public abstract void fetchCouponInfos();
    public abstract void fetchRecommendations(Map<String, String> params);
    public abstract void fetchRecommendations2(Map<String, String> params);
}
