package com.fenledex.jj.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds itself on create and removes itself on destroy) so
 * that all of them can be finished at once, as ExitProcessReceiver does before killing the process.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final LinkedList<Activity> mActivities = new LinkedList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the newest activity first; one failure doesn't stop the rest.
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).finish();
            } catch (Throwable ignored) {
            }
        }
    }
}
