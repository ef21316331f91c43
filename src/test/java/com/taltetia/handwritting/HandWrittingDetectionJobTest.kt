package com.taltetia.handwritting

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.fenledex.jj.R
import com.jj.o5wang.live.UiWalker
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The handwriting test screen: what is written is drawn into the picture that goes to the detector. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandWrittingDetectionJobTest {

    private val ui = UiWalker()

    @After
    fun tearDown() = ui.destroy()

    /** A flat stroke (a minus sign) has no height: its picture still shows the stroke. */
    @Test
    fun flatStrokeIsDrawnIntoTheDetectionPicture() {
        val view = ui.launch(HandWrittingTestActivity::class.java).findViewById<HandWrittingView3>(R.id.test_handwrittingview)
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 140f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }
        val picture = view.buildDetectionBitmap()
        assertTrue((0 until picture.width).any { x -> (0 until picture.height).any { y -> Color.red(picture.getPixel(x, y)) < 64 } })
    }
}
