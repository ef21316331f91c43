package com.fenledex.jj.ad;

import com.baidu.mobstat.StatService;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the answer page's reward-video and rating-dialog events to Baidu statistics, one count each.
 */
public class BaiduEventPoster {
    private static final String EVENT_REWARD = "reward_video";
    private static final String EVENT_HAOPING = "haoping_dialog";

    public static void postRewardEvent(String action) {
        post(EVENT_REWARD, action);
    }

    public static void postHaopingEvent(String action) {
        post(EVENT_HAOPING, action);
    }

    private static void post(String eventId, String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        StatService.onEvent(MyApp.getAppContext(), eventId, action, 1, map);
        Logger.d("提交统计," + eventId + ":" + action);
    }
}
