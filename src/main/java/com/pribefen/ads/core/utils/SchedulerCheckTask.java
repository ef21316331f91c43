package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.core.service.ServiceStatus;

public class SchedulerCheckTask extends SafeRunnable {
    public final TimerScheduler owner;

    /**
     * Constructs a SchedulerCheckTask with the specified scheduler.
     *
     * @param owner the TimerScheduler to associate with this task
     */
    public SchedulerCheckTask(TimerScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void safeRun() {
        try {
            if (SdkState.enabled && owner.scheduled && ServiceStatus.isRunning()) {
                // touches TimerRegistry so its static state is initialized
                int registryFlag = TimerRegistry.defaultValue;
                TimerRegistry.SingletonHolder.INSTANCE.scheduleNext();
            }
        } finally {
            owner.running.set(false);
        }
    }
}
