/*
 * Splash ad entry point built on BaseAPI: a Builder gathers a context and listeners, build() wraps
 * the builder in a YdSpread, and requestSpread() starts the inherited request. The other methods
 * act on the inherited manager and do nothing, return null or report a failure while it is null.
 * The listener setters on YdSpread write into the builder only when it is a YdSpread.Builder.
 */
package com.pribefen.ads.uw.ydsdk;

import android.content.Context;

import com.pribefen.ads.uw.base.annotation.API;
import com.pribefen.ads.uw.base.base.BaseAPI;
import com.pribefen.ads.uw.base.base.builder.InnerSpreadBuilder;
import com.pribefen.ads.uw.base.interfaces.AdViewSpreadListener;
import com.pribefen.ads.uw.base.interfaces.SpreadLoadEventListener;
import com.pribefen.ads.uw.base.interfaces.SpreadLoadListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.AdFormat;
import com.pribefen.ads.uw.progurad.SpreadManager;

@API(AdFormat.Spread)
public class YdSpread extends BaseAPI<InnerSpreadBuilder<?>, SpreadManager> {
    public YdSpread(InnerSpreadBuilder<?> builder) {
        super(builder);
    }

    public void requestSpread() {
        super.request();
    }

    @Deprecated
    public SpreadLoadListener.SpreadAd getSplashAd() {
        // Returns null while manager is null.
        return manager != null ? manager.getSpreadAd() : null;
    }

    public void getBottomAd() {
        if (manager != null) {
            manager.loadBottomAd();
        } else {
            // With no manager, the failure goes to the builder's event listener as a YdError. If
            // the builder is not a YdSpread.Builder or has no event listener, the call does
            // nothing.
            if (this.builder instanceof YdSpread.Builder) {
                if (((InnerSpreadBuilder) this.builder).getEventListener() != null) {
                    ((InnerSpreadBuilder) this.builder).getEventListener().onAdFailed(new YdError("load splash is null"));
                }
            }
        }
    }

    public void setSoundEnable(boolean enable) {
        // Ignored while manager is null, so the setting is not kept for later.
        if (manager != null) {
            manager.setSoundEnable(enable);
        }
    }

    public void setSpreadListener(AdViewSpreadListener spreadListener) {
        if (this.builder instanceof YdSpread.Builder) {
            ((Builder) this.builder).setSpreadListener(spreadListener);
        }
    }

    /**
     * 设置开屏广告监听
     */
    public void setListener(SpreadLoadListener listener, AdViewSpreadListener spreadListener) {
        // Both listeners are replaced together, and a null argument overwrites the one stored
        // before.
        if (this.builder instanceof Builder) {
            ((Builder) this.builder).setSpreadListener(spreadListener);
            ((Builder) this.builder).setSpreadLoadListener(listener);
        }
    }

    public static class Builder extends InnerSpreadBuilder.Builder<YdSpread.Builder, YdSpread> {
        public Builder(Context context) {
            super(context);
            this.builder = this;
        }

        @Override
        public YdSpread build() {
            // this.builder was set to this in the constructor, so the cast hands this same builder
            // to YdSpread.
            return new YdSpread((InnerSpreadBuilder) this.builder);
        }

        public YdSpread.Builder setSpreadListener(AdViewSpreadListener spreadListener) {
            this.listener = spreadListener;
            return this;
        }

        public YdSpread.Builder setSpreadLoadListener(SpreadLoadListener spreadLoadListener) {
            this.spreadLoadListener = spreadLoadListener;
            return this;
        }

        public YdSpread.Builder setSpreadLoadEventListener(SpreadLoadEventListener spreadLoadListener) {
            // Writes the same spreadLoadListener field as setSpreadLoadListener, so whichever of
            // the two runs last wins.
            this.spreadLoadListener = spreadLoadListener;
            return this;
        }
    }
}
