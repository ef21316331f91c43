/*
 * Callbacks for a homework-answer fragment: cached image URLs, recorded paths, image resets and
 * saving, and error toasts.
 */
package com.fenledex.jj.view;

import java.util.List;

public interface HomeWorkAnswerFragView {
    void doWithHasCatchedUrls(List<String> hasCatchedUrls);

    void recordPaths(List<String> pathss);

    void toaseNetError();

    void setNoImage();

    void doIfComeFromCollect();

    void resetImageSrc(String url, boolean isHasDown);

    void doKeepImage(String path, int b1, int b2, int auto_analyze_paramer);

    void toastError(String error);


}
