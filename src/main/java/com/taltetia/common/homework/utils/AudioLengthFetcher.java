/*
 * Finds the length of an audio source in whole seconds, off the calling thread, and reports it to
 * an OnRequestListener. getMediaDuring queues a task on TaskManager. Sources starting with "http"
 * have their duration metadata read with a request header map that is kept in a static field
 * across calls; other paths are prepared with a MediaPlayer. Either way the task posts onSuccess
 * or onFailure through HandlerUtils. formatTime turns the millisecond metadata string into
 * seconds.
 */
package com.taltetia.common.homework.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.TaskManager;

import java.util.HashMap;

public class AudioLengthFetcher {

    private static HashMap<String, String> mHeader;

    /**
     * A null or empty mUri queues a task that posts nothing, so the listener then gets neither
     * callback.
     */
    public static void getMediaDuring(final String mUri, final OnRequestListener<Integer> listener) {
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mUri)) {
                    // Any source starting with "http", https included, takes the metadata path;
                    // everything else is treated as a local path for MediaPlayer.
                    if (mUri.startsWith("http")) {//网络
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            if (mUri != null) {
                                // The header map is built once and kept in the static field, so
                                // later remote lookups reuse the same User-Agent.
                                if (mHeader == null) {
                                    mHeader = new java.util.HashMap<String, String>();
                                    mHeader.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                                }
                                retriever.setDataSource(mUri, mHeader);
                            }
                            // The metadata is a millisecond string: "183500" becomes 183. A number
                            // too large for int makes parseInt throw, which the catch below
                            // reports as a failure.
                            final int formatTime = formatTime(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(formatTime, false);
                                }
                            });
                        } catch (Exception ex) {
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure("未知", false);
                                }
                            });
                        } finally {
                            try {
                                // Released in finally so the retriever is freed on success and
                                // failure alike; a throwing release is swallowed so it cannot
                                // escape the task after a result is posted.
                                retriever.release();
                            } catch (Throwable ignore) {
                            }
                        }
                    } else {//本地
                        MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(mUri);
                            // prepare() is synchronous and blocks this task thread until the
                            // duration is available.
                            player.prepare();
                            // getDuration is in milliseconds and integer division truncates:
                            // 125900 ms becomes 125 seconds.
                            final int duration = player.getDuration() / 1000;
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(duration, false);
                                }
                            });
                        } catch (Exception e) {
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure("未知", false);
                                }
                            });
                        } finally {
                            // reset and release run even after a failed setDataSource or prepare,
                            // so the player is freed on every path.
                            player.reset();
                            player.release();
                        }
                    }
                }
            }
        });
    }

    /**
     * Missing or non-digit input (isDigitsOnly also rejects signs and decimal points) leaves time
     * at -1, and -1 / 1000 is 0 in integer division, so such input yields 0, not -1.
     */
    public static int formatTime(String str) {
        int time = -1;
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            time = Integer.parseInt(str);
        }
        return time / 1000;
    }

}
