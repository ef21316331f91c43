package com.pribefen.ads.uw.progurad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribefen.ads.uw.base.widget.ShakeView;
import com.pribefen.ads.uw.common.saas.bean.Orientation;
import com.pribefen.ads.uw.common.util.ImageUtils;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.YdImageLoader;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.common.widget.CountDownTextView;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.generated.bundle.R;

public class EnvelopeAdView implements AdViewBuilder, AdViewHolder, ViewBinder {

    private final View rootView;
    private final ImageView imageView;
    private final ImageView backgroundImageView;
    private final ImageView smallImageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView buttonView;
    private final FrameLayout videoContainer;
    private final ImageView logoView;
    private final LinearLayout actionLayout;
    private final RelativeLayout closeLayout;
    private final ImageView closeIcon;
    private final ImageView closeTopIcon;
    private final View closeTapView;
    private final View closeTopTapView;
    private final CountDownTextView skipText;
    private final CountDownTextView skipTopText;
    private final ImageView arrowView1;
    private final ImageView arrowView2;
    private final TextView arrowText;
    private final ShakeView shakeView;
    private final RelativeLayout cardLayout;

    private final Orientation orientation;
    private Animator slideAnimator;

    private int startDelay;
    private int remainingRepeats;
    private int shakeSensitivity;
    private boolean useTopClose;
    private boolean shakeHintEnabled;
    private boolean tapBlocked;
    private boolean gestureEnabled;
    private String pendingButtonText;
    private Context context;
    private GestureDetector gestureDetector;

    public EnvelopeAdView(Context context, Orientation orientation,
                          boolean isSmallEnvelope, boolean isUseTopClose, int animationDelay,
                          int loopCount, boolean isShakeHintEnabled) {
        this.orientation = orientation;
        this.startDelay = animationDelay;
        this.remainingRepeats = loopCount;
        this.useTopClose = isUseTopClose;
        this.shakeHintEnabled = isShakeHintEnabled;
        this.context = context;

        int layoutId = isSmallEnvelope
                ? R.layout.yd_saas_interstitial_small_envelope
                : R.layout.yd_saas_interstitial_envelope;
        rootView = ViewHelper.inflate(context, layoutId);
        shakeView = rootView.findViewById(R.id.yd_shake_view);
        titleView = rootView.findViewById(R.id.tv_yd_saas_custom_title);
        descriptionView = rootView.findViewById(R.id.tv_yd_saas_custom_des);
        actionLayout = rootView.findViewById(R.id.ll_action);
        buttonView = rootView.findViewById(R.id.tv_yd_saas_custom_btn);
        imageView = rootView.findViewById(R.id.iv_yd_saas_custom_img);
        backgroundImageView = rootView.findViewById(R.id.iv_yd_saas_bg_img);
        videoContainer = rootView.findViewById(R.id.iv_yd_saas_custom_video);
        logoView = rootView.findViewById(R.id.iv_yd_saas_custom_logo);
        smallImageView = rootView.findViewById(R.id.iv_yd_saas_custom_img_small);
        closeLayout = rootView.findViewById(R.id.rl_close);
        skipText = rootView.findViewById(R.id.tv_skip);
        skipTopText = rootView.findViewById(R.id.tv_skip_top);
        closeIcon = rootView.findViewById(R.id.iv_close);
        closeTopIcon = rootView.findViewById(R.id.iv_close_top);
        closeTapView = rootView.findViewById(R.id.v_close);
        closeTopTapView = rootView.findViewById(R.id.v_close_top);
        arrowView1 = rootView.findViewById(R.id.iv_arrow1);
        arrowView2 = rootView.findViewById(R.id.iv_arrow2);
        arrowText = rootView.findViewById(R.id.tv_arrow);
        cardLayout = rootView.findViewById(R.id.rl_yd_saas_ad_card);
        shakeView.setCallback(true);
        if (isUseTopClose) {
            closeLayout.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            closeTapView.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }
        ImageView topBgView = rootView.findViewById(R.id.iv_top_bg);
        ImageView bottomBgView = rootView.findViewById(R.id.iv_bottom_bg);
        YdImageLoader.getInstance(this.context).loadImage(topBgView, "https://assets.example/imgs/yd_saas_icon_envelope_top.webp");
        YdImageLoader.getInstance(this.context).loadImage(bottomBgView, "https://assets.example/imgs/yd_saas_icon_envelope_bottom.webp");
    }

