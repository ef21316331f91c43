/*
 * Starts a target Activity with a bare Intent, returning silently when Checker reports the caller
 * destroyed or the target class is null.
 */
package com.taltetia.common.base.utils;

import android.app.Activity;
import android.content.Intent;

import com.fenledex.jj.util.Checker;

public class ActivityUtils {
    public static void open(Activity ctx, Class<?> targetActicitiyClass) {
        if (Checker.assertActivityDestroyed(ctx)) {
            return;
        }
        if (targetActicitiyClass == null) {
            return;
        }
        Intent intent = new Intent(ctx, targetActicitiyClass);
        ctx.startActivity(intent);
    }
}
