package com.draravik.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.fenledex.jj.app.MyApp
import com.jj.o5wang.live.UiWalker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInCamera
import standin.StandInCameraShadow
import java.io.File

/** The older camera takes the picture in front of it (the run's picture) and hands it back, compressed, to its caller. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCameraShadow::class])
class DraravikCameraJobTest {
    private val ui = UiWalker()

    @After
    fun end() {
        ui.destroy()
        StandInCamera.setImage(null)
    }

    @Test
    fun takesTheSuppliedPicture() {
        val page = File.createTempFile("page", ".png")
        val red = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        page.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        StandInCamera.setImage(page.path)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ui.launch(Intent(app, CameraActivity::class.java).putExtra("FROM_PGAE", "normal"))
        ui.tap("activity_camera_take_pictures_iv")
        ui.waitFor { assertTrue("${ShadowToast.getTextOfLatestToast()}", camera.isFinishing) }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val picture = BitmapFactory.decodeByteArray(MyApp.mGenduPicTemp, 0, MyApp.mGenduPicTemp.size)
        val centre = picture.getPixel(picture.width / 2, picture.height / 2)
        assertTrue("red picture: ${Integer.toHexString(centre)}", Color.red(centre) > 200 && Color.green(centre) < 60)
    }
}
