/*
 * Builds and runs the on-screen view of a V2 interstitial ad inside an Activity. render inflates
 * one of four layouts picked by spec.style, binds its views, applies the spec's sizes and scaling,
 * fills in text, the button and click handlers, then loads an image or a video into the media
 * container. After that, callers switch the chrome state, start swipe or shake gestures, control
 * playback, and on rotation call relayout, which rebuilds the layout and moves the existing media
 * views into it. Results go back through Callback. The volatile released flag, set only by
 * release, makes pending async work (download, blur, posted retries) drop its results, and release
 * also nulls every view field.
 */
package com.pribefen.ads.zd.core.view.interstitial;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribefen.ads.zd.ad.interstitial.InterstitialAdSlot;
import com.pribefen.ads.zd.ad.nativ.NormalMediaView;
import com.pribefen.ads.zd.ad.nativ.PreparedStartPlayListener;
import com.pribefen.ads.zd.ad.nativ.MediaEventListener;
import com.pribefen.ads.zd.ad.view.ViewContainer;
import com.pribefen.ads.zd.core.bquery.BaseImageQuery;
import com.pribefen.ads.zd.core.bquery.ImageQuery;
import com.pribefen.ads.zd.core.domain.HttpResponse;
import com.pribefen.ads.zd.core.exception.ErrorCode;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.core.safe.SafeClickListener;
import com.pribefen.ads.core.utils.DimensionUtils;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.SdkHandler;
import com.pribefen.ads.core.utils.ExecutorHolder;
import com.pribefen.ads.core.utils.BreathAnimator;
import com.pribefen.ads.core.utils.ActTypeUtil;
import com.pribefen.ads.core.utils.HttpCallback;
import com.pribefen.ads.core.utils.TimeoutCacheUtils;
import com.pribefen.ads.core.utils.BitmapUtil;
import com.pribefen.ads.core.utils.DeviceUtil2;
import com.pribefen.ads.core.utils.VideoLayoutBinder;
import com.pribefen.ads.core.utils.ActTypeTextUtil;
import com.pribefen.ads.zd.core.view.DownloadView;
import com.pribefen.ads.zd.core.view.RoundCornerRelativeLayout;
import com.pribefen.ads.zd.core.view.RoundImageView;
import com.pribefen.ads.zd.core.view.SwipeView;
import com.pribefen.ads.zd.core.view.TouchAdContainer;
import com.pribefen.ads.zd.core.view.gif.GifImageView;
import com.pribefen.ads.zd.platform.ad_adapter.splash.ShakeResult;
import com.pribefen.ads.zd.platform.ad_adapter.splash.ShakeUtil;
import com.pribefen.generated.bundle.R;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * V2 插屏渲染器。
 *
 * <p>按样式加载布局，按规格设置物料框尺寸、按钮宽度与内容缩放，
 * 并绑定内容、按钮、点击、关闭、静音、滑动/摇一摇手势以及图片/视频素材。
 */
public class InterstitialV2Renderer {

    private static final String TAG = "InterstitialV2Renderer";
    /**
     * Passed as the third argument of setVideoUrl in attachMediaView, as the prepare timeout for
     * the video.
     */
    private static final long VIDEO_PREPARE_TIMEOUT = 5000L;

    // ---- 栈状态 ----
    /** 默认态：原生素材层与物料框显示 */
    public static final int CHROME_NATIVE = 0;
    /** 待命态：关闭与静音按钮隐藏，物料框仍显示 */
    public static final int CHROME_TEMP_PENDING = 1;
    /** 展示态：物料框、合规行、广告标识与关闭按钮隐藏 */
    public static final int CHROME_TEMP_SHOWING = 2;

    /**
     * Receives every outcome of the renderer. onClick gets 1 or 2 from bindClickArea, 128 or 32
     * from a swipe, and 1 from a tap on the swipe view. onShake gets the listener's id, count and
     * result, with the total turn time already filled in.
     */
    public interface Callback {
        void onClick(int actType);

        void onClose();

        /** 视频/图片就绪 */
        void onMediaReady();

        /**
         * Reached only through notifyRenderFail, which runs it on the main thread and skips it
         * once the renderer is released.
         */
        void onRenderFail(String message, int errCode);

        void onShake(int id, int count, ShakeResult result);
    }

    private final Activity activity;
    private final InterstitialAdSlot adSlot;
    /**
     * Initial mute flag handed to the media view; isMute starts from it and then follows the mute
     * button toggle.
     */
    private final boolean initMute;
    private final Callback callback;

    /**
     * Not final because relayout swaps in the spec for the new orientation before rebuilding.
     */
    private InterstitialV2Spec.Spec spec;

    private View root;
    private TouchAdContainer touchContainer;
    /**
     * The inflated layout's own background for cardRoot, captured in bindViews so that
     * applyCardBackground can remove it in the showing state and put the same Drawable back later.
     */
    private Drawable cardRootBackground;

    private RelativeLayout mediaContainer;
    private NormalMediaView mediaView;

    private GifImageView imageView;
    /**
     * Limits showImage to one deferred retry while the media container has no height yet; relayout
     * resets it for the new layout.
     */
    private boolean imageLayoutRetried;
    /**
     * Runs on the button: started by bindButton and by the native chrome state, stopped in the
     * showing state, in relayout and in release.
     */
    private final BreathAnimator breathAnim = new BreathAnimator();
    private ImageView mediaBg;

    private ImageView closeV;
    private ImageView muteView;
    private boolean isMute;

    /**
     * The current size binder; bindVideoSize unbinds the previous one before creating another, so
     * only one binder drives mediaContainer at a time.
     */
    private VideoLayoutBinder videoSizeUtil;
    /**
     * Volatile because it is read on the blur pool thread and in HTTP callbacks as well as on the
     * main thread.
     */
    private volatile boolean released;
    /**
     * Set by onGestureConsumed when a shake is reported.
     */
    private boolean gestureConsumed;
    /**
     * Working copy of the slot's action type. Bits for finished gestures are cleared here to
     * change the button text, while click and gesture decisions keep reading adSlot.getAct_type()
     * unchanged.
     */
    private int textActType;
    /** 栈状态 */
    private int chromeState = CHROME_NATIVE;
    // ---- 物料框 ----
    private View cardRoot;
    private View card;
    private ImageView icon;
    private TextView title;
    private TextView desc;
    private TextView cid;
    private TextView downloadInfo;
    private View btn;
    private ImageView btnIcon;
    private TextView btnText;
    private View complianceRow;
    private View adTag;
    private View contentGroup;
    private View scoreLayout;
    /**
     * Makes avoidContentGroupOverlap move the content group at most once per inflated layout;
     * relayout clears it.
     */
    private boolean overlapAdjusted;
    private ImageView adLogo;

