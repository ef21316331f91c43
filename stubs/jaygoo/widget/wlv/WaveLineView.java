// Stand-in for WaveLineView (jaygoo.widget.wlv): draws a few sine lines across the view that move
// while animating; their height follows the last volume set (0 to 100). onPause/onResume hold and
// continue the animation; release stops it for good.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private static final int LINES = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mVolume;
    /** Drawn amplitude, eased towards the volume each frame. */
    private float mAmplitude;
    private float mPhase;
    private boolean mRunning;
    private boolean mPaused;
    private boolean mReleased;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x0b, 0xc3, 0xf2));
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(volume, 100));
    }

    public void startAnim() {
        if (mReleased) {
            return;
        }
        mRunning = true;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        mRunning = false;
        mAmplitude = 0;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
        if (mRunning) {
            postInvalidateOnAnimation();
        }
    }

    public void release() {
        mReleased = true;
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float centerY = getHeight() / 2f;
        float target = mRunning ? Math.max(0.05f, mVolume / 100f) : 0f;
        mAmplitude += (target - mAmplitude) * 0.2f;
        for (int line = 0; line < LINES; line++) {
            float scale = 1f - line * 0.3f;
            mPaint.setAlpha(255 - line * 70);
            mPath.reset();
            for (int x = 0; x <= w; x += 4) {
                // An envelope keeps both ends of the line on the centre.
                float envelope = (float) Math.sin(Math.PI * x / Math.max(1, w));
                float y = centerY + (float) Math.sin(x * 0.02 + mPhase + line) * envelope * mAmplitude * scale * centerY;
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        if (mRunning && !mPaused) {
            mPhase -= 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
