// Stand-in for ProgressButton (cn.xm.weidongjian.progressbuttonlib): a button that, on animError,
// shakes sideways to show that the action it started failed and becomes usable again.
package cn.xm.weidongjian.progressbuttonlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ProgressButton extends Button {
    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animError() {
        setEnabled(true);
        float d = 8 * getResources().getDisplayMetrics().density;
        ObjectAnimator.ofFloat(this, "translationX", 0, -d, d, -d, d, 0).setDuration(400).start();
    }
}
