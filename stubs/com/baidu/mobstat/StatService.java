// Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat.StatService), which is not served:
// events and page ends are dropped.
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int count, Map<String, String> attributes) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
