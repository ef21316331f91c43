package com.pribefen.ads.core.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribefen.ads.zd.ad.nativ.NormalMediaView;
import com.pribefen.ads.zd.ad.view.YfzdVideoTextureView;
import com.pribefen.ads.zd.core.safe.VideoSizeListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * 视频布局绑定器
 * 负责：
 * 1. 监听容器布局变化
 * 2. 监听视频尺寸变化
 * 3. 动态调整 NormalMediaView 的缩放显示
 *
 */
public final class VideoLayoutBinder  {

    public final WeakReference<NormalMediaView> videoViewRef;
    public final WeakReference<View> containerRef;
    public final WeakReference<ImageView> coverRef;
    public final String coverUrl;
    public volatile boolean released;
    public volatile boolean bound;

    /**
     * Constructs a VideoLayoutBinder with optional cover image and its URL.
     *
     * @param videoView the NormalMediaView to display the video
     * @param container the container view for layout change listening
     * @param cover     the ImageView to display the blurred cover frame
     * @param coverUrl  the URL of the cover frame (may be null)
     */
    public VideoLayoutBinder(NormalMediaView videoView, View container,
                             ImageView cover, String coverUrl) {
        this.videoViewRef = new WeakReference<>(videoView);
        this.containerRef = new WeakReference<>(container);
        this.coverRef = new WeakReference<>(cover);
        this.coverUrl = coverUrl;
    }


    /**
     * 布局变化监听器
     */
    public final View.OnLayoutChangeListener layoutChangeListener =
            new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    updateLayout();
                }
            };

    /**
     * 视频尺寸变化监听器
     * 当视频尺寸变化时，触发布局更新
     */
    public final VideoSizeListener videoSizeListener = new VideoSizeListener() {
        @Override
        public void safeOnVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
            updateLayout();
        }
    };

    /**
     * 绑定监听器
     */
    public final void bind() {
        if (bound) {
            return;
        }

        final NormalMediaView videoView = videoViewRef.get();
        final View container = containerRef.get();

        if (videoView == null || container == null) {
            return;
        }
        released = false;
        bound = true;

        // 监听容器布局变化
        container.addOnLayoutChangeListener(layoutChangeListener);

        // 监听视频尺寸变化
        YfzdVideoTextureView videoTextureView = videoView.getOwnVideoView();
        if (videoTextureView != null) {
            videoTextureView.setOnVideoSizeChangedListener(videoSizeListener);
        }

        // 立即更新一次布局
        updateLayout();
        //设置模糊封面图
        ImageView cover = coverRef.get();
        if (cover != null && !TextUtils.isEmpty(coverUrl)) {
            cover.setVisibility(View.VISIBLE);
            final Context appContext = cover.getContext().getApplicationContext();
            // touches ExecutorHolder so its static state is initialized
            ExecutorService executor = ExecutorHolder.executor;
            ExecutorHolder.SingletonHolder.INSTANCE.submit(new BlurCoverTask(this, appContext));
        }
    }

    /**
     * 取消绑定
     */
    public void unbind() {
        released = true;
        try {
            View container = containerRef.get();
            if (container != null) {
                container.removeOnLayoutChangeListener(layoutChangeListener);
            }

            NormalMediaView videoView = videoViewRef.get();
            if (videoView != null && videoView.getOwnVideoView()!=null) {
                videoView.getOwnVideoView().setOnVideoSizeChangedListener(null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            bound = false;
            videoViewRef.clear();
            containerRef.clear();
            coverRef.clear();
        }
    }

    public void updateLayout() {
        try {
            NormalMediaView videoView = videoViewRef.get();
            View container = containerRef.get();

            if (videoView == null || container == null || videoView.getOwnVideoView() == null) {
                return;
            }
            // 设置显示模式
            videoView.setDisplayMode(1);

            // 禁用 Matrix 变换
            videoView.setUseTransform(false);

            // 获取容器尺寸
            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();

            if (containerWidth > 0 && containerHeight > 0) {
                // 设置容器尺寸给 NormalMediaView
                videoView.setContainerWidth(containerWidth);
                videoView.setContainerHeight(containerHeight);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
