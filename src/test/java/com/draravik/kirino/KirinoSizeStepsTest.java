package com.draravik.kirino;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Kirino's steps: the sample size picked from the picture's size (or the one given, 1..3), then the quality (1..100). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KirinoSizeStepsTest {

    private static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y += 8) for (int x = 0; x < w; x++) b.setPixel(x, y, Color.rgb(x % 256, y % 256, 90));
        return b;
    }

    private static Bitmap compress(Bitmap source, int quality, int inSampleSize) {
        return (Bitmap) Kirino.with(RuntimeEnvironment.getApplication()).load(source).quality(quality)
                .inSampleSize(inSampleSize).asBitmap().build().startSync();
    }

    private static byte[] compressBytes(Bitmap source, int quality) {
        return (byte[]) Kirino.with(RuntimeEnvironment.getApplication()).load(source).quality(quality).build().startSync();
    }

    @Test
    public void sampleSizeFollowsTheLongSide() {
        // 4:3 under 1664 px: kept; from 1664 px: halved
        assertEquals(1200, compress(picture(1200, 900), 60, 0).getWidth());
        assertEquals(1000, compress(picture(2000, 1500), 60, 0).getWidth());
        // a sample size given from 1 to 3 is taken as it is; others leave the size to the picture
        assertEquals(600, compress(picture(1200, 900), 60, 2).getWidth());
        assertEquals(1200, compress(picture(1200, 900), 60, 4).getWidth());
    }

    @Test
    public void qualityStepsOutsideOneToHundredKeepTheDefault() {
        Bitmap source = picture(800, 600);
        int low = compressBytes(source, 10).length;
        int high = compressBytes(source, 95).length;
        assertTrue("quality 10 gives fewer bytes than 95", low < high);
        // 0 and 101 are ignored: the default quality 60 stays
        assertEquals(compressBytes(source, 60).length, compressBytes(source, 101).length);
        assertEquals(compressBytes(source, 60).length, compressBytes(source, 0).length);
    }
}
