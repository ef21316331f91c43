/*
 * Banner layer that keeps the loaded banner View plus the width, height and slide interval read
 * from the builder, and turns load, show, click and close events into AdViewBannerListener
 * callbacks through handleListenerEvent. The view stored by onLoadedEvent reaches listeners only
 * when showAd runs, after the superclass show logic.
 */
package com.pribefen.ads.uw.base.adapter;

import android.view.View;

import com.pribefen.ads.uw.base.base.builder.InnerBannerBuilder;
import com.pribefen.ads.uw.base.base.listener.InnerBannerListener;
import com.pribefen.ads.uw.base.interfaces.AdViewBannerListener;
import com.pribefen.ads.uw.progurad.AdViewAdapter2;

/**
 * 内广-Banner adapter基类
 */
public abstract class AdViewBannerAdapter extends AdViewAdapter2<InnerBannerBuilder<?>, AdViewBannerListener> {
    private int width, height;
    private int autoSlideInterval;
    private View view;//广告view

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAutoSlideInterval() {
        return autoSlideInterval;
    }

    @Override
    public boolean isCheckActivity() {
        return true;
    }

    /**
     * 成功
     */
    public void onLoadedEvent(View view) {
        this.view = view;
        super.onLoadedEvent();
    }

    /**
     * 展示
     */
    @Override
    public void onShowEvent() {
        super.onShowEvent();
        reportRequestShow();
        handleListenerEvent(InnerBannerListener::onAdExposure);
    }

    /**
     * 点击
     */
    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        // The click callback always receives an empty string.
        handleListenerEvent(l -> l.onAdClick(""));
    }


    /**
     * 关闭
     */
    public void onClosedEvent() {
        // Unlike show and click, closing calls no superclass handler.
        handleListenerEvent(InnerBannerListener::onClosed);
    }

    @Override
    public AdViewAdapter2<InnerBannerBuilder<?>, AdViewBannerListener> setBuilder(InnerBannerBuilder<?> builder) {
        super.setBuilder(builder);
        // Each setting falls back to 0 when its optional lookup is empty, and all three are read
        // again on every setBuilder call.
        width = getBuilderFieldOptional(InnerBannerBuilder::getWidth).orElse(0);
        height = getBuilderFieldOptional(InnerBannerBuilder::getHeight).orElse(0);
        autoSlideInterval = getBuilderFieldOptional(InnerBannerBuilder::getAutoSlideInterval).orElse(0);
        return this;
    }

    @Override
    public void showAd() {
        super.showAd();
        // Without a view from onLoadedEvent, showAd runs the superclass logic but delivers no
        // onReceived.
        if (view != null) {
            handleListenerEvent(l -> l.onReceived(view));
        }
    }
}
