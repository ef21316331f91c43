package com.pribefen.ads.core.utils;

import android.content.Context;

public class ResourceIdUtils {

    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "", context.getPackageName());
    }
}
