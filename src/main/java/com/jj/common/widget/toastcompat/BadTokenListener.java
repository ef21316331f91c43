package com.jj.common.widget.toastcompat;

import android.widget.Toast;

/**
 * Allow developers to respond to the {@link android.view.WindowManager.BadTokenException} in a
 * way they see fit.
 */
public interface BadTokenListener {

    /**
     * Called when a {@link android.view.WindowManager.BadTokenException} is detected.
     *
     * @param toast The {@link Toast} on which the exception occurred.
     */
    void onBadTokenCaught(Toast toast);

}
