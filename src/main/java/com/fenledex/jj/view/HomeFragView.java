/*
 * Callbacks for a home fragment: keyboard and focus, notification badge, banner, search
 * navigation, dialog request and text-watcher binding.
 */
package com.fenledex.jj.view;

import android.text.TextWatcher;

import com.fenledex.jj.helper.httphelper.Subject.TrueBanner;

public interface HomeFragView {
    void hideSoftInput();
    void showSoftInput();
    void layoutRequestFocus();
    void setBadgerCount(int notificationNum);
    void clearBadger();
    void bannerSuccess(TrueBanner trueBanner);
    /**
     * Receives the text together with the MAX_INPUT_LENGTH limit.
     */
    void correctTooLongText(String text, int MAX_INPUT_LENGTH);
    void tendToNotificationAct();
    void tendToSearchActivity(String searchText);
    void postEventToActForShowDialog();
    void showToast(String errorMsg);
    /**
     * Binding and unbinding take the same watcher instance, so the implementer can remove exactly
     * what it added.
     */
    void bindTextWatcher(TextWatcher mAutoSearchWatcher);
    void unBindTextWatcher(TextWatcher mAutoSearchWatcher);
}
