/*
 * Shows a shake icon that rocks back and forth in an endless loop. startAnimation builds the
 * animator lazily, applying padding and the image only on that first build, then starts it if it
 * is not already started. stopAnimation cancels and drops a running animator, and detaching from
 * the window calls it.
 */
package com.pribefen.ads.zd.core.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pribefen.generated.bundle.R;

public class ShakeImageView extends AppCompatImageView {
    private static final String TAG = "ShakeImageView";
    private ObjectAnimator anim;

    public ShakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeImageView(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void startAnimation() {
        if (anim == null) {
            setPadding(28,28,28,28);
            setImageResource(R.drawable.yfzd_shake);
            // Rotation keyframes 0, 45, -30, 0 degrees over 500 ms, repeated indefinitely.
            anim = ObjectAnimator.ofFloat(this, "rotation", 0f, 45f, -30f, 0f);
            anim.setDuration(500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (!anim.isStarted())
            anim.start();
    }

    public void stopAnimation() {
        if (anim != null && anim.isRunning()) {
            anim.cancel();
            // Dropping the animator means the next startAnimation rebuilds it and reapplies
            // padding and image.
            anim = null;
        }
    }
}
