/*
 * Writes bitmaps to disk as WEBP, JPEG or a caller-chosen format, turns NV21 preview frames into
 * bitmaps, scales bitmaps and picks a power-of-two decode sample size. The cache-directory writers
 * first delete earlier files of the same extension in their folder, so each folder keeps only the
 * newest image of that kind. Failures surface only as a false result, a null URI, or not at all:
 * three writers return the target file even when writing failed.
 */
package com.draravik.camera;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.text.format.DateFormat;

import com.fenledex.jj.app.MyApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.braberia.compat.FileManager;

/**
 * 图片相关工具类
 * <ul>
 * <li>图片保存</li>
 * </ul>
 */
public class ImageUtils {

    private static final int MAX_LENGTH_IN_PIXELS = 1920; // 最长边像素数
    /**
     * Target folder for insertImage, which creates it on demand.
     */
    public static final String PATH = FileManager.INSTANCE.getANDROID_MEDIA_PATH();


    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        return save(bitmap, FileUtils.getFileByPath(filePath), format, false);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return save(bitmap, file, format, false);
    }

    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return save(bitmap, FileUtils.getFileByPath(filePath), format, recycle);
    }

    /**
     * Returns false for a null or zero-sized bitmap without touching the file; otherwise returns
     * the compress result at quality 100. Recycling happens only after compress returns, and the
     * stream is closed in every case.
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        boolean ret = false;
        if (isEmptyBitmap(bitmap)) return false;
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = bitmap.compress(format, 100, os);
            if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            FileUtils.closeIO(os);
        }
        return ret;
    }

    /**
     * Writes WEBP at quality 80 under the external cache's photo/zoom folder and returns the new
     * file even if writing failed.
     */
    public static File save(Bitmap bitmap,boolean recycle) {
        File cachePath=new File(MyApp.getAppContext().getExternalCacheDir(),"photo/zoom");
        FileUtils.createOrExistsDir(cachePath);
        File originalFile = new File(cachePath, "tutu_pic_"+System.currentTimeMillis()+".webp");

        // Every name containing .webp is deleted before the new file is created, so earlier images
        // are gone and the file about to be written survives.
        File[] files = cachePath.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (file1.getName().contains(".webp")) {
                    file1.delete();
                }
            }
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(originalFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, bos);
                if (recycle && !bitmap.isRecycled()) bitmap.recycle();
            } catch (Throwable ignored) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeIO(bos);
        }
        return originalFile;
    }

    /**
     * Same scheme as the WEBP cache writer, but JPEG at quality 60 in photo/save, removing older
     * .jpg files; IO errors are dropped silently.
     */
    public static File saveAsJPEG(Bitmap bitmap, boolean recycle) {
        File cachePath=new File(MyApp.getAppContext().getExternalCacheDir(),"photo/save");
        FileUtils.createOrExistsDir(cachePath);
        File originalFile = new File(cachePath, "saved_pic_"+System.currentTimeMillis()+".jpg");
        File[] dirfiles = cachePath.listFiles();
        if (dirfiles != null) {
            for (File file1 : dirfiles) {
                if (file1.getName().contains(".jpg")) {
                    file1.delete();
                }
            }
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(originalFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                if (recycle && !bitmap.isRecycled()) bitmap.recycle();
            } catch (Throwable ignored) {
            }
        } catch (IOException e) {
        } finally {
            FileUtils.closeIO(bos);
        }
        return originalFile;
    }

    /**
     * Writes the bitmap, or the raw JPEG data when the bitmap is null, into a new
     * file under PATH.
     *
     * @param cr       ContentResolver
     * @param source   The bitmap to insert
     * @param jpegData JPEG bytes written when source is null
     * @return The URI of the image file
     */
    public static Uri insertImage(final ContentResolver cr,
                                  final Bitmap source,
                                  byte[] jpegData) {
        // Names have one-second resolution, so two calls in the same second share a name.
        String name = DateFormat.format("yyyy-MM-dd HH-mm-ss",
                System.currentTimeMillis()).toString() + "_cropped.jpg";

        final String path =PATH + "/" + name;
        OutputStream out = null;
        File file = null;
        File storagePath = null;
        try {
            storagePath = new File(PATH);
            if (!storagePath.exists()){
                storagePath.mkdirs();
            }
            file = new File(PATH, name);
            // If the file already exists, createNewFile returns false, nothing is written, and the
            // existing file's URI is still returned.
            if (file.createNewFile()) {
                out = new FileOutputStream(file);
                if (source != null) {
                    source.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    // jpegData is written unchanged, so it must already be a complete JPEG.
                    out.write(jpegData);
                }
            }
            return Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Writes WEBP at quality 80 to the given file and returns that file whatever the outcome.
     */
    public static File save(Bitmap bitmap, File file, boolean recycle) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, bos);
                if (recycle && !bitmap.isRecycled()) bitmap.recycle();
            } catch (Throwable ignored) {
            }
        } catch (IOException e) {
        } finally {
            FileUtils.closeIO(bos);
        }
        return file;
    }

    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static Bitmap getBitmapFromByte(byte[] nv21, int previewWidth, int previewheight)
    {
        // nv21 must hold an NV21 frame of the given size. It is compressed to JPEG at 100 and
        // decoded back; null when compression fails.
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, previewWidth, previewheight, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(nv21.length);
        if (!image.compressToJpeg(new Rect(0, 0, previewWidth, previewheight), 100, stream)) {
            return null;
        }

        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
    }

    /**
     * Takes the width by height region from the top-left corner and scales it by ratio with
     * filtering; ratio 0.5 on a 1000x800 region yields 500x400. width and height must fit inside
     * the source.
     */
    public static Bitmap zoomBitmap(Bitmap bitMap, int width, int height,float ratio){
        Matrix m = new Matrix();
        m.postScale(ratio,ratio);
        return Bitmap.createBitmap(bitMap,0,0,width,height,m,true);
    }

    /**
     * Expects outWidth and outHeight already filled, for example by a bounds-only decode. Doubles
     * the sample while the halved longest side stays at or above 1920, so large images decode with
     * a longest side from 1920 to 3839: 4000 gives 2 (2000 px), 8000 gives 4 (2000 px), and
     * anything under 3840 gives 1.
     */
    public static int getSampleSize(BitmapFactory.Options options){
        // SET AN APPROXIMATE DIMEN
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_LENGTH_IN_PIXELS) {
            sampleSize *= 2;
        }

        return sampleSize;
    }
}
