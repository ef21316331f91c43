/*
 * Public banner ad entry point: a Builder collects a context and a banner listener, build() wraps
 * the builder in a YdBanner, and requestBanner() forwards to the inherited BaseAPI request. The
 * @API annotation tags the class with the Banner format.
 */
package com.pribefen.ads.uw.ydsdk;

import android.content.Context;

import com.pribefen.ads.uw.base.annotation.API;
import com.pribefen.ads.uw.base.base.BaseAPI;
import com.pribefen.ads.uw.base.base.builder.InnerBannerBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewBannerListener;
import com.pribefen.ads.uw.progurad.AdFormat;
import com.pribefen.ads.uw.progurad.BannerManager;

@API(AdFormat.Banner)
public class YdBanner extends BaseAPI<InnerBannerBuilder<?>, BannerManager> {

    public YdBanner(InnerBannerBuilder<?> builder) {
        super(builder);
    }


    public void requestBanner() {
        super.request();
    }

    public static final class Builder extends InnerBannerBuilder.Builder<YdBanner.Builder, YdBanner> {

        public Builder(Context context) {
            super(context);
            // The builder assigns itself to the inherited builder field during construction,
            // before any setter can run.
            this.builder = this;
        }

        @Override
        public YdBanner build() {
            return new YdBanner(this);
        }

        public YdBanner.Builder setBannerListener(AdViewBannerListener bannerListener) {
            // The listener is stored in the inherited listener field that the banner reads through
            // its builder.
            this.listener = bannerListener;
            return this;
        }

    }


}
