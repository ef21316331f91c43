package com.fenledex.jj.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.cache.CacheManager;
import com.fenledex.jj.cache.disk.DiskLruCacheHelper;
import com.fenledex.jj.cache.mem.LruCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The answer download: the service fetches a book's answer pictures and keeps them in the answer cache. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadedAnswerPicturesLandInTheCache() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        CacheManager.getInstance().init(new LruCacheHelper(1 << 20),
                new DiskLruCacheHelper(new File(ctx.getCacheDir(), "answers"), 10L << 20));
        File picture = new File(ctx.getCacheDir(), "page1.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "file://" + picture.getAbsolutePath();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);

        Intent intent = new Intent(ctx, DownloadService.class)
                .setAction(DownloadService.ACTION_DOWNLOAD_ANSWER)
                .putExtra("ANSWER_BOOK_ID", "42")
                .putStringArrayListExtra("ANSWER_IMAGE_URLS", urls);
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent);
        DownloadService service = controller.create().startCommand(0, 1).get();

        for (int i = 0; i < 500 && service.getTaskCompletedCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, service.getTaskCompletedCount());
        assertNotNull(CacheManager.getInstance().getByteValue(url, CacheManager.Strategy.ONLY_DISK));
    }

    @Test
    public void aPictureAlreadyInMemoryIsCountedOnAFreshService() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        CacheManager.getInstance().init(new LruCacheHelper(1 << 20),
                new DiskLruCacheHelper(new File(ctx.getCacheDir(), "answers"), 10L << 20));
        File picture = new File(ctx.getCacheDir(), "page2.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add("file://" + picture.getAbsolutePath());
        Intent intent = new Intent(ctx, DownloadService.class)
                .setAction(DownloadService.ACTION_DOWNLOAD_ANSWER)
                .putExtra("ANSWER_BOOK_ID", "43")
                .putStringArrayListExtra("ANSWER_IMAGE_URLS", urls);
        DownloadService first = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 500 && first.getTaskCompletedCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, first.getTaskCompletedCount());

        // Glide now holds the picture in memory and hands it over at once, inside the load's start.
        DownloadService second = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        assertEquals(1, second.getTaskCompletedCount());
    }
}
