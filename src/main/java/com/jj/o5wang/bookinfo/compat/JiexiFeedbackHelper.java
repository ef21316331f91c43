/*
 * Captures a WebView as a bitmap and writes it as a JPEG into a "jiexi_feedback" folder under the
 * app cache directory. Callers get the single instance from getInstance, snap with snapWebView or
 * snapWebViewV2, then pass the bitmap and an id to save, which returns the written file. Each step
 * signals failure by returning null instead of throwing.
 */
package com.jj.o5wang.bookinfo.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jj.o5wang.app.App;

import java.io.File;
import java.io.FileOutputStream;

import net.pellazo.camera.inner.ExceptionUtil;

public class JiexiFeedbackHelper {

    private File mDir;

    /**
     * Runs once, when the holder class is first loaded, and creates the folder if it is missing so
     * that save has somewhere to write.
     */
    private JiexiFeedbackHelper() {
        File rootDir = App.Companion.getAppContext().getCacheDir();
        mDir = new File(rootDir, "jiexi_feedback");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    public static JiexiFeedbackHelper getInstance() {
        return JiexiFeedbackHelperHolder.INSTANCE;
    }

    /**
     * Draws the view at its current laid-out size. A width or height of zero makes createBitmap
     * throw; that is caught and yields null.
     */
    public Bitmap snapWebView(WebView webView) {
        Bitmap bitmap = null;
        try {
            int height = webView.getHeight();
            bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
        } catch (Throwable e) {
            Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Crops the root view's drawing cache at the WebView's on-screen position. The offsets are
     * screen coordinates, so the crop lines up only when the root view's origin is the screen's
     * top-left. A rectangle that falls outside the cache throws and yields null, and a null cache
     * also yields null.
     */
    public Bitmap snapWebViewV2(View rootView, WebView webView) {
        Bitmap bitmap = null;
        try {
            rootView.setDrawingCacheEnabled(false);
            rootView.buildDrawingCache();
            Bitmap rootBitmap = rootView.getDrawingCache();
            if (rootBitmap != null) {
                int x, y, w, h;
                w = webView.getWidth();
                h = webView.getHeight();
                int[] location = new int[2];
                webView.getLocationOnScreen(location);
                x = location[0];
                y = location[1];

                bitmap = Bitmap.createBitmap(rootBitmap, x, y, w, h);

                rootView.setDrawingCacheEnabled(false);
            }
            rootView.destroyDrawingCache();
        } catch (Throwable e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * The id becomes the bare file name, with no extension. A null image or an empty id returns
     * null without touching the disk.
     */
    public File save(Bitmap image, String timuid) {
        if (image != null && !TextUtils.isEmpty(timuid)) {
            return save(image, mDir, timuid);
        }
        return null;
    }

    /**
     * Any existing file with that name is deleted first. The stream is closed in the finally block
     * even if compress throws, and any failure returns null.
     */
    private File save(Bitmap image, File dir, String fileName) {
        File imageFile;
        try {
            imageFile = new File(dir, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Logger.d("save image=" + imageFile.getAbsolutePath());
        } catch (Throwable e) {
            imageFile = null;
        }

        return imageFile;
    }

    /**
     * Removes the named file if it exists and swallows every error.
     */
    private void delete(File dir, String fileName) {
        try {
            File f = new File(dir, fileName);
            if (f.exists()) {
                Logger.d("delete image=" + f.getAbsolutePath());
                f.delete();
            }
        } catch (Throwable e) {
        }
    }

    private static final class JiexiFeedbackHelperHolder {
        private static final JiexiFeedbackHelper INSTANCE = new JiexiFeedbackHelper();
    }
}
