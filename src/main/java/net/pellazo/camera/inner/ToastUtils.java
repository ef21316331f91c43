/*
 * Both overloads forward the message to Toasts.INSTANCE.s and make the same call.
 */
package net.pellazo.camera.inner;

import net.pellazo.base.utils.Toasts;

public class ToastUtils {

    public static void showToast(String msg) {
        Toasts.INSTANCE.s(msg);
    }

    public static void showToast(String msg, boolean success) {
        Toasts.INSTANCE.s(msg);
    }
}
