package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** The draw feed ad's request, against the ad SDK's stand-in (every request ends in its onError). */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoExpressDrawFeedADTest {

    @Test
    public void aFailedRequestTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] failed = {false};
        new ToutiaoExpressDrawFeedAD().loadAD(activity, new FrameLayout(activity), new ToutiaoSpecialADListener() {
            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue("onAdFailed after the request failed", failed[0]);
    }
}
