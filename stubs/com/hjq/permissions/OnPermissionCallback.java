// Stand-in for XXPermissions' callback (com.hjq.permissions.OnPermissionCallback).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the user can no longer be asked for them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
