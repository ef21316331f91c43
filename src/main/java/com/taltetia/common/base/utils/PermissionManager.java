/*
 * Wraps XXPermissions to check and request runtime permissions and report through
 * PermissionListener. Both Fragment overloads take the host Activity and delegate to the Context
 * version. requestPermission always runs the request flow, while requestPermissionV2 first checks
 * isGranted and calls onGranted directly when every permission is held. checkPermanentDeniedFix
 * builds on requestPermission to run an action or show a dialog.
 */
package com.taltetia.common.base.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledex.jj.permission.PermissionUtils;

import java.util.List;

public class PermissionManager {
    /**
     * onGranted means every requested permission was granted; onDenied carries XXPermissions'
     * never flag as neverAsk.
     */
    public interface PermissionListener {
        void onGranted();

        void onDenied(boolean neverAsk);
    }

    /**
     * True only when all listed permissions are already granted, as decided by
     * XXPermissions.isGranted.
     */
    public static boolean checkPermission(Context ctx, String... permissions) {
        return XXPermissions.isGranted(ctx, permissions);
    }

    public static boolean hasPermissions(Context ctx, String... permissions) {
        return checkPermission(ctx, permissions);
    }

    public static void requestPermission(Fragment fragment, PermissionManager.PermissionListener listener, String... permissions) {
        Activity ctx = fragment.getActivity();
        requestPermission(ctx, listener, permissions);
    }

    public static void requestPermission(androidx.fragment.app.Fragment fragment,PermissionManager.PermissionListener listener,String... permissions){
        Activity ctx = fragment.getActivity();
        requestPermission(ctx,listener,permissions);
    }

    public static void requestPermission(Context ctx, PermissionManager.PermissionListener listener, String... permissions) {
        XXPermissions.with(ctx)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // For a partial grant (all == false) this callback notifies nobody, so the
                        // listener can hear only through onDenied.
                        if (all) {
                            if (listener != null) {
                                listener.onGranted();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener != null) {
                            listener.onDenied(never);
                        }
                    }
                });
    }

    public static void requestPermissionV2(Context ctx, PermissionListener listener, String... permissions) {
        // Short-circuit: if everything is held, onGranted fires synchronously and no request is
        // made.
        boolean allGranted = XXPermissions.isGranted(ctx, permissions);
        if (allGranted) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        XXPermissions.with(ctx)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (listener != null) {
                                listener.onGranted();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Same forwarding as requestPermission: neverAsk is the never flag
                        // unchanged.
                        if (listener != null) {
                            listener.onDenied(never);
                        }
                    }
                });
    }


    /**
     * Runs action after a full grant; a plain denial does nothing, a permanent one shows
     * PermissionUtils' dialog with desc. action must be non-null.
     */
    public static void checkPermanentDeniedFix(final Activity ctx, final String desc, final Runnable action, String... permissions) {
        requestPermission(ctx, new PermissionListener() {
            @Override
            public void onGranted() {
                action.run();
            }

            @Override
            public void onDenied(boolean neverAsk) {
                // Without neverAsk the denial is ignored: no retry and no message.
                if (neverAsk) {
                    PermissionUtils.showPermissionDisableDialog(desc, ctx);
                }
            }
        }, permissions);
    }

    public static void checkPermanentDenied(final Activity ctx, final String desc, final Runnable action, String... permissions) {

    }


}
