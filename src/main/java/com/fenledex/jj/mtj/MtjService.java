/*
 * Android service that, on every start command, installs activity lifecycle callbacks on the
 * application context and starts a repeating main-thread task. The callbacks count started
 * activities to track whether the app is in the foreground. They also time resume-to-pause spans
 * for the activity names listed in mFuncMap, logging each span on pause. The repeating task clears
 * notifications when NotificationUtils asks for it, then reposts itself every period. A new start
 * replaces both the previous callbacks and the pending task, so only one set runs.
 */
package com.fenledex.jj.mtj;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.LifeCycleCallbackAdapter;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.newutils.NotificationUtils;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MtjService extends Service {
    private final static String ACTION_MTJ = "com.fenledex.jj.service.mtj";

    public static int sNotificationStartTime;
    /**
     * Created with the service object, so it posts to the Looper of the thread that constructed
     * the service.
     */
    private Handler mHandler = new Handler();
    public static boolean INITED;
    private LifeCycleCallbackAdapter mLifeCycle;
    /**
     * Started activities minus stopped ones; a change between 0 and 1 toggles
     * isAppRunningForeground.
     */
    private int mRefCount = 0;

    /**
     * Resume timestamp per tracked name, recreated empty on every init.
     */
    private Map<String, Long> mTimes;
    private static Set<String> mFuncs;
    private static HashMap<String, String> mFuncMap;


    public MtjService() {
    }
    static {
        mFuncs = new HashSet<>();
        mFuncs.add("WrongQuestionActivity");
        mFuncs.add("AnswerDetail2Activity");
        mFuncs.add("ActivityBookDianDu");
        mFuncs.add("BookAnalysisActivity");

        // Keys decide which activity names are timed. The mapped label only gates the log line in
        // onActivityDestroy.
        mFuncMap = new HashMap<>();
        mFuncMap.put("WrongQuestionActivity", "cuotiben");
        mFuncMap.put("AddWrongQuestionActivity", "cuotiben");
        mFuncMap.put("ShowWrongQuestionActivity", "cuotiben");
        mFuncMap.put("HomeworkQuestionDetailActivityC", "cuotiben");
        mFuncMap.put("AnswerDetail2Activity", "daan");
        mFuncMap.put("ActivityBookDianDu", "diandu");
        mFuncMap.put("ActivityBookDianDuDetail", "diandu");
        mFuncMap.put("BookAnalysisActivity", "yuezuoye");
        mFuncMap.put("HomeworkQuestionDetailActivityY", "yuezuoye");
        mFuncMap.put("HomeworkReviewDetailActivity", "yuezuoye");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init();
        return super.onStartCommand(intent, flags, startId);
    }

    private void init() {

        mTimes = new HashMap<>();
        // The callback is null only before the first init. Later starts unregister the old adapter
        // so events are not counted twice.
        boolean firstInit = mLifeCycle == null;
        if (!firstInit) {
            MyApp.getAppContext().unregisterActivityLifecycleCallbacks(mLifeCycle);
        }
        mLifeCycle = new LifeCycleCallbackAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (mRefCount == 0) {
                    isAppRunningForeground = true;
                }
                mRefCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onActivityCreate(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onActivityDestroy(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Stops of SplashNewActivity are skipped and do not lower the count.
                if (TextUtils.equals(activity.getClass().getSimpleName(), "SplashNewActivity")) {
                    return;
                }

                mRefCount--;
                if (mRefCount == 0) {
                    isAppRunningForeground = false;
                }
            }
        };
        MyApp.getAppContext().unregisterActivityLifecycleCallbacks(mLifeCycle);
        MyApp.getAppContext().registerActivityLifecycleCallbacks(mLifeCycle);

        // Delays the first run until one period after app launch. With period 10000 and launch
        // 3000 ms ago, delay is 7000; if launch was 15000 ms ago, delay is 0.
        long sinceLaunch = System.currentTimeMillis() - MyApp.mLaunchingTime;
        long delay = sinceLaunch > period ? 0 : period - sinceLaunch;

        INITED = true;
        if (mHandler != null) {
            // Pending posts are dropped first, so repeated start commands do not stack several
            // loops.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(MTJRunnable, delay);
        }

        if (firstInit) {
            // On first init the count is raised to 1 and foreground is set without a real activity
            // event.
            mLifeCycle.onActivityStarted(null);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the loop and detaches the callbacks so neither outlives the service.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLifeCycle != null) {
            MyApp.getAppContext().unregisterActivityLifecycleCallbacks(mLifeCycle);
        }
        super.onDestroy();
    }

    private static long period = 10 * 1000L;
    private  boolean isAppRunningForeground = false;

    /**
     * The repost sits outside the try, so the loop keeps running even when a pass throws.
     */
    private Runnable MTJRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NotificationUtils.needClear()) {
                    NotificationUtils.clearAll();
                }

                isAppRunningForeground();
            } catch (Exception e) {
                Logger.d("更新数据失败");
            }

            if (mHandler != null) {
                mHandler.postDelayed(this, period);
            }
        }
    };

    private void onActivityCreate(Activity activity) {
        // A name outside mFuncMap is ignored. A second resume before a pause overwrites the stored
        // start time.
        String p = checkForHomeworkQuestionDetailActivity(activity, activity.getClass().getSimpleName());
        Logger.d("MtjService", "onActivityResumed:" + p);
        if (!mFuncMap.containsKey(p)) {
            return;
        }

        mTimes.put(p, System.currentTimeMillis());
    }

    public void onActivityDestroy(Activity activity) {
        String p = checkForHomeworkQuestionDetailActivity(activity, activity.getClass().getSimpleName());

        Logger.d("MtjService", "onActivityPaused:" + p);
        if (!mFuncMap.containsKey(p)) {
            return;
        }

        // A pause with no stored start is ignored. Removing the entry means a duplicate pause logs
        // nothing. For example, a resume at t and a pause at t+2500 logs 2.5 seconds.
        Long time = mTimes.get(p);
        if(time == null || time <= 0)
            return;

        mTimes.remove(p);

        long currentTimeMillis = System.currentTimeMillis();
        long calcTime = currentTimeMillis - time;
        if (!TextUtils.isEmpty(mFuncMap.get(p))) {
            Logger.d(p + "页面停留时间:" + (calcTime * 1.0) / 1000 + " 秒");
        }
    }

    private boolean isAppRunningForeground() {
        return isAppRunningForeground;
    }


    /**
     * 月作业相关的，靠intent作区分
     */
    private String checkForHomeworkQuestionDetailActivity(Activity activity, String p) {
        // Only this activity is renamed, and only when YUE_ZUOYE is true and POSITIONS is
        // non-empty. The first position's isEmpty() picks the C name, otherwise the Y name. In any
        // other case the name stays unchanged and, not being a key in mFuncMap, is not timed.
        if (TextUtils.equals("HomeworkQuestionDetailActivity", p)) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                ArrayList<Position> positions = intent.getParcelableArrayListExtra("POSITIONS");
                boolean yue_zuoye = intent.getBooleanExtra("YUE_ZUOYE", false);

                if (yue_zuoye && positions != null && positions.size() > 0) {
                    Position position = positions.get(0);
                    if (position.isEmpty()) {
                        p = "HomeworkQuestionDetailActivityC";
                    } else {
                        p = "HomeworkQuestionDetailActivityY";
                    }
                }
            }
        }
        return p;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start and stop.
        return null;
    }

    /**
     * Any Throwable from stopService is swallowed, so callers never see a failure.
     */
    public static void stopMtjService(Context ctx) {
        Intent intent = new Intent(ctx, MtjService.class);
        try {
            ctx.stopService(intent);
        } catch (Throwable e) {

        }
    }

    public static void startMtjService(Context ctx) {
    }
}
