/*
 * Vertical spread ad layout that shows a single creative over a blurred copy of it. The title,
 * description and action setters are no-ops, and no bitmap consumer or media view is offered.
 * bindMaterial places a media view or an icon image in the root, then blurs a bitmap icon off the
 * main thread and posts the result to the background image on the UI thread.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribefen.ads.uw.common.util.ImageUtils;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.pribefen.generated.bundle.R;

public class MaterialVerticalSpreadView implements MaterialView {
    private final Context context;
    private final FrameLayout rootView;
    private final ImageView bannerImage;
    private final ImageView backgroundImage;

    public MaterialVerticalSpreadView(Context context) {
        this.context = context;
        // The layout must contain both ids looked up below, or the image fields are null.
        rootView = (FrameLayout) ViewHelper.inflate(context,R.layout.yd_saas_spread_material_vertical);
        bannerImage = rootView.findViewById(R.id.iv_yd_saas_custom_spread_vertical_img);
        backgroundImage = rootView.findViewById(R.id.yd_saas_view_background);
    }

    @Override
    public MaterialView setTitle(String titleStr) {
        return this;
    }

    @Override
    public MaterialView setDescription(String descriptionStr) {
        return this;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Consumer<Bitmap> getBitmapConsumer() {
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public MaterialView setActionText(String actionText) {
        return this;
    }

    @Override
    public MaterialView bindMaterial(View mediaView, Drawable icon) {
        // The media view is detached from any old parent before being added, since a view can have
        // only one parent. It is added last, so it sits on top of the banner.
        if (mediaView != null) {
            ViewHelper.removeParent(mediaView);
            rootView.addView(mediaView, ViewHelper.getMatchParent());
            bannerImage.setVisibility(View.GONE);
        }
        // This runs after the media block, so passing both a media view and an icon makes the
        // banner visible again.
        if (icon != null ) {
            // 填充图片
            if (DeviceUtil.scaleType != null) {
                // A global scale type, when set, overrides the layout's default for the banner.
                bannerImage.setScaleType(DeviceUtil.scaleType);
            }
            bannerImage.setImageDrawable(icon);
            bannerImage.setVisibility(View.VISIBLE);

        }
        // Only bitmap icons get a blurred background; other drawables leave the background as it
        // was.
        if (icon instanceof BitmapDrawable) {
            // The work is queued behind pending view work, then the blur runs on the thread pool.
            rootView.post(() -> ThreadPoolManager.getInstance().addTask(() -> {
                Bitmap originalBitmap = ((BitmapDrawable) icon).getBitmap();
                Bitmap blurBitmap = ImageUtils.rsBlur(context, true, originalBitmap, 200);
                // View changes must run on the UI thread.
                DeviceUtil.postUI(() -> {
                    backgroundImage.setImageBitmap(blurBitmap);
                    backgroundImage.setVisibility(View.VISIBLE);
                });
            }));
        }
        return this;
    }
}
