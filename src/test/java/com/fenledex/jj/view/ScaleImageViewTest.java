package com.fenledex.jj.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScaleImageViewTest {

    /** In landscape the view takes the height of the image fitted to its width, also for an image set before layout. */
    @Test
    public void aLandscapeImageSetBeforeLayoutSizesTheViewOnceLaidOut() {
        ScaleImageView view = new ScaleImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPort(false);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 0);
        assertEquals(200, view.getLayoutParams().height);
    }
}