    private Animator createTranslationAnimator(View target, float distance) {
        if (target == null) return null;
        target.setPivotX(target.getMeasuredHeight() / 2f);
        target.setPivotY(target.getMeasuredWidth() / 2f);

        AnimatorSet set = new AnimatorSet();
        float targetY = 0f;
        float endY = -distance;

        ObjectAnimator animUp = ObjectAnimator.ofFloat(target, "translationY", targetY, endY)
                .setDuration(250);
        animUp.setStartDelay(500);

        ObjectAnimator animDown = ObjectAnimator.ofFloat(target, "translationY", endY, targetY)
                .setDuration(250);

        set.playSequentially(animUp, animDown);

        // Restarts the bounce until the remaining repeat count runs out
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getRemainingRepeats(EnvelopeAdView.this) > 1) {
                    consumeRepeat(EnvelopeAdView.this);
                    animation.setStartDelay(0);
                    animation.start();
                }
            }
        });
        return set;
    }

    public static LinearLayout getActionLayout(EnvelopeAdView v) {
        return v.actionLayout;
    }

    public static boolean isTapBlocked(EnvelopeAdView v) {
        return v.tapBlocked;
    }

    public static int getRemainingRepeats(EnvelopeAdView v) {
        return v.remainingRepeats;
    }

    public static int consumeRepeat(EnvelopeAdView v) {
        return v.remainingRepeats--;
    }

    private void startAnimations() {
        if (arrowView1 != null) {
            AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
            alpha.setDuration(700);
            alpha.setFillAfter(true);
            alpha.setRepeatCount(Animation.INFINITE);
            alpha.setRepeatMode(Animation.REVERSE);
            arrowView1.startAnimation(alpha);
        }

        if (arrowView2 != null) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
            alpha.setDuration(700);
            alpha.setFillAfter(true);
            alpha.setRepeatCount(Animation.INFINITE);
            alpha.setRepeatMode(Animation.REVERSE);
            arrowView2.startAnimation(alpha);
        }

        if (cardLayout != null) {
            if (slideAnimator == null) {
                slideAnimator = createTranslationAnimator(cardLayout, DeviceUtil.dip2px(15f));
            }
            if (!slideAnimator.isRunning()) {
                slideAnimator.setStartDelay(startDelay);
                slideAnimator.start();
            }
        }
    }

    @Override
    public View getClickView() {
        return actionLayout;
    }

    @Override
    public AdViewBuilder setMedia(View mediaView, Drawable fallback) {
        if (mediaView != null) {
            videoContainer.removeAllViews();
            videoContainer.addView(mediaView, ViewHelper.getMatchParent());
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (fallback != null) {
            imageView.setImageDrawable(fallback);
            smallImageView.setImageDrawable(fallback);
            smallImageView.setVisibility(View.VISIBLE);

            if (orientation == Orientation.VERTICAL) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.setBlurImage(backgroundImageView, fallback);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        startAnimations();
        return this;
    }

    @Override
    public AdViewBuilder setTitle(String title) {
        ViewHelper.setTextView(titleView, title);
        return this;
    }

    public void setShakeSensitivity(int sensitivity) {
        this.shakeSensitivity = sensitivity;
    }

    @Override
    public void setLogo(Bitmap logo) {
        logoView.setImageBitmap(logo);
    }

    @Override
    public void bindView(View view) {
        if (view == null) return;
        ViewHelper.removeParent(view);
        if (shakeView == null) return;
        if (!shakeHintEnabled) {
            shakeView.setAlpha(0);
            ViewGroup.LayoutParams params = shakeView.getLayoutParams();
            params.width = 1;
            shakeView.setLayoutParams(params);
        }
        shakeView.setVisibility(View.VISIBLE);
        shakeView.setCallback(!gestureEnabled);
        shakeView.setShakeListener(shakeSensitivity, (x, y, z) -> {
            if (actionLayout != null) {
                actionLayout.performClick();
                ViewHelper.setTextView(buttonView, pendingButtonText);
                if (shakeView != null) {
                    ViewHelper.removeParent(shakeView);
                }
            }
        });
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
        try {
            if (enabled) {
                if (gestureDetector == null) {
                    gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                        private boolean scrollClicked;

                        @Override
                        public boolean onDown(MotionEvent e) {
                            scrollClicked = false;
                            return true;
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                            float diffX = Math.abs(e2.getX() - e1.getX());
                            float diffY = Math.abs(e2.getY() - e1.getY());
                            if ((diffX > 50 || diffY > 50) && !scrollClicked) { // 限制滑动距离
                                scrollClicked = true;
                                if (getActionLayout(EnvelopeAdView.this) != null) {
                                    getActionLayout(EnvelopeAdView.this).performClick();
                                }
                            }
                            return true;
                        }

                        @Override
                        public void onShowPress(MotionEvent e) {
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (getActionLayout(EnvelopeAdView.this) != null && !isTapBlocked(EnvelopeAdView.this)) {
                                getActionLayout(EnvelopeAdView.this).performClick();
                            }
                            return true; // 处理单次点击
                        }
                    });
                    cardLayout.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
                }
            } else {
                arrowView1.setVisibility(View.GONE);
                arrowView2.setVisibility(View.GONE);
                arrowText.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public AdViewBuilder setButtonText(String text) {
        pendingButtonText = text;
        if (shakeView != null && shakeView.getVisibility() == View.VISIBLE && shakeHintEnabled) {
            ViewHelper.setTextView(buttonView, "摇一摇或点击了解更多");
        } else {
            ViewHelper.setTextView(buttonView, text);
        }
        return this;
    }

    public void setTapBlocked(boolean blocked) {
        this.tapBlocked = blocked;
    }

    @Override
    public Consumer<Bitmap> getSmallImageConsumer() {
        return (bitmap) -> {
            smallImageView.setVisibility(View.VISIBLE);
            smallImageView.setImageBitmap(bitmap);
        };

    }

    @Override
    public AdViewBuilder setDescription(String description) {
        ViewHelper.setTextView(descriptionView, description);
        return this;
    }

    public void stopAnimations() {
        remainingRepeats = 0;
        if (arrowView1 != null) arrowView1.clearAnimation();
        if (arrowView2 != null) arrowView2.clearAnimation();
        if (slideAnimator != null) slideAnimator.cancel();
    }

    /**
     * 关闭按钮
     */
    public ImageView getCloseIcon() {
        return useTopClose ? closeTopIcon : closeIcon;
    }

    /**
     * 倒计时按钮
     */
    public CountDownTextView getSkipText() {
        return useTopClose ? skipTopText : skipText;
    }

    /**
     * 关闭点击事件
     */
    public View getCloseTapView() {
        return useTopClose ? closeTopTapView : closeTapView;
    }
}
