package com.taltetia.zyjl.kotlin.learning_forest

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenledex.jj.R
import com.taltetia.common.TalUiTestBase
import com.taltetia.zyjl.kotlin.audio.AudioManager
import com.taltetia.zyjl.kotlin.audio.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The learning forest: its camera opens; the homework photos are uploaded and handed in, the check page waits for the
 * result (pending until the hand-in reward is claimed), shows the photo as the server answers it and the reward for
 * handing in is claimed once.
 */
@RunWith(RobolectricTestRunner::class)
class LearningForestJobUiTest : TalUiTestBase() {

    /** The screens share the homework photos in a static list, which outlives a test. */
    @Before
    fun noPhotosYet() = LearningForestConfig.cleanFHomeworkInfos()

    @Test
    fun cameraThenHandInAndClaimReward() {
        parentWithChild()
        open(LearningForestCamera2Activity::class.java)
        ui.waitFor { assertEquals("预览", text(R.id.camera_homework_tv_preview)) }
        val photo = File(app.cacheDir, "page1.jpg")
        photo.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        LearningForestConfig.addHomework(0, photo.absolutePath)
        open(LearningForestPhotoPreview2Activity::class.java)
        ui.tap(R.id.help_homework_photo_preview_tv_upload_homework, 0)
        ui.waitFor { assertTrue(ui.top() is LearningForestCheckActivity) }
        // the hand-in stays pending, its card shown through the page's further polls, until its reward is claimed
        ui.waitFor { assertEquals("知识币 +10", ui.view<TextView>(R.id.learning_forest_check_v_dialog_center_dialog1_tv_coin).text.toString()) }
        ui.run(5000)
        assertTrue(ui.view<View>(R.id.learning_forest_check_v_dialog_center_dialog1).isShown)
        ui.tap(R.id.learning_forest_check_v_dialog_center_dialog1_tv_commit)
        ui.waitFor { assertEquals(1, table("tal_forest_rewards").first { it["type"].asString == "1" }["claimed"].asInt) }
        assertEquals(1, table("tal_forest").single()["img"].asString.split("|").size)
        // the checked result replaces the local photo: the page shows the handed-in photo from the server's URL
        ui.waitFor { assertEquals("已批改", text(R.id.learning_forest_check_toolbar_tv_title)) }
        ui.waitFor { assertNotNull(ui.view<ImageView>(R.id.item_vp_learning_forest_check_iv_photo).drawable) }
    }

    /** Two blurred shots, each kept through the camera's notice: both reach the preview. */
    @Test
    fun twoNoticedShotsBothReachThePreview() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        open(LearningForestCamera2Activity::class.java)
        for (count in 1..2) {
            afterThrottle()
            ui.tap(R.id.camera_homework_iv_takePhoto)
            ui.tap(R.id.preview_photo_tv_continue)
            ui.waitFor { assertEquals("$count", text(R.id.camera_homework_tv_photo_count)) }
        }
        afterThrottle()
        ui.tap(R.id.camera_homework_tv_preview)
        ui.waitFor { assertEquals("/2", text(R.id.help_homework_photo_preview_toolbar_tv_photo_count)) }
    }

    /** Retaking from the preview opens the camera over the photos already taken, which stay to be handed in. */
    @Test
    fun retakeFromPreviewKeepsThePhotos() {
        LearningForestConfig.addHomework(0, File(app.cacheDir, "page1.jpg").absolutePath)
        open(LearningForestPhotoPreview2Activity::class.java)
        ui.tap(R.id.help_homework_photo_preview_tv_open_camera)
        ui.waitFor { assertTrue(ui.top() is LearningForestCameraActivity) }
        assertEquals(1, LearningForestConfig.fHomeworkPhotos.size)
    }

    /** The check page's sounds, released as a visit ends, play again on the next visit. */
    @Test
    fun soundsPlayAgainOnTheNextVisit() {
        repeat(2) {
            open(LearningForestCheckActivity::class.java) { putExtra("waitfor", 20) }
            AudioManager.playSearchingAudio()
            val pool = SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(null) as SoundPool?
            assertTrue("visit ${it + 1}", pool != null && shadowOf(pool).wasResourcePlayed(R.raw.learning_forest_search))
            ui.destroy()
        }
    }
}
