/*
 * Reacts to video size changes by storing the size on the view and passing the event on. Unless a
 * manual transform is set, it then fits the video to the available space with a matrix computed by
 * the view.
 */
package com.pribefen.ads.zd.ad.view;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.View;

import com.pribefen.ads.zd.core.safe.SafeOnVideoSizeChangedListener;
import com.pribefen.ads.core.utils.LogUtil;

public class VideoSizeListenerProxy extends SafeOnVideoSizeChangedListener {
    public final YfzdVideoTextureView videoView;

    public VideoSizeListenerProxy(YfzdVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void safeOnVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.videoWidth = width;
        videoView.videoHeight = height;
        if (videoView.onVideoSizeChangedListener != null) videoView.onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
        // The size is stored and forwarded before this return, so even manually transformed views
        // keep videoWidth and videoHeight current.
        if (videoView.manualTransform != null) return;  // 要求手动设置的，那就不进行自适应
        LogUtil.i(videoView.tag, width + " " + height);
        int viewWidth, viewHeight;
        // Uses the parent's measured size when the parent is a View; otherwise it uses the view's
        // own measured size.
        if (videoView.getParent() instanceof View) {
            viewWidth = ((View) videoView.getParent()).getMeasuredWidth();
            viewHeight = ((View) videoView.getParent()).getMeasuredHeight();
        } else {
            viewWidth = videoView.getMeasuredWidth();
            viewHeight = videoView.getMeasuredHeight();
        }
        Matrix matrix = videoView.computeMatrix(viewWidth, viewHeight);
        // updateTransform applies the matrix unless directTransform is set; in that case the
        // matrix is set at once and a redraw is requested with postInvalidate, which may be called
        // from any thread.
        if (!videoView.directTransform) videoView.updateTransform(viewWidth, viewHeight, matrix);
        else {
            videoView.setTransform(matrix);
            videoView.postInvalidate();
        }
    }
}
