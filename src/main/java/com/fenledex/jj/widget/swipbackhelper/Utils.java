package com.fenledex.jj.widget.swipbackhelper;

import android.app.Activity;

import java.lang.reflect.Method;

public class Utils {

    /**
     * Convert a translucent themed Activity
     * {@link android.R.attr#windowIsTranslucent} to a fullscreen opaque
     * Activity.
     * <p>
     * Call this whenever the background of a translucent Activity has changed
     * to become opaque. Doing so will allow the {@link android.view.Surface} of
     * the Activity behind to be released.
     * </p>
     * <p>
     * This call has no effect on non-translucent activities or on activities
     * with the {@link android.R.attr#windowIsFloating} attribute.
     * </p>
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // Hidden Activity method reached through reflection. Any failure, such as the method
            // being absent on a platform version, is silently ignored.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Convert a translucent themed Activity
     * {@link android.R.attr#windowIsTranslucent} back from opaque to
     * translucent following a call to
     * {@link #convertActivityFromTranslucent(android.app.Activity)} .
     * <p>
     * Calling this allows the Activity behind this one to be seen again.
     * </p>
     * <p>
     * This call has no effect on non-translucent activities or on activities
     * with the {@link android.R.attr#windowIsFloating} attribute.
     * </p>
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            // The listener parameter type is hidden too, so it is found by name to build the
            // signature. If nothing matches, a null type is passed and any resulting exception is
            // swallowed.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // Wrapped in an array so that null is sent as the single listener argument rather than
            // read as a null varargs array.
            method.invoke(activity, new Object[] {
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Holds static helpers only and is not instantiable.
     */
    private Utils() {
    }
}
