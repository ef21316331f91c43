/*
 * Filters the given runtime permissions down to those the activity does not yet hold and asks the
 * system to grant only those, under the caller's request code.
 */
package com.taltetia.common.onekeylogin.uitls;

import android.app.Activity;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    //检查权限，申请未授予的权限。
    public static void checkAndRequestPermissions(Activity context,int reqCode, String ... permissions){
        List<String> lst = new ArrayList<>(permissions.length);
        for(String perm:permissions){
            if(PermissionChecker.checkSelfPermission(context,perm) ==
                    PermissionChecker.PERMISSION_DENIED){
                lst.add(perm);
            }
        }
        // When every permission is already granted, no request is made, so the activity gets no
        // permission result for reqCode.
        if(!lst.isEmpty()){
            context.requestPermissions(lst.toArray(new String[lst.size()]),reqCode);
        }
    }
}
