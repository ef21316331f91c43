package com.pribefen.ads.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.player.utils.FrameExtractor;

/**
 * Thread pool task that extracts a video frame, scales and blurs it off the main thread.
 */
public class BlurCoverTask extends SafeRunnable {
    /**
     * Constructs a BlurCoverTask with the specified VideoLayoutBinder and context.
     *
     * @param binder  the VideoLayoutBinder that owns this task
     * @param context the application context (not stored)
     */
    public BlurCoverTask(VideoLayoutBinder binder, Context context) {
        this.binder = binder;
    }

    public final VideoLayoutBinder binder;

    @Override
    public void safeRun() {
        Bitmap frame = FrameExtractor.extractFrame(binder.coverUrl, false);
        if (frame == null) return;
        if (binder.released) {
            frame.recycle();
            return;
        }
        Bitmap small = null;
        try {
            float scale = Math.min(1f, 256f / Math.max(frame.getWidth(), frame.getHeight()));
            small = Bitmap.createScaledBitmap(frame,
                    Math.max(1, Math.round(frame.getWidth() * scale)),
                    Math.max(1, Math.round(frame.getHeight() * scale)), true);
            final Bitmap blurred = BitmapUtil.blur(small, 25);
            if (blurred == null || binder.released) {
                if (blurred != null) blurred.recycle();
                return;
            }
            SdkHandler.runOnMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    ImageView cover = binder.coverRef.get();
                    if (binder.released || cover == null) {
                        blurred.recycle();
                        return;
                    }
                    cover.setImageBitmap(blurred);
                    cover.setVisibility(View.VISIBLE);
                }
            });
        } finally {
            if (small != null && small != frame) small.recycle();
            frame.recycle();
        }
    }
}
