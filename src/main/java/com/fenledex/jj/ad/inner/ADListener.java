/*
 * Callbacks an ad view reports through: plain lifecycle methods, plus three-string variants
 * carrying an event name, a statistics event id and a type that AdListenerAdapter turns into
 * analytics events.
 */
package com.fenledex.jj.ad.inner;

import java.util.List;

public interface ADListener {

    void onAdFetched();

    <T> void onAdFetched(List<T> ads);

    void onAdLoadSuccess();

    void onAdLoadFailed(String msg);

    void onADExposure();

    void onAdClicked();

    void onAdLoadSuccess(String event, String umengEventId, String type);

    void onAdLoadFailed(String event, String umengEventId, String type);

    void onADExposure(String event, String umengEventId, String type);

    void onAdClicked(String event, String umengEventId, String type);

    void onAdClosed();

    <T> void onAdRendered(T adView);

    void onStartLoadAD(String event, String umengEventId, String type);
}
