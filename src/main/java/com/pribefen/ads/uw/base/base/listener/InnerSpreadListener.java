/*
 * Callbacks for a spread ad: displayed, clicked with an id, and closed.
 */
package com.pribefen.ads.uw.base.base.listener;

public interface InnerSpreadListener {

    void onAdDisplay();

    void onAdClick(String clickId);

    void onAdClose();
}
