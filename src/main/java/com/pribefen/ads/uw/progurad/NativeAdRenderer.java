/*
 * Builds a NativeAdView for a native ad in one of two ways. Express ads wrap the media view that
 * the ad supplies. Other ads inflate a bundled layout, size it from AdParams, and fill it from the
 * material with the title, description, icon, media view or poster image, and ad logo. The click,
 * close and poster views are then recorded in the NativePrepareInfo for later binding. Returns
 * null when the activity, ad or material is missing, or when an express ad has no media view.
 */
package com.pribefen.ads.uw.progurad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeMaterial;
import com.pribefen.ads.uw.api.mixNative.NativePrepareInfo;
import com.pribefen.ads.uw.common.util.Check;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.YdImageLoader;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.generated.bundle.R;

public class NativeAdRenderer {

    public static NativeAdView renderNativeAd(Activity activity, NativeAd nativeAd, AdParams adParams, NativePrepareInfo nativePrepareInfo) {
        if (activity == null || nativeAd == null || nativeAd.getAdMaterial() == null) return null;

        // 模板广告
        if (nativeAd.isNativeExpress()) {
            NativeAdView adView = new NativeAdView(activity);
            View expressView = null;
            if (nativeAd.getAdMaterial().getAdMediaView() != null) {
                expressView = nativeAd.getAdMaterial().getAdMediaView();
            }
            if (expressView != null) {
                // The view is detached from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has one.
                ViewHelper.removeParent(expressView);
                adView.addView(expressView);
                nativeAd.renderAdContainer(adView, null);
                return adView;
            }
            return null;
        }

        // 自定义渲染
        NativeAdView expressAdView = new NativeAdView(activity);
        // 根据需求inflate布局给adContainer使用
        View view = View.inflate(activity, R.layout.yd_saas_view_cycle_native, null);
        // Defaults are full width and 200dp tall. With adParams, a positive express height
        // replaces the 200dp, and the width always becomes the express width converted to pixels.
        // For example, width 320 and height 0 give dip2px(320) by dip2px(200).
        int imgWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        int imgHeight = DeviceUtil.dip2px(200);
        if (adParams != null) {
            if (adParams.getExpressHeight() > 0) {
                imgHeight = DeviceUtil.dip2px(adParams.getExpressHeight());
            }
            imgWidth = DeviceUtil.dip2px(adParams.getExpressWidth());
        }
        expressAdView.addView(view, new FrameLayout.LayoutParams(imgWidth, imgHeight));

        // prepare
        nativeAd.renderAdContainer(expressAdView, view);
        // These lookups assume the inflated layout contains these ids. A missing id yields null,
        // and the setText calls below would throw.
        ImageView ivClosed = view.findViewById(R.id.iv_closed);
        ImageView ivLogo = view.findViewById(R.id.img_logo);
        TextView tvAppName = view.findViewById(R.id.text_name);
        TextView tvAppDesc = view.findViewById(R.id.text_desc);
        ImageView ivPoster = view.findViewById(R.id.img_poster);
        FrameLayout flMediaview = view.findViewById(R.id.fl_mediaview);
        ImageView ivAd = view.findViewById(R.id.iv_ad);

        // 填充自渲染物料
        NativeMaterial nativeMaterial = nativeAd.getAdMaterial();
        tvAppName.setText(nativeMaterial.getTitle());
        tvAppDesc.setText(nativeMaterial.getDescription());
        if (!TextUtils.isEmpty(nativeMaterial.getIconUrl())) {
            YdImageLoader.getInstance(activity).loadImage(ivLogo, nativeMaterial.getIconUrl());
        }

        // 如果有返回视频物料用展示MediaView
        if (nativeMaterial.getAdMediaView() != null) {
            ivPoster.setVisibility(View.GONE);
            View mediaView = nativeMaterial.getAdMediaView();
            ViewHelper.removeParent(mediaView);
            flMediaview.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // 没有MediaView则单图展示
            flMediaview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nativeMaterial.getMainImageUrl())) {
                YdImageLoader.getInstance(activity).loadImage(ivPoster, nativeMaterial.getMainImageUrl());
            } else {
                // When there is no main image URL, the first non-null entry of the image list is
                // used instead.
                final String imgUrl = Check.findFirstNonNull(nativeMaterial.getImageUrlList());
                if (!TextUtils.isEmpty(imgUrl)) {
                    YdImageLoader.getInstance(activity).loadImage(ivPoster, imgUrl);
                }
            }
        }

        // 广告LOGO
        if (nativeMaterial.getAdLogoBitmap() != null) {
            ivAd.setImageBitmap(nativeMaterial.getAdLogoBitmap());
        } else if (!TextUtils.isEmpty(nativeMaterial.getAdLogoUrl())) {
            YdImageLoader.getInstance(activity).loadImage(ivAd, nativeMaterial.getAdLogoUrl());
        }
        // On this path nativePrepareInfo is dereferenced, so callers must pass one. The express
        // path never uses it.
        nativePrepareInfo.setClickView(view);
        nativePrepareInfo.setCloseView(ivClosed);
        nativePrepareInfo.setImageView(ivPoster);

        return expressAdView;
    }

}
