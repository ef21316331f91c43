/*
 * Receives VideoLoader results and hands a downloaded video file to a MediaPlayer, forwarding
 * loader events to a NotifyCacheStateHelper. onSuccess sets the file path as the player's data
 * source and starts asynchronous prepare, reporting failures with code 3. onStartDownload notifies
 * the view's listener unless the view's state is 2. onError notifies the view, then fails it with
 * code 2 on the main thread.
 */
package com.pribefen.ads.zd.player.utils;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.ad.view.NotifyCacheStateHelper;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.SdkHandler;
import com.pribefen.ads.core.utils.VideoLoader;

import java.io.File;

public class DataSourcePreparer implements VideoLoader.VideoLoadCallback {

    public final NotifyCacheStateHelper view;
    public final MediaPlayer player;

    public DataSourcePreparer(NotifyCacheStateHelper view, MediaPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override
    public void onSuccess(String url, Object data, boolean isPreDownload) {
        Object obj = data;
        // The cast happens outside the try, so a non-File value throws ClassCastException instead
        // of being reported through ErrorReporter.
        File file = (File) obj;
        try {
            // Stored before prepareAsync is called, so the flag is already set when any prepare
            // callback runs.
            view.autoPlay[0] = isPreDownload;
            player.setDataSource(file.getAbsolutePath());
            player.prepareAsync();
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.reportError(view, 3,
                    "setDataSource1 error：" + t);
        }
    }

    @Override
    public void onStartDownload() {
        if (view.state != 2) {
            if (view.listener != null) {
                view.listener.onStartDownload();
            }
        }
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        // This call runs on the calling thread, while failWithError is posted to the main thread.
        // The view always receives code 2 whatever errorCode was passed.
        view.notifyPrepareErrorBefore();
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                view.failWithError(2, errorMsg);
            }
        });
    }
}
