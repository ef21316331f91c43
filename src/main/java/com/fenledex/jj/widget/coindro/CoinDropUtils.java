package com.fenledex.jj.widget.coindro;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the coin reward over a screen: a CoinDropView in the middle of the activity's content,
 * removed again once it has faded out.
 */
public class CoinDropUtils {

    public static void showCoinDrop(Activity activity, int coinCount) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final CoinDropView view = new CoinDropView(activity);
        view.setCoinCount(coinCount);
        view.setDismissListener(new CoinDropView.OnDismissListener() {
            @Override
            public void onDismiss() {
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(view);
                    }
                });
            }
        });
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
