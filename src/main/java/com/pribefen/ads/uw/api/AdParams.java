/*
 * Holds the parameters of one ad request as final fields filled in by the nested Builder. The key
 * is required by the Builder constructor, and every other setter is optional and returns the
 * builder for chaining. The constructor resolves the width default from the screen, and
 * getExpressHeight resolves the height default on each call, while realWidth and realHeight keep
 * the values exactly as set.
 */
package com.pribefen.ads.uw.api;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.config.utils.DeviceUtil;

public class AdParams {
    private final String key;

    // 广告尺寸
    private final float realWidth;
    private final float realHeight;
    private final float expressWidth;
    private final float expressHeight;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;

    private final boolean expressAutoHeight;
    private final boolean expressFullWidth;
    private final boolean useSurfaceView;

    private final YdCustomRequestData customRequestData;

    private AdParams(Builder builder) {
        key = builder.key;
        // Kept unchanged, including 0 or negative values, so callers can see what was actually
        // requested.
        realWidth = builder.expressWidth;
        realHeight = builder.expressHeight;
        // Example: with no width set on a screen 1080 px wide at density 3.0, the width becomes
        // 360 dip.
        expressWidth = builder.expressWidth <= 0 ? DeviceUtil.px2dip(DeviceUtil.getMobileWidth()) : builder.expressWidth;
        expressHeight = builder.expressHeight;
        imageAcceptedWidth = builder.imageAcceptedWidth;
        imageAcceptedHeight = builder.imageAcceptedHeight;
        expressAutoHeight = builder.expressAutoHeight;
        expressFullWidth = builder.expressFullWidth;
        useSurfaceView = builder.useSurfaceView;
        // Null if setCustomRequestData was never called.
        customRequestData = builder.customRequestData;
    }

    public YdCustomRequestData getCustomRequestData() {
        return customRequestData;
    }

    public float getExpressHeight() {
        // Example: with no height set and a width of 360, this returns 180; it is recomputed from
        // the resolved width on every call.
        return expressHeight <= 0 ? expressWidth / 2 : expressHeight;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public String getKey() {
        return key;
    }

    public float getRealHeight() {
        return realHeight;
    }

    public float getRealWidth() {
        return realWidth;
    }

    public boolean isExpressAutoHeight() {
        return expressAutoHeight;
    }

    public boolean isExpressFullWidth() {
        return expressFullWidth;
    }

    public boolean isUseSurfaceView() {
        return useSurfaceView;
    }

    public static class Builder {
        /**
         * Fixed at construction; it is the only value the builder requires, and it is not checked
         * for null.
         */
        private final String key;
        /**
         * Unset numeric fields stay 0 and unset flags stay false, so an unset width or height
         * falls into the defaults applied by AdParams.
         */
        private float expressWidth;
        private float expressHeight;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;

        private boolean expressAutoHeight;
        private boolean expressFullWidth;
        private boolean useSurfaceView;

        private YdCustomRequestData customRequestData;

        public Builder(String key) {
            this.key = key;
        }

        public AdParams build() {
            return new AdParams(this);
        }

        /**
         * 可选参数要求媒体上报的信息
         */
        public Builder setCustomRequestData(YdCustomRequestData customRequestData) {
            this.customRequestData = customRequestData;
            return this;
        }


        /**
         * 开启根据内容设置视图高度
         */
        public Builder setExpressAutoHeight() {
            // The no-argument form is the same as calling setExpressAutoHeight(true).
            this.expressAutoHeight = true;
            return this;
        }

        /**
         * 开启根据内容设置视图高度
         */
        public Builder setExpressAutoHeight(boolean open) {
            this.expressAutoHeight = open;
            return this;
        }

        /**
         * 开启优先填充全宽度屏
         */
        public Builder setExpressFullWidth() {
            this.expressFullWidth = true;
            return this;
        }

        public Builder setExpressFullWidth(boolean open) {
            this.expressFullWidth = open;
            return this;
        }

        /**
         * 模板渲染广告的高度
         *
         * @param height 单位 dip，不大于 0 时取宽度的一半
         */
        public Builder setExpressHeight(float height) {
            this.expressHeight = height;
            return this;
        }

        /**
         * 模板渲染广告的宽度
         *
         * @param width 单位 dip，不大于 0 时使用屏幕宽度
         */
        public Builder setExpressWidth(float width) {
            this.expressWidth = width;
            return this;
        }

        public Builder setImageAcceptedHeight(int imageAcceptedHeight) {
            // Passed through unchanged with no default; it stays 0 if never set.
            this.imageAcceptedHeight = imageAcceptedHeight;
            return this;
        }

        public Builder setImageAcceptedWidth(int imageAcceptedWidth) {
            this.imageAcceptedWidth = imageAcceptedWidth;
            return this;
        }

        /**
         * 设置是否使用 SurfaceView
         */
        public Builder setUseSurfaceView(boolean use) {
            this.useSurfaceView = use;
            return this;

        }
    }
}
