/*
 * Forwards a click to onMultiClick only if at least 500 ms have passed since the last accepted
 * click.
 */
package com.fenledex.jj.interf;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    public abstract void onMultiClick(View v);


    /**
     * Static, so every instance shares one window across all views.
     */
    private static long mLastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = Math.abs(currentTime - mLastClickTime);
        if(deltaTime >= MIN_CLICK_DELAY_TIME){
            mLastClickTime = currentTime;
            onMultiClick(view);
        }

    }
}
