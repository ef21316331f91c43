/*
 * Extracts a single frame of a video as a Bitmap using MediaMetadataRetriever. Paths containing
 * "m3u8" or not starting with "http" go to the retriever directly. Other http urls use
 * FileMediaDataSource when autoPlay is true, else StreamingMediaDataSource with no listener. It
 * returns null for an empty path or on any failure, and the retriever is released in every case.
 */
package com.pribefen.ads.zd.player.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.zd.player.datasource.FileMediaDataSource;
import com.pribefen.ads.zd.player.datasource.StreamingMediaDataSource;

public class FrameExtractor {

    /**
     * 提取单帧
     *
     * @param path 媒体文件的地址
     * @return 返回帧 bitmap
     */
    public static Bitmap extractFrame(String path, boolean autoPlay) {
        if (TextUtils.isEmpty(path)) return null;
        Bitmap bitmap = null;
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            if (path.trim().toLowerCase().contains("m3u8") || !path.trim().toLowerCase().startsWith("http")) {
                media.setDataSource(path);
            } else {
                // 非 m3u8 的网络地址使用自定义数据源
                if (autoPlay) {
                    media.setDataSource(new FileMediaDataSource(path));
                } else {
                    media.setDataSource(new StreamingMediaDataSource(path, null));
                }
            }

            // Time 0 is in microseconds, the start of the video.
            bitmap = media.getFrameAtTime(0);
        } catch (Throwable e) {
            LogUtil.e("getFramePictures ERROR:", e.toString());
        } finally {
            if (media != null) {
                try {
                    // Release errors are swallowed so a frame already obtained is still returned.
                    media.release();
                } catch (Throwable ignored) {
                }
            }
        }
        return bitmap;
    }
}
