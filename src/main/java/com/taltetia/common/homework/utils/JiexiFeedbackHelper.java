/*
 * Captures a WebView as a Bitmap and writes it as a JPEG into a jiexi_feedback folder under the
 * app cache directory. The lazily created singleton makes that folder in its constructor, and the
 * public save writes there. It names the file after timuid, so a new capture for the same id
 * replaces the old one. Both capture methods return null instead of throwing.
 */
package com.taltetia.common.homework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class JiexiFeedbackHelper {

    private File mDir;

    private JiexiFeedbackHelper() {
        File dir = MyApp.getAppContext().getCacheDir();
        mDir = new File(dir, "jiexi_feedback");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    public static JiexiFeedbackHelper getInstance() {
        return JiexiFeedbackHelperHolder.INSTANCE;
    }

    /**
     * Draws the view at its current size into an ARGB_4444 bitmap. If the view has zero width or
     * height, createBitmap throws and null is returned.
     */
    public Bitmap snapWebView(WebView webView) {

        try {
            int webHeight = webView.getHeight();
            int webWidth = webView.getWidth();

            Bitmap bitmap = Bitmap.createBitmap(
                    webWidth,
                    webHeight,
                    Bitmap.Config.ARGB_4444);

            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);

            return bitmap;

        } catch (Throwable e) {
            Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            return null;
        }
    }

    /**
     * Crops the WebView's area out of screen's drawing cache, using the WebView's on-screen
     * position as the offset. A rectangle reaching outside that bitmap makes createBitmap throw
     * and yields null.
     */
    public Bitmap snapWebViewV2(View screen, WebView webView) {
        try {

            Bitmap shotRecordBmp = null;
            screen.setDrawingCacheEnabled(false);
            screen.buildDrawingCache();
            Bitmap screenBmp = screen.getDrawingCache();
            if (screenBmp != null) {

                int width = webView.getWidth();
                int height = webView.getHeight();
                int[] location = new int[2];
                webView.getLocationOnScreen(location);
                shotRecordBmp = Bitmap.createBitmap(screenBmp, location[0], location[1], width, height);

                screen.setDrawingCacheEnabled(false);
            }

            screen.destroyDrawingCache();
            return shotRecordBmp;
        } catch (Throwable e) {
            return null;
        }

    }


    private void delete(File dir, String fileName) {
        try {
            File image = new File(dir, fileName);
            if (image.exists()) {
                Logger.d("delete image=" + image.getAbsolutePath());
                image.delete();
            }
            FileUtils.list(dir);
        } catch (Throwable e) {

        }
    }

    private File save(Bitmap bitmap, File dir, String fileName) {

        File image = null;
        FileOutputStream out = null;
        try {

            image = new File(dir, fileName);
            // An existing file with this name is deleted first, so the new JPEG replaces it.
            if (image.exists()) {
                image.delete();
            }
            image.createNewFile();

            out = new FileOutputStream(image);
            try {
                // Compresses as JPEG at quality 90. The inner finally closes the stream even when
                // compress or flush throws, and any failure makes save return null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }

            Logger.d("save image=" + image.getAbsolutePath());

        } catch (Throwable e) {
            image = null;
        }

        return image;
    }


    public File save(Bitmap bitmap, String timuid) {
        // A null bitmap or an empty timuid returns null without touching disk.
        if (bitmap == null || TextUtils.isEmpty(timuid)) {
            return null;
        }

        return save(bitmap, mDir, timuid);
    }

    private static final class JiexiFeedbackHelperHolder {
        private static final JiexiFeedbackHelper INSTANCE = new JiexiFeedbackHelper();
    }

}
