package com.jj.common.widget.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The gradient's direction: a given angle turns it. */
@RunWith(RobolectricTestRunner.class)
public class ShapeBuilderTest {

    @Test
    public void gradientAngleSetsTheOrientation() {
        GradientDrawable drawable = (GradientDrawable) DrawableFactory.rectangle()
                .gradientColor(Color.RED, Color.BLUE).gradientAngle(90).build();
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, drawable.getOrientation());
    }
}
