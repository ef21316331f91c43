package com.fenledex.jj.permission;

import android.app.Activity;

/**
 * Opens the system's settings page of this app, where the user grants the permissions (the
 * work of {@link com.jj.common.utils.permission.PermissionSettingPage}).
 */
public class PermissionSettingPage {

    public static void start(Activity activity, boolean newTask) {
        com.jj.common.utils.permission.PermissionSettingPage.start(activity, newTask);
    }
}
