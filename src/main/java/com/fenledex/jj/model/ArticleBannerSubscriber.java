/*
 * Adapts a CommonSubscriber for a list of article banners to an OnRequestListener. An error passes
 * the throwable's message to onFailure, and a success passes the list to onSuccess; both calls use
 * false as the second argument. The outer model reference is kept alongside the listener.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.interf.OnRequestListener;

import java.util.List;

class ArticleBannerSubscriber extends CommonSubscriber<List<ArticleBannerInfo>> {

    final OnRequestListener listener;
    final Home2FragModel outer;

    ArticleBannerSubscriber(final Home2FragModel home2FragModel, final OnRequestListener onRequestListener) {

        super();

        outer = home2FragModel;
        listener = onRequestListener;
    }

    @Override
    protected void error(Throwable throwable) {
        // getMessage can be null for exceptions created without a message, and the listener then
        // receives null.
        listener.onFailure(throwable.getMessage(), false);
    }

    @Override
    protected void success(List<ArticleBannerInfo> articleBannerInfos) {
        listener.onSuccess(articleBannerInfos, false);
    }
}
