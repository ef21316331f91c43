/*
 * Plays a frame animation on an ImageView by swapping its background resource through a chain of
 * delayed runnables posted to the view. Each runnable shows one frame and, while the status flag
 * is set, posts the next one. One-shot mode stops on the last frame. Looping mode wraps to frame
 * 1, so frame 0 appears only when the object is built. The stop method clears the flag and removes
 * the pending runnable.
 */
package com.fenledex.jj.widget.coindro;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SceneAnimation {

    private int[] mFrameRes;
    private Runnable mRunnable;
    private ImageView mImageView;
    private int mDuration;
    private int mLastFrameNo;
    private boolean mInfinite;

    private boolean mStatus = false;

    public SceneAnimation(ImageView imageView, int[] frameRes, int duration, boolean infinite) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        // An empty frame array fails in the constructor at frameRes[0].
        mLastFrameNo = frameRes.length - 1;
        mInfinite = infinite;

        imageView.setBackgroundResource(frameRes[0]);
    }

    private void playConstant(final int frameNo) {

        // Cancelling the previous pending frame keeps a single chain running.
        if (mRunnable != null) {
            mImageView.removeCallbacks(mRunnable);
        }

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each frame appears mDuration milliseconds after it is scheduled.
                mImageView.setBackgroundResource(mFrameRes[frameNo]);
                if (mStatus) {
                    if (!mInfinite) {
                        if (frameNo != mLastFrameNo) {
                            mImageView.setClickable(false);
                            playConstant(frameNo + 1);
                        }
                    } else {
                        if (frameNo != mLastFrameNo)
                            playConstant(frameNo + 1);
                        else
                            playConstant(1);
                    }
                }
            }
        };
        mImageView.postDelayed(mRunnable, mDuration);
    }

    public void start() {
        // The guard keeps repeated start calls from running a second chain; after a stop, playback
        // restarts from frame 1.
        if (!mStatus) {
            mStatus = true;
            playConstant(1);
        }
    }

    public void stop() {
        mStatus = false;
        if (mRunnable != null) {
            mImageView.removeCallbacks(mRunnable);
        }
    }

    /**
     * Release stops playback, then recycles the bitmap of the view's image drawable, if it is a
     * BitmapDrawable, and clears it. The background frame is left in place.
     */
    public void release() {
        stop();

        if (mImageView != null) {
            Drawable drawable = mImageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (!bitmapDrawable.getBitmap().isRecycled()) {
                    bitmapDrawable.getBitmap().recycle();
                }
            }

            mImageView.setImageDrawable(null);
        }
    }
}
