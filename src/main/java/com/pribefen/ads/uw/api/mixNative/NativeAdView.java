/*
 * A final view for self-rendered native ads that adds nothing to VisibilityLayout; its three
 * constructors pass straight to the matching superclass constructors, so it can be built in code
 * or inflated from XML.
 */
package com.pribefen.ads.uw.api.mixNative;

import android.content.Context;
import android.util.AttributeSet;

import com.pribefen.ads.uw.common.widget.VisibilityLayout;

/**
 * @Description: 标签式自渲染广告view 系列统一格式为WxHAdView 系列统一继承Visibility
 */
public final class NativeAdView extends VisibilityLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
