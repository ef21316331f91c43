/*
 * Plays a coin-drop effect: frame-by-frame coin images, a sound, then a "+count" label that
 * bounces in, after which the whole view fades out and hides itself. Everything starts from the
 * SoundPool load-complete callback registered in the constructor. The frames start at once, the
 * sound plays after 100 ms and the label bounces at 800 ms. The end of the bounce starts the fade,
 * and the end of the fade sets GONE and notifies the dismiss listener. Detaching from the window
 * releases the frames, the sound pool and any pending delayed callbacks.
 */
package com.fenledex.jj.widget.coindro;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.util.SoundPoolUtils;

/**
 * 金币掉落动画
 */
public class CoinDropView extends FrameLayout implements SoundPool.OnLoadCompleteListener {

    private TextView mCount;
    private ImageView mImage;

    private int mCoinCount;

    private ObjectAnimator mBounceInAnim, mFadeOutAnim;

    /**
     * This handler carries the delayed sound and label callbacks, and all of them are cleared on
     * detach.
     */
    private Handler mTextFadeHandler = new Handler();
    private SceneAnimation mAnim;
    private SoundPoolUtils mSoundPool;

    private Animator.AnimatorListener mFadeInListener;
    private Animator.AnimatorListener mFadeOutListener;

    public CoinDropView(Context context) {
        this(context, null);
    }

    public CoinDropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_coin_drop, this);

        mCount = findViewById(R.id.tv_count);
        mImage = findViewById(R.id.iv_frame);

        if (mSoundPool == null) {
            mSoundPool = SoundPoolUtils.newInstance(context);
        }

        // The sequence starts only after this sample has loaded, through onLoadComplete, and not
        // when the view is shown.
        mSoundPool.init(new SoundPoolUtils.Sound[]{SoundPoolUtils.Sound.COINDROP});
        mSoundPool.setOnLoadCompleteListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mAnim != null) {
            mAnim.release();
            mAnim = null;
        }

        if (mSoundPool != null) {
            mSoundPool.release();
        }

        // Removing the pending callbacks stops the sound and the label bounce from firing after
        // the view is detached.
        mTextFadeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The label reads "+5" for a count of 5; its value does not affect timing.
     */
    public void setCoinCount(int coinCount) {
        this.mCoinCount = coinCount;
        mCount.setText("+" + mCoinCount);
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    private Runnable mTextFadeRunnable = new Runnable() {
        @Override
        public void run() {
            textBounceIn();
        }
    };

    /**
     * The animator is built once and reused. Its listeners are cleared before the fade-in listener
     * is added again, so repeated runs never stack duplicate listeners. The label scales from 0 to
     * 1 over 1500 ms with a bounce.
     */
    private void textBounceIn() {
        if (mBounceInAnim == null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
            mBounceInAnim = ObjectAnimator
                    .ofPropertyValuesHolder(mCount, scaleX, scaleY)
                    .setDuration(1500);

            mBounceInAnim.setInterpolator(new BounceInterpolator());
        }

        mBounceInAnim.removeAllListeners();
        mBounceInAnim.addListener(getFadeInListener());
        mBounceInAnim.start();
    }

    /**
     * The whole view fades, not just the label, going from opaque to transparent in 1000 ms; the
     * animator is reused like the bounce one.
     */
    private void fadeOut() {

        if (mFadeOutAnim == null) {
            mFadeOutAnim = ObjectAnimator
                    .ofFloat(this, "alpha", 1f, 0f)
                    .setDuration(1000);
            mFadeOutAnim.setInterpolator(new LinearInterpolator());
        }

        mFadeOutAnim.removeAllListeners();
        mFadeOutAnim.addListener(getFadeOutListener());
        mFadeOutAnim.start();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Going GONE, either from a caller or at the end of the fade, drops the frame animation,
        // so a later load-complete callback builds a new one. It also strips the animator
        // listeners, so no further chaining or dismiss call happens.
        if (visibility == GONE) {
            if (mAnim != null) {
                mAnim.stop();
                mAnim = null;
            }

            release();
        }
    }

    /**
     * There are twelve frames: the first is shown when the SceneAnimation is built and frames 2 to
     * 12 follow every 100 ms. The drop therefore lasts about 1.1 seconds.
     */
    private int[] mFrames = new int[]{
            R.mipmap.ic_coin_drop_1, R.mipmap.ic_coin_drop_2,
            R.mipmap.ic_coin_drop_3, R.mipmap.ic_coin_drop_4,
            R.mipmap.ic_coin_drop_5, R.mipmap.ic_coin_drop_6,
            R.mipmap.ic_coin_drop_7, R.mipmap.ic_coin_drop_8,
            R.mipmap.ic_coin_drop_9, R.mipmap.ic_coin_drop_10,
            R.mipmap.ic_coin_drop_11, R.mipmap.ic_coin_drop_12};

    @Override
    public void onLoadComplete(SoundPool sp, int sampleId, int status) {
        if (mAnim == null) {
            // A 100 ms step with the infinite flag false makes the frames play once and stop on
            // the last frame.
            mAnim = new SceneAnimation(mImage, mFrames, 100, false);
        }

        mAnim.start();

        mTextFadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSoundPool != null) {
                    mSoundPool.play(SoundPoolUtils.Sound.COINDROP);
                }
            }
        }, 100);

        // The label bounces at 800 ms, while the frames are still running.
        mTextFadeHandler.postDelayed(mTextFadeRunnable, 800);
    }

    private OnDismissListener mDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    private Animator.AnimatorListener getFadeInListener() {
        if (mFadeInListener == null) {
            mFadeInListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The label becomes visible only when the bounce starts.
                    mCount.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end of the bounce leads straight into the fade-out of the whole view.
                    fadeOut();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };
        }
        return mFadeInListener;
    }

    private Animator.AnimatorListener getFadeOutListener() {
        if (mFadeOutListener == null) {
            mFadeOutListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the view runs release through setVisibility before the dismiss
                    // listener is told.
                    setVisibility(GONE);
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            };
        }
        return mFadeOutListener;
    }

    /**
     * Only the listeners are removed, and the animators are not cancelled, so a running animation
     * finishes without triggering the next step.
     */
    public void release() {
        if (mBounceInAnim != null) {
            mBounceInAnim.removeAllListeners();
        }

        if (mFadeOutAnim != null) {
            mFadeOutAnim.removeAllListeners();
        }
    }
}
