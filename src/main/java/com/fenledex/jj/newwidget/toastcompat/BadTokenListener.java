package com.fenledex.jj.newwidget.toastcompat;

import android.widget.Toast;

/**
 * Callback for a toast that could not be shown because its window token was rejected.
 */
public interface BadTokenListener {
    /**
     * The method will be invoked if the toast is failed to show, you can just show the text via the other way.
     * For example use the system Toast.
     *
     * @param toast The error toast.
     */
    void onBadTokenCaught(Toast toast);
}