    // ---- 模板容器 + 滑动 ----
    private ViewContainer webViewContainer;
    private SwipeView swipeView;
    private boolean swipeStarted;
    /**
     * Once a swipe fires, this keeps the swipe view hidden. It is never reset, so a rebuilt layout
     * after rotation does not show it again.
     */
    private boolean swipeConsumed;

    // ---- 摇一摇 ----
    private boolean shakeStarted;
    /**
     * Id issued by the shared ShakeUtil. The shake listener and release use it to unregister.
     */
    private int shakeId;

    /**
     * Only stores the arguments and seeds textActType from the slot. No view exists until render
     * runs, so every view-dependent method before that sees null fields and returns early.
     */
    public InterstitialV2Renderer(Activity activity, InterstitialAdSlot adSlot,
                                  InterstitialV2Spec.Spec spec, boolean initMute,
                                  Callback callback) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.spec = spec;
        this.initMute = initMute;
        this.isMute = initMute;
        this.callback = callback;
        this.textActType = adSlot.getAct_type();
    }

    // ================================================================
    // 外部句柄
    // ================================================================

    public RelativeLayout getMediaContainer() {
        // Null before render and after release; relayout replaces it with the container from the
        // new layout.
        return mediaContainer;
    }

    public TouchAdContainer getTouchContainer() {
        return touchContainer;
    }

    public ViewContainer getWebViewContainer() {
        return webViewContainer;
    }

    /** 外部释放口 */
    public void release() {
        // The flag is set first so that async callbacks already in flight see it and stop. Each
        // teardown step has its own try, so a failure in one step does not skip the later ones.
        released = true;
        if (videoSizeUtil != null) {
            videoSizeUtil.unbind();
            videoSizeUtil = null;
        }
        breathAnim.stop();
        try {
            ShakeUtil.getInstance().unregister(shakeId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (imageView != null) {
                imageView.clear();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (swipeView != null) {
                swipeView.setVisibility(View.GONE);
                swipeView.setOnSwipeListener(null);
                swipeView.setOnTapListener(null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (mediaView != null) {
                mediaView.stop();
                mediaView.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // With mediaView null, setVideoPlayState, isSoundsOpen and the mute toggle become no-ops.
        mediaView = null;
        // Dropping the view fields runs last because the steps above still use imageView,
        // swipeView and mediaView.
        clearViewRefs();
    }

    /** 摇一摇：检测开关 */
    public void startShake() {
        // Runs at most once, and only if ActTypeUtil reports a shake action for the slot.
        if (released || shakeStarted || !ActTypeUtil.isShake(adSlot.getAct_type())) {
            return;
        }
        // Set before the try, so a failed registration is not retried and pause/resume still go to
        // ShakeUtil.
        shakeStarted = true;
        try {
            shakeId = ShakeUtil.getInstance().generateShakeId();
            final int shakeActType = ActTypeUtil.getShakeType(adSlot.getAct_type());
            // Start time of the registration. The listener subtracts it to fill in the result's
            // total turn time.
            final long start = System.currentTimeMillis();
            ShakeUtil.getInstance().setAdInfo(adSlot.getPosId(), adSlot.getLoadedTime(), adSlot.getDclk());
            ShakeUtil.getInstance().register(adSlot.getPower_index2(), adSlot.getPower_index(),
                    shakeActType, adSlot.getPower_delay(), adSlot.getPower_count(),
                    shakeId, adSlot.getEcpm(), new ShakeUtil.OnShakeListener() {
                        @Override
                        public void onShake(int adShakeId, boolean isShake, int count, ShakeResult result) {
                            // Unregisters this id before reporting, so the callback handling the
                            // shake does not compete with further detection for the same id.
                            ShakeUtil.getInstance().unregister(shakeId);
                            if (result != null) {
                                result.setTotalTurnTime(System.currentTimeMillis() - start);
                            }
                            // Posts the button text and icon update to the main thread before the
                            // callback is told about the shake.
                            onGestureConsumed();
                            if (callback != null) {
                                callback.onShake(adShakeId, count, result);
                            }
                        }
                    });
            ShakeUtil.getInstance().setEnable(true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Pauses the shared ShakeUtil detector, and only after startShake has run on this renderer.
     */
    public void pauseShake() {
        if (shakeStarted) {
            ShakeUtil.getInstance().pause();
        }
    }

    public void resumeShake() {
        if (shakeStarted) {
            ShakeUtil.getInstance().resume();
        }
    }

    /**
     * Returns false when shake was never started, otherwise returns enabled. A false result
     * therefore means either "not started" or "just disabled".
     */
    public boolean setShakeEnabled(boolean enabled) {
        if (!shakeStarted) {
            return false;
        }
        if (enabled) {
            ShakeUtil.getInstance().resume();
        } else {
            ShakeUtil.getInstance().pause();
        }
        return enabled;
    }

    /** 滑动手势：动作类型含滑动时才生效。 */
    public void startSwipe() {
        final int actType = adSlot.getAct_type();
        // Needs swipeView, so it does nothing before render. swipeStarted makes repeated calls
        // no-ops until relayout clears it.
        if (released || swipeStarted || swipeView == null || !ActTypeTextUtil.isSwipe(actType)) {
            return;
        }
        swipeStarted = true;
        // Shows the swipe view now that swipeStarted is true, unless the chrome state is showing
        // or a swipe was already consumed.
        applySwipeVisibility();
        swipeView.setMoveDistance(actType, adSlot.getPower_index());
        swipeView.setOnSwipeListener(new SwipeView.OnSwipeListener() {
            @Override
            public void onSwipe(int swipeActType) {
                if (released) {
                    return;
                }
                // Reports 128 when bit 0x80 of the slot's action type is set, otherwise 32. For
                // example, actType 0x81 gives 128 and actType 0x21 gives 32.
                final int clickType = (actType & 0x80) == 128 ? 128 : 32;
                // Marks the swipe as used and hides the view, then clears bits 128 and 32 (sum
                // 160) from the button text type.
                swipeConsumed = true;
                applySwipeVisibility();
                consumeActTypeForText(160);
                if (callback != null) {
                    callback.onClick(clickType);
                }
            }
        });
        // Taps on the swipe view report code 1 only when bit 1 allows whole-card clicks, the same
        // rule bindClickArea uses.
        if ((actType & 1) == 1) {
            swipeView.setOnTapListener(new SwipeView.OnTapListener() {
                @Override
                public void onTap() {
                    if (!released && callback != null) {
                        callback.onClick(1);
                    }
                }
            });
        }
    }

    /** 栈切换：按栈状态切换各层显隐 */
    public void setChromeState(int state) {
        // The state is stored first because applySwipeVisibility and showMuteButton read
        // chromeState. Native shows everything and restarts breathing. Pending hides close and
        // mute but keeps the card. Showing also hides the card, compliance row, ad tag and card
        // background, and stops breathing.
        this.chromeState = state;
        LogUtil.dev(TAG, "setChromeState:" + state);
        boolean nativeState = state == CHROME_NATIVE;
        boolean tempShowing = state == CHROME_TEMP_SHOWING;

        // 关闭按钮：默认态才显示
        setVisibility(closeV, nativeState ? View.VISIBLE : View.INVISIBLE);
        // 物料框/合规行/广告标识：仅展示态隐藏
        int materialVisibility = tempShowing ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE rather than GONE keeps these views' space in the layout, so the other views do
        // not move when the state changes.
        setVisibility(card, materialVisibility);
        setVisibility(complianceRow, materialVisibility);
        setVisibility(adTag, materialVisibility);
        // The card background is removed only in the showing state and is restored from the
        // captured Drawable otherwise.
        applyCardBackground(!tempShowing);
        applySwipeVisibility();

        if (nativeState) {
            // 默认态：呼吸按钮 + 静音按钮
            if (btn != null) {
                breathAnim.start(btn);
            }
            if (mediaView != null) {
                // The mute button comes back only for video, since mediaView exists only after
                // attachMediaView.
                showMuteButton();
            }
        } else {
            // 离开默认态：静音隐藏；进入展示态时停止呼吸动画。
            setVisibility(muteView, View.INVISIBLE);
            if (tempShowing) {
                breathAnim.stop();
            }
        }
    }

    /**
     * Judged from the actual visibility of the webview container, not from chromeState, so it
     * reflects whatever the outside code has done to that container.
     */
    public boolean isTempShowing() {
        return webViewContainer != null && webViewContainer.getVisibility() == View.VISIBLE;
    }

    /** 横竖屏旋转：保留媒体视图实例和播放态，仅按目标方向重解析 layout 后原位重建。 */
    public void relayout(ViewGroup parent, InterstitialV2Spec.Spec newSpec) {
        // Rebuilds all bound views from the layout for newSpec, but carries over the image view,
        // the blurred background and the media view, so loaded content and playback survive. The
        // old root stays attached until the final swap.
        if (released) {
            return;
        }
        View oldRoot = root;
        GifImageView oldImageView = imageView;
        ImageView oldMediaBg = mediaBg;
        boolean oldSwipeStarted = swipeStarted;

        // The new button gets its own animation from bindButton, so the animation on the old
        // button is stopped first.
        breathAnim.stop();
        if (swipeView != null) {
            swipeView.setOnSwipeListener(null);
            swipeView.setOnTapListener(null);
        }

        spec = newSpec;
        overlapAdjusted = false;
        // Inflated with attachToRoot false, so the old root stays on screen until it is removed at
        // the end.
        root = LayoutInflater.from(activity).inflate(layoutRes(), parent, false);
        bindViews();
        imageLayoutRetried = false;
        // Same order as render minus loadMedia: spec, content, button, close and clicks are
        // applied to the fresh views, and media is moved in below instead of being reloaded.
        applySpec();
        bindContent();
        bindButton();
        bindClose();
        bindClickArea();

        // The old image view, with its loaded picture or GIF, takes the place of the freshly
        // inflated one. setCanClear is switched off only for the duration of the move.
        if (oldImageView != null) {
            oldImageView.setCanClear(false);
            // If the new layout has no image view, or it has no parent, the move is skipped and
            // the field keeps the new view.
            if (replaceView(imageView, oldImageView)) {
                imageView = oldImageView;
            }
            oldImageView.setCanClear(true);
        }
        // Moves the old blurred background view over the same way, so the blur does not need to be
        // computed again.
        if (replaceView(mediaBg, oldMediaBg)) {
            mediaBg = oldMediaBg;
        }
        if (mediaView != null) {
            // Detaches the media view from the old container before adding it at index 1 of the
            // new container, the same slot attachMediaView uses.
            if (mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaContainer.addView(mediaView, 1, lp);
            // Rebinds sizing to the new container with no cover view or URL, because the video is
            // already loaded.
            bindVideoSize(null, null);
            showMuteButton();
        }

        // Cleared so that startSwipe's guard passes. The swipe is restarted only if it was running
        // before, and swipeConsumed still keeps it hidden after a swipe.
        swipeStarted = false;
        if (oldSwipeStarted) {
            startSwipe();
        }
        // Applies the current chrome state to the new views, which also restarts breathing and the
        // mute button when in the native state.
        setChromeState(chromeState);
        parent.removeView(oldRoot);
        parent.addView(root, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 控制视频播放/暂停：未开始播放时从头播放，否则恢复播放。 */
    public void setVideoPlayState(boolean play) {
        // A play state of 0 is treated as "not started yet", so start is used; any other state
        // resumes. For image ads there is no media view, so nothing happens.
        if (mediaView == null) {
            return;
        }
        try {
            if (play) {
                if (mediaView.getPlayState() == 0) {
                    mediaView.start();
                } else {
                    mediaView.resume();
                }
            } else {
                mediaView.pause();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** 设置素材容器四角圆角。 */
    public void setMaterialCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Has an effect only when the layout's media container is a RoundCornerRelativeLayout.
        setCornerRadii(mediaContainer, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * True only for a video ad whose mute toggle is off.
     */
    public boolean isSoundsOpen() {
        return mediaView != null && !isMute;
    }

    // ================================================================
    // 构造 / 渲染
    // ================================================================

    private int layoutRes() {
        // Style 0 and any value not listed fall through to the half-screen portrait layout.
        switch (spec.style) {
            case 1: // 全屏竖屏
                return R.layout.yfzd_layout_interstitial_v2_full_portrait;
            case 2: // 半屏横屏
                return R.layout.yfzd_layout_interstitial_v2_half_landscape;
            case 3: // 全屏横屏
                return R.layout.yfzd_layout_interstitial_v2_full_landscape;
            default:
                return R.layout.yfzd_layout_interstitial_v2_half_portrait;
        }
    }

    /**
     * Must run once, before the other public methods that touch views. The binding order matters:
     * views, then spec sizing and scaling, then content, button, close, clicks, and last
     * loadMedia, which starts async loading that needs the containers in place.
     */
    public View render(ViewGroup parent) {
        root = LayoutInflater.from(activity)
                .inflate(layoutRes(), parent, false);
        parent.addView(root, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        bindViews();
        applySpec();
        bindContent();
        bindButton();
        bindClose();
        bindClickArea();
        loadMedia();
        return root;
    }

    /**
     * findViewById returns null for views a given layout lacks, which is why every later use of
     * these fields checks for null.
     */
    private void bindViews() {
        touchContainer = root.findViewById(R.id.yfzd_interstitial_v2_touch_container);
        cardRoot = root.findViewById(R.id.yfzd_activity_sdk_interstitial_mediaContainer);
        // Captured right after cardRoot is found and before setChromeState can clear the
        // background.
        captureCardBackground();
        mediaContainer = root.findViewById(R.id.yfzd_interstitial_v2_media_container);
        mediaBg = root.findViewById(R.id.yfzd_interstitial_v2_media_bg);
        imageView = root.findViewById(R.id.yfzd_interstitial_v2_image);
        closeV = root.findViewById(R.id.yfzd_interstitial_v2_close);
        muteView = root.findViewById(R.id.yfzd_interstitial_v2_mute);

        card = root.findViewById(R.id.yfzd_interstitial_v2_card);
        icon = root.findViewById(R.id.yfzd_interstitial_v2_icon);
        title = root.findViewById(R.id.yfzd_interstitial_v2_title);
        desc = root.findViewById(R.id.yfzd_interstitial_v2_desc);
        scoreLayout = root.findViewById(R.id.yfzd_interstitial_v2_score_layout);
        btn = root.findViewById(R.id.yfzd_interstitial_v2_btn);
        btnIcon = root.findViewById(R.id.yfzd_interstitial_v2_btn_icon);
        btnText = root.findViewById(R.id.yfzd_interstitial_v2_btn_text);
        contentGroup = root.findViewById(R.id.yfzd_interstitial_v2_content_group);
        complianceRow = root.findViewById(R.id.yfzd_interstitial_v2_compliance_row);
        adTag = root.findViewById(R.id.yfzd_interstitial_v2_ad_tag);
        adLogo = root.findViewById(R.id.yfzd_interstitial_v2_ad_logo);
        cid = root.findViewById(R.id.yfzd_interstitial_v2_cid);
        downloadInfo = root.findViewById(R.id.yfzd_interstitial_v2_download_info);
        webViewContainer = root.findViewById(R.id.yfzd_interstitial_v2_webview_container);
        swipeView = root.findViewById(R.id.yfzd_interstitial_v2_swipe);
    }

    /**
     * Wrapped in one try so that a sizing failure leaves the default layout in place rather than
     * aborting render.
     */
    private void applySpec() {
        try {
            // For styles 3 and 1, scaling runs before the style-specific spec. The button width
            // set afterwards is therefore not multiplied by contentScale again.
            switch (spec.style) {
                case 3:
                    // 全屏横屏：先把物料窗口垂直居中，再缩放内容
                    applyLandscapeBoxHeight();
                    scaleCardContent();
                    applyFullLandscapeSpec();
                    break;
                case 1:
                    // 全屏竖屏：先把物料窗口水平居中，再缩放内容
                    applyPortraitBoxWidth();
                    scaleCardContent();
                    applyFullPortraitSpec();
                    break;
                case 0:
                    // 半屏竖屏：物料框盒子 = 规格宽高，整体按 contentScale 缩放
                    setSize(cardRoot, spec.cardWidth, spec.cardHeight);
                    scaleCardContent();
                    applyCardCorners();
                    break;
                case 2:
                    // 半屏横屏：盒子尺寸同上，内容缩放 + 圆角
                    setSize(cardRoot, spec.cardWidth, spec.cardHeight);
                    scaleCardContent();
                    applyCardCorners();
                    break;
                default:
                    break;
            }
            // Runs for every style, but returns at once for half-screen styles.
            applyFullScreenSafeInset();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fixes the card box to the spec width at full height and centers it horizontally, but only if
     * the parent gives FrameLayout params. It does nothing unless centering is requested and the
     * width is positive.
     */
    private void applyPortraitBoxWidth() {
        if (!spec.centerHorizontally || cardRoot == null || spec.cardWidth <= 0) {
            return;
        }
        setSize(cardRoot, spec.cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams params = cardRoot.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            cardRoot.setLayoutParams(params);
        }
        LogUtil.d(TAG, "portrait box width=" + spec.cardWidth + " centered in landscape window");
    }

    /**
     * Mirror of applyPortraitBoxWidth: fixed spec height, full width, centered vertically.
     */
    private void applyLandscapeBoxHeight() {
        if (!spec.centerVertically || cardRoot == null || spec.cardHeight <= 0) {
            return;
        }
        setSize(cardRoot, ViewGroup.LayoutParams.MATCH_PARENT, spec.cardHeight);
        ViewGroup.LayoutParams params = cardRoot.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            cardRoot.setLayoutParams(params);
        }
        LogUtil.d(TAG, "landscape box height=" + spec.cardHeight + " centered in portrait window");
    }

    /**
     * Quietly does nothing for view types other than RoundCornerRelativeLayout.
     */
    private static void setCornerRadii(View view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        if (!(view instanceof RoundCornerRelativeLayout)) {
            return;
        }
        ((RoundCornerRelativeLayout) view).setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    private void captureCardBackground() {
        if (cardRoot == null) {
            return;
        }
        try {
            cardRootBackground = cardRoot.getBackground();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * false removes the background; true puts back the Drawable captured from the current layout.
     */
    private void applyCardBackground(boolean visible) {
        if (cardRoot == null) {
            return;
        }
        try {
            cardRoot.setBackground(visible ? cardRootBackground : null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** 半屏圆角：横屏为媒体框四角，竖屏为媒体框上角与物料框下角。 */
    private void applyCardCorners() {
        // A 14dp radius scaled like the content. For example, if dip2px returns 42 px and
        // contentScale is 0.8, r is 33.6 px.
        float r = DimensionUtils.dip2px(activity, 14f) * spec.contentScale;
        // Style 2 rounds all four media corners. Other styles round the media top and the card
        // bottom, so the two read as one rounded box.
        if (spec.style == 2) {
            setCornerRadii(mediaContainer, r, r, r, r);
        } else {
            setCornerRadii(mediaContainer, r, r, 0f, 0f);
            setCornerRadii(card, 0f, 0f, r, r);
        }
    }

    /**
     * Pushes mute and close below the top inset for full-screen styles. Nothing changes when the
     * inset is 0 or unreadable, or when the box is vertically centered.
     */
    private void applyFullScreenSafeInset() {
        if (spec.isHalf()) {
            return;
        }
        int inset = 0;
        try {
            inset = DeviceUtil2.getTopInset(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (inset <= 0) {
            return;
        }
        if (spec.centerVertically) {
            return;
        }
        boolean landscape = false;
        try {
            landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // In landscape without a horizontally centered box, the inset is also added on the outer
        // side. For example, with inset 80, mute gets +80 left and top, and close gets +80 top and
        // right. Otherwise only +80 top is added.
        if (landscape && !spec.centerHorizontally) {
            addMargins(muteView, inset, inset, 0, 0);
            addMargins(closeV, 0, inset, inset, 0);
        } else {
            addMargins(muteView, 0, inset, 0, 0);
            addMargins(closeV, 0, inset, 0, 0);
        }
    }

    /** 全屏竖屏：下载类物料框保持最小高度，否则隐藏图标。 */
    private void applyFullPortraitSpec() {
        // For downloads, the card keeps at least the spec height. Otherwise the icon is removed
        // from the card.
        if (card == null) {
            return;
        }
        if (spec.download) {
            card.setMinimumHeight(spec.cardHeight);
            return;
        }
        gone(icon);
    }

    /** 全屏横屏：按规格设置按钮宽度，并避免内容与合规行重叠。 */
    private void applyFullLandscapeSpec() {
        // Runs after scaleCardContent, so this width is used exactly as the spec gives it.
        if (btn != null && spec.buttonWidth > 0) {
            ViewGroup.LayoutParams lp = btn.getLayoutParams();
            lp.width = spec.buttonWidth;
            btn.setLayoutParams(lp);
        }
        avoidContentGroupOverlap();
    }

    /**
     * Posted so that it runs after layout, when getBottom and getTop hold real positions.
     */
    private void avoidContentGroupOverlap() {
        if (contentGroup == null || complianceRow == null) {
            return;
        }
        contentGroup.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (released || overlapAdjusted || contentGroup == null
                        || complianceRow == null) {
                    return;
                }
                // Leaves the layout alone unless the content group's bottom passes the compliance
                // row's top. For example, a bottom of 900 against a top of 880 triggers the move.
                if (contentGroup.getBottom() <= complianceRow.getTop()) {
                    return;
                }
                if (!(contentGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    return;
                }
                // Set before the change, so a later posted run cannot apply the rule twice.
                overlapAdjusted = true;
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) contentGroup.getLayoutParams();
                // Replaces vertical centering with placement directly above the compliance row.
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ABOVE, R.id.yfzd_interstitial_v2_compliance_row);
                contentGroup.setLayoutParams(lp);
                LogUtil.d(TAG, "content group overlapped compliance row, moved above it");
            }
        });
    }

    private void bindContent() {
        // One query object is reused for the icon and then the logo by changing targetView between
        // loads.
        BaseImageQuery query = new ImageQuery(activity);
        boolean hasTitle = !TextUtils.isEmpty(adSlot.title);
        boolean hasDesc = !TextUtils.isEmpty(adSlot.getDesc());
        if (icon != null && !TextUtils.isEmpty(adSlot.getIconUrl())) {
            query.targetView = icon;
            query.loadUrl(adSlot.getIconUrl(), false);
        }
        if (title != null && hasTitle) {
            title.setText(adSlot.title);
        }
        if (desc != null && hasDesc) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(adSlot.getDesc());
        }
        // The title is hidden only when it is missing and a description exists. With neither, the
        // title view keeps its layout text.
        if (title != null && !hasTitle && hasDesc) {
            gone(title);
        }
        // 全屏竖屏且非下载类：隐藏标题与描述
        if (spec.style == 1 && !spec.download) {
            gone(title);
            gone(desc);
        }
        // Falls back to a bundled drawable when the slot gives no logo URL.
        if (adLogo != null) {
            if (!TextUtils.isEmpty(adSlot.getFromLogo())) {
                query.targetView = adLogo;
                query.loadUrl(adSlot.getFromLogo(), false);
            } else {
                query.targetView = adLogo;
                query.setDrawable(activity.getResources().getDrawable(R.drawable.yfzd_ad2));
            }
        }
        if (cid != null && !TextUtils.isEmpty(adSlot.getCid())) {
            cid.setText(adSlot.getCid());
        }
        bindScore();
        bindDownloadInfo();
    }

    private void bindScore() {
        if (scoreLayout == null) {
            return;
        }
        // The score row is shown only for download ads and removed otherwise.
        if (spec.download) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            gone(scoreLayout);
        }
    }

    private void bindDownloadInfo() {
        if (downloadInfo == null) {
            return;
        }
        if (!spec.download) {
            gone(downloadInfo);
            return;
        }
        downloadInfo.setVisibility(View.VISIBLE);
        // Filled from a bean built from the slot, only for download ads.
        DownloadView.bindCompactDownloadInfo(downloadInfo, DownloadView.toBean(adSlot));
    }

    /** 按动作类型设置按钮文案与图标，并启动呼吸动画 */
    private void bindButton() {
        if (btn == null) {
            return;
        }
        // Reads the working copy, so the text drops parts of the action once swipe or shake has
        // cleared their bits.
        int actType = buttonActType();
        if (btnText != null) {
            btnText.setText(ActTypeTextUtil.getButtonText(actType, spec.download));
        }
        // The icon is shown if either helper asks for it. Nothing here hides it; only
        // onGestureConsumed does.
        boolean showIcon = ActTypeTextUtil.hasButtonIcon(actType) || ActTypeUtil.needsIcon(actType);
        if (showIcon) {
            visible(btnIcon);
        }
        breathAnim.start(btn);
    }

    /**
     * The close callback fires on every tap; the renderer does not tear itself down on close.
     */
    private void bindClose() {
        if (closeV == null) {
            return;
        }
        closeV.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeOnClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    private int buttonActType() {
        return textActType;
    }

    // ================================================================
    // 行为：点击 / 媒体
    // ================================================================

    /** 整层可点跳转；或仅按钮可点跳转 */
    private void bindClickArea() {
        // Bit 1 wins: the whole card box (or root if there is none) reports code 1. Otherwise bit
        // 2 makes only the button report code 2. With neither bit set, no click handler is
        // installed. For example, actType 3 gets only the whole-card handler.
        int actType = adSlot.getAct_type();
        if ((actType & 1) == 1) {
            (cardRoot != null ? cardRoot : root).setOnClickListener(new SafeClickListener() {
                @Override
                public void safeOnClick(View v) {
                    if (callback != null) {
                        callback.onClick(1);
                    }
                }
            });
        } else if ((actType & 2) == 2) {
            if (btn != null) {
                btn.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void safeOnClick(View v) {
                        if (callback != null) {
                            callback.onClick(2);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pattern type 2 selects video; every other value is treated as an image.
     */
    private void loadMedia() {
        // 2：视频素材
        if (adSlot.getAdPatternType() == 2) {
            loadVideo();
        } else {
            loadImage();
        }
    }

    /** GIF 走 GifImageView 字节流，静态图走 Bitmap */
    private void loadImage() {
        // Only the first entry of the image URL list is used. A missing or empty list fails
        // rendering at once.
        String url = adSlot.getImageUrls() != null && adSlot.getImageUrls().length > 0
                ? adSlot.getImageUrls()[0] : null;
        if (TextUtils.isEmpty(url)) {
            notifyRenderFail("图片地址为空", ErrorCode.HTTP_URL_NOT_FOUND);
            return;
        }
        // The response callback may arrive off the main thread. All failure paths go through
        // notifyRenderFail, and the UI work is posted.
        TimeoutCacheUtils.putWithTimeout(url, new HttpCallback() {
            @Override
            public void onResponse(HttpResponse<byte[]> response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        notifyRenderFail("图片加载失败", response.getErrorCode());
                        return;
                    }
                    final byte[] body = response.getResponseBody();
                    if (body == null || body.length == 0) {
                        notifyRenderFail("图片内容为空", ErrorCode.HTTP_URL_NOT_FOUND);
                        return;
                    }
                    // Decoding and view updates in showImage happen on the main thread.
                    SdkHandler.runOnMainThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            showImage(body);
                        }
                    });
                } catch (Throwable t) {
                    t.printStackTrace();
                    notifyRenderFail("图片渲染异常", ErrorCode.HTTP_URL_NOT_FOUND);
                }
            }

            @Override
            public void onFailure(IOException e) {
                notifyRenderFail("图片加载失败", ErrorCode.HTTP_URL_NOT_FOUND);
            }
        });
    }

    /**
     * Returns if released, or after relayout left no image view.
     */
    private void showImage(byte[] body) {
        if (released || imageView == null) {
            return;
        }
        // If the container has not been laid out (height 0), it waits one post and tries again.
        // The second attempt goes ahead whatever the height is.
        if (!imageLayoutRetried && mediaContainer != null && mediaContainer.getHeight() <= 0) {
            imageLayoutRetried = true;
            mediaContainer.post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    showImage(body);
                }
            });
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // GIF bytes go straight to the GIF view and animate. Other formats are decoded to a
        // Bitmap, and only these get the blurred backdrop.
        if (BitmapUtil.isGif(body)) {
            imageView.setBytes(body);
            imageView.startAnimation();
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            // decodeByteArray returns null for bytes it cannot decode, and that counts as a render
            // failure.
            if (bitmap == null) {
                notifyRenderFail("bitmap加载失败", ErrorCode.HTTP_URL_NOT_FOUND);
                return;
            }
            imageView.setImageBitmap(bitmap);
            applyBlurBackground(bitmap);
        }
        // Reported after the image is set, on the main thread.
        onMediaReady();
    }

    /**
     * Blurs with radius 25 on the shared pool and posts the result to the main thread. released is
     * checked before blurring and again before setting, so a result finishing after release is
     * dropped.
     */
    private void applyBlurBackground(final Bitmap src) {
        if (mediaBg == null || src == null) {
            return;
        }
        ExecutorService pool = ExecutorHolder.POOL;
        ExecutorHolder.Holder.INSTANCE.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (released) {
                    return;
                }
                activity.getApplicationContext();
                final Bitmap blurred = BitmapUtil.blur(src, 25);
                if (blurred == null) {
                    return;
                }
                SdkHandler.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        if (!released && mediaBg != null) {
                            mediaBg.setImageBitmap(blurred);
                        }
                    }
                });
            }
        });
    }

    /** 视频走 NormalMediaView */
    private void loadVideo() {
        String url = adSlot.getImageUrls() != null && adSlot.getImageUrls().length > 0
                ? adSlot.getImageUrls()[0] : null;
        if (TextUtils.isEmpty(url)) {
            notifyRenderFail("视频地址为空", ErrorCode.HTTP_URL_NOT_FOUND);
            return;
        }
        attachMediaView(url);
    }

    /**
     * Creates the video view, configures it, hands it the URL, inserts it and starts playback. Any
     * exception, including an insert index larger than the container's child count, is reported as
     * a render failure.
     */
    private void attachMediaView(String videoUrl) {
        if (released || mediaContainer == null) {
            return;
        }
        try {
            mediaView = new NormalMediaView(activity);
            mediaView.setRetainSurfaceOnReattach(true);
            mediaView.prepareView();
            mediaView.setPlayOnce(true);
            mediaView.setFromLogoVisibility(View.GONE);
            mediaView.setFromLogo(null);
            // The view's built-in volume button is hidden because this renderer's own muteView
            // controls sound.
            hideInnerVolumeButton(mediaView);
            mediaView.setInitMute(initMute);
            if (initMute) {
                mediaView.mute();
            } else {
                mediaView.unmute();
            }
            // onVideoLoaded is posted to the main thread. onVideoError only logs; prepare errors
            // are reported through onPrepareError below.
            mediaView.setNativeAdMediaListener(new SimpleMediaListener() {
                @Override
                public void onVideoLoaded() {
                    SdkHandler.runOnMainThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            onMediaReady();
                        }
                    });
                }

                @Override
                public void onVideoError() {
                    LogUtil.d(TAG, "onVideoError");
                }
            });
            mediaView.setPreparedStartPlayListener(new PreparedStartPlayListener() {
                @Override
                public void onPreparedStartPlay(int width, int height, boolean isNative) {
                }

                @Override
                public void onStartDownload() {
                }

                @Override
                public void onPrepareErrorBefore() {
                }

                @Override
                public void onPrepareError(int errCode, String message) {
                    notifyRenderFail("视频加载失败:" + message, errCode);
                }
            });
            // The image view is hidden so that it does not show in place of the video.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            mediaView.setVideoUrl(videoUrl, -1L, VIDEO_PREPARE_TIMEOUT);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Index 1 places the video after the container's first child. This needs at least one
            // existing child.
            mediaContainer.addView(mediaView, 1, lp);
            // Uses mediaBg with the video URL as the cover view and cover URL.
            bindVideoSize(mediaBg, videoUrl);

            showMuteButton();
            mediaView.start();
        } catch (Throwable t) {
            t.printStackTrace();
            notifyRenderFail("视频渲染异常", ErrorCode.HTTP_URL_NOT_FOUND);
        }
    }

    private void hideInnerVolumeButton(NormalMediaView view) {
        try {
            View inner = view.findViewById(R.id.ms_video_volume_mute);
            if (inner != null) {
                inner.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shown only in the native chrome state. The click listener is installed again on every call,
     * which relayout relies on for the new muteView.
     */
    private void showMuteButton() {
        if (muteView == null || chromeState != CHROME_NATIVE) {
            return;
        }
        muteView.setVisibility(View.VISIBLE);
        updateMuteIcon();
        muteView.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeOnClick(View v) {
                if (mediaView == null) {
                    return;
                }
                // isMute is flipped before the player is told, so updateMuteIcon and isSoundsOpen
                // match the new state.
                isMute = !isMute;
                if (isMute) {
                    mediaView.mute();
                } else {
                    mediaView.unmute();
                }
                updateMuteIcon();
            }
        });
    }

    private void updateMuteIcon() {
        if (muteView == null) {
            return;
        }
        muteView.setImageResource(isMute
                ? R.drawable.yfzd_voice_closed : R.drawable.yfzd_voice_open);
    }

    /** 绑定视频尺寸适配，先解除旧的绑定 */
    private void bindVideoSize(ImageView coverView, String coverUrl) {
        // If bind throws, the binder is unbound but stays in the field. The next call or release
        // unbinds it again.
        if (videoSizeUtil != null) {
            videoSizeUtil.unbind();
        }
        videoSizeUtil = new VideoLayoutBinder(mediaView, mediaContainer, coverView, coverUrl);
        try {
            videoSizeUtil.bind();
        } catch (Throwable t) {
            t.printStackTrace();
            videoSizeUtil.unbind();
        }
    }

    /**
     * released is checked both before posting and when the post runs, so a failure seen just
     * before release never reaches the callback afterwards.
     */
    private void notifyRenderFail(String msg, int errCode) {
        if (released) {
            return;
        }
        LogUtil.d(TAG, "renderFail:" + msg);
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (!released && callback != null) {
                    callback.onRenderFail(msg, errCode);
                }
            }
        });
    }

    /**
     * May be called from the shake listener's thread, so the view work is posted to the main
     * thread.
     */
    private void onGestureConsumed() {
        gestureConsumed = true;
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (released) {
                    return;
                }
                // 手势完成后隐藏按钮图标，并从按钮文案中去除已消费的动作
                gone(btnIcon);
                // Clears every bit that is set in 332 (4, 8, 64 and 256) from the text type, then
                // redraws the button text.
                consumeActTypeForText(332);
            }
        });
    }

    private void onMediaReady() {
        if (released) {
            return;
        }
        if (callback != null) {
            callback.onMediaReady();
        }
    }

    /** 滑动手势可见性：已启动、未被消费、动作类型含滑动且不在展示态 */
    private void applySwipeVisibility() {
        // Uses GONE, so the hidden swipe view takes no layout space.
        if (swipeView == null) {
            return;
        }
        boolean show = !released && swipeStarted && !swipeConsumed
                && ActTypeTextUtil.isSwipe(adSlot.getAct_type())
                && chromeState != CHROME_TEMP_SHOWING;
        setVisibility(swipeView, show ? View.VISIBLE : View.GONE);
    }

    /** 已消费的动作从文案类型中去除，同时重画按钮文案 */
    private void consumeActTypeForText(int actType) {
        // Clears only the given bits. For example, a text type of 161 with 160 consumed leaves 1,
        // and getButtonText is then asked about bit 1 alone.
        textActType &= ~actType;
        if (btnText == null) {
            return;
        }
        btnText.setText(ActTypeTextUtil.getButtonText(textActType, spec.download));
    }

    // ================================================================
    // 规格表 → 动态值（setLayoutParams）
    // ================================================================

    private static void setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Only positive sizes and MATCH_PARENT are applied, so passing 0 or WRAP_CONTENT leaves that
     * dimension unchanged.
     */
    private void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width > 0 || width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = width;
        }
        if (height > 0 || height == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * 按 contentScale 整体缩放物料框内所有子视图；关闭、静音、合规行与广告标识不缩放。
     * contentScale 接近 1 时不处理。
     */
    private void scaleCardContent() {
        // Does nothing when the scale is within 0.01 of 1, for example 0.995. It starts from
        // cardRoot's children, so the box size set by setSize is not scaled.
        float scale = spec.contentScale;
        if (cardRoot == null || Math.abs(scale - 1f) < 0.01f) {
            return;
        }
        LogUtil.d(TAG, "scaleCardContent scale=" + scale);
        if (cardRoot instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) cardRoot;
            for (int i = 0; i < vg.getChildCount(); i++) {
                scaleViewTree(vg.getChildAt(i), scale);
            }
        }
    }

    /** 递归缩放视图的宽高、边距、内边距、字号与圆角 */
    private static void scaleViewTree(View v, float scale) {
        // Multiplies only values already in place, so it must run once per freshly inflated
        // layout; running it twice would scale twice. For example, at 0.8 a width of 300 becomes
        // 240 and 42 px text becomes 33.6 px.
        if (v == null) {
            return;
        }
        // Excluded views and their whole subtrees keep their sizes.
        if (isNoScale(v)) {
            return;
        }
        try {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                // Only positive widths and heights are scaled. MATCH_PARENT and WRAP_CONTENT are
                // negative and pass through unchanged.
                if (lp.width > 0) {
                    lp.width = Math.round(lp.width * scale);
                }
                if (lp.height > 0) {
                    lp.height = Math.round(lp.height * scale);
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.leftMargin = Math.round(mlp.leftMargin * scale);
                    mlp.topMargin = Math.round(mlp.topMargin * scale);
                    mlp.rightMargin = Math.round(mlp.rightMargin * scale);
                    mlp.bottomMargin = Math.round(mlp.bottomMargin * scale);
                }
                v.setLayoutParams(lp);
            }
            if (v.getPaddingLeft() != 0 || v.getPaddingTop() != 0
                    || v.getPaddingRight() != 0 || v.getPaddingBottom() != 0) {
                v.setPadding(
                        Math.round(v.getPaddingLeft() * scale),
                        Math.round(v.getPaddingTop() * scale),
                        Math.round(v.getPaddingRight() * scale),
                        Math.round(v.getPaddingBottom() * scale));
            }
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
            }
            if (v instanceof RoundImageView) {
                RoundImageView riv = (RoundImageView) v;
                int r = riv.getCornerRadiusPx();
                if (r > 0) {
                    riv.setCornerRadiusPx(Math.round(r * scale));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Children are handled after the try, so a failure on one view still lets its subtree be
        // scaled.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                scaleViewTree(vg.getChildAt(i), scale);
            }
        }
    }


    /**
     * Views without an id are always scaled. The four listed ids are not.
     */
    private static boolean isNoScale(View v) {
        int id = v.getId();
        if (id == View.NO_ID) {
            return false;
        }
        return id == R.id.yfzd_interstitial_v2_close
                || id == R.id.yfzd_interstitial_v2_mute
                || id == R.id.yfzd_interstitial_v2_compliance_row
                || id == R.id.yfzd_interstitial_v2_ad_tag;
    }

    /**
     * Puts view into placeholder's parent at the same index with the same layout params, first
     * detaching view from any current parent. Returns false and changes nothing if either view is
     * null or the placeholder is detached.
     */
    private static boolean replaceView(View placeholder, View view) {
        if (placeholder == null || view == null) {
            return false;
        }
        if (!(placeholder.getParent() instanceof ViewGroup)) {
            LogUtil.e(TAG, "replaceView skipped, placeholder has no parent");
            return false;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.removeView(placeholder);
        parent.addView(view, index, lp);
        return true;
    }

    /**
     * Adds to the existing margins rather than replacing them. Calling it twice on the same view
     * doubles the offset.
     */
    private static void addMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin += left;
        lp.topMargin += top;
        lp.rightMargin += right;
        lp.bottomMargin += bottom;
        view.setLayoutParams(lp);
    }

    /** 清空视图引用，防止 activity 销毁后外部仍持有强引用 */
    private void clearViewRefs() {
        root = null;
        touchContainer = null;
        cardRoot = null;
        mediaContainer = null;
        mediaBg = null;
        imageView = null;
        closeV = null;
        muteView = null;
        card = null;
        icon = null;
        title = null;
        desc = null;
        scoreLayout = null;
        btn = null;
        btnIcon = null;
        btnText = null;
        contentGroup = null;
        complianceRow = null;
        adTag = null;
        adLogo = null;
        cid = null;
        downloadInfo = null;
        webViewContainer = null;
        swipeView = null;
    }

    /** 媒体事件监听的空实现，子类只需实现加载与错误回调。 */
    public abstract static class SimpleMediaListener implements MediaEventListener {
        /**
         * Private constructor, so only code inside the renderer class can subclass, as
         * attachMediaView does.
         */
        private SimpleMediaListener() {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoResume() {
        }

        @Override
        public void onVideoMute() {
        }

        @Override
        public void onVideoUnmute() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public abstract void onVideoError();

        @Override
        public abstract void onVideoLoaded();

        @Override
        public void onProgressUpdate(long currentTime, long totalTime) {
        }

        public void onVideoReplay() {
        }

        @Override
        public void onVideoOneQuarter() {
        }

        @Override
        public void onVideoOneHalf() {
        }

        @Override
        public void onVideoThreeQuarter() {
        }
    }

    private static void visible(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private static void gone(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
