/*
 * While the app's HTTP layer is in cache mode, probes the server every 30 seconds and switches
 * back to network mode when a probe succeeds quickly. A single-thread scheduler is created with
 * the service, and the constructor schedules the task to start 30 seconds later; onDestroy and
 * stopService shut the scheduler down. Each run sends a GET to the announcement endpoint through
 * the shared OkHttp client, and only a successful response within 3000 ms triggers the switch,
 * which is posted through HandlerUtils together with a toast.
 */
package com.fenledex.jj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.taltetia.common.config.HttpConfig;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CheckService extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        // Started-only service: binding returns null.
        return null;
    }

    private final ScheduledExecutorService scheduledExecutorService =
            Executors.newScheduledThreadPool(1);

    @Override
    public boolean stopService(Intent name) {
        Logger.d("RequestTimeManager", "准备停止检测服务");
        try {
            scheduledExecutorService.shutdownNow();
            Logger.d("RequestTimeManager", "停止检测服务成功!");
        } catch (Throwable throwable) {
            Logger.d("RequestTimeManager", "停止检测服务失败!");
        }
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        scheduledExecutorService.shutdownNow();
        super.onDestroy();
    }

    public CheckService() {
        // The fixed delay counts from the end of each run, so a slow probe pushes the next one
        // back instead of overlapping it.
        scheduledExecutorService.scheduleWithFixedDelay(new CheckTask(), 30, 30, TimeUnit.SECONDS);
        Logger.d("RequestTimeManager", "检测服务已经开启!");

    }


    private class CheckTask implements Runnable {
        @Override
        public void run() {
            // In network mode the run ends at once without a request, but the schedule keeps
            // firing.
            if (!HttpCacheManagerProxy.isCacheMode()) {
                Logger.d("RequestTimeManager", "当前已经时在线模式,无需检测服务器连接!");
                return;
            }
            Logger.d("RequestTimeManager", "开始检测服务器连接!");
            OkHttpClient okHttpClient = HttpManagerNew.getInstance().getmOkHttpClient();
            Request request = new Request.Builder()
                    .get()
                    .url(HttpConfig.host() + "/api/v3/notice/announcement")
                    .build();
            long requestStart = System.currentTimeMillis();
            try {

                Logger.d("RequestTimeManager", "请求开始时间:" + requestStart);
                // execute blocks the scheduler thread until a response arrives or the client gives
                // up.
                okhttp3.Response response = okHttpClient.newCall(request).execute();
                boolean validResponse = response.isSuccessful();
                // Only the status is needed, so the response is closed before any timing or mode
                // work.
                response.close();
                if (validResponse) {
                    // 请求成功
                    long requestEnd = System.currentTimeMillis() - requestStart;
                    Logger.d("RequestTimeManager", "请求用时:" + requestEnd);
                    // The time covers the whole call, e.g. 3200 ms leaves cache mode on even
                    // though the server answered.
                    if (requestEnd <= 3000L) {
                        // The switch and the toast run through HandlerUtils rather than on the
                        // scheduler thread.
                        HandlerUtils.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // 服务器正常，切换到在线模式
                                HttpCacheManagerProxy.networkMode();
                                ToastUtil.toast("当前网络正常，已自动换回网络模式!");
                            }
                        });
                    }
                }

            } catch (Throwable e) {
                // Any failure, including a timeout, keeps cache mode and logs the elapsed time;
                // the next scheduled run tries again.
                Logger.d("RequestTimeManager", "请求失败 暂时不切换网络模式:"
                        + (System.currentTimeMillis() - requestStart));

            }
        }


    }
}
