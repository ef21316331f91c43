package com.taltetia.common.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jj.o5wang.server.StandInServer
import com.jj.o5wang.live.UiWalker
import com.taltetia.common.TalSession
import net.braberia.camera.ext.HomeworkCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Contributing a book: its cover, CIP page and contents are photographed, uploaded and sent as one new book. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContributeBookJobTest {
    private val ui = UiWalker()

    @After
    fun end() {
        ui.destroy()
        TalSession.end()
    }

    /** Opens the camera from the screen, takes the picture and hands its result back to the screen. */
    private fun photograph(screen: Activity) {
        ui.tap("upload_book_cover_cip_tv_open_camera")
        val camera = ui.waitFor { ui.top() as HomeworkCameraActivity }
        ui.tap("camera_homework_iv_takePhoto")
        ui.waitFor { assertTrue(camera.isFinishing) }
        shadowOf(screen).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        ui.run()
    }

    /** Photographs the cover, the CIP page and the contents on [screen] and sends them: the book the server keeps. */
    private fun contribute(screen: Activity, server: StandInServer): JsonObject {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        photograph(screen)
        ui.tap("upload_book_cover_cip_toolbar_tv_next")
        ui.tap("dialog_show_cip_sample_tv_close")
        photograph(screen)
        ui.tap("upload_book_cover_cip_toolbar_tv_next")
        photograph(screen)
        ui.tap("upload_book_cover_cip_toolbar_tv_next")
        ui.view("dialog_upload_book_cover_and_cip_success_tv_close")
        return server.store().table("tal_user_books").last()
    }

    @Test
    fun coverCipAndContentsMakeANewBook() {
        val server = TalSession.start()
        val book = contribute(ui.launch(UploadBookCoverAndCIPActivity::class.java), server)
        for (part in listOf("cover", "cip", "mulu")) {
            assertTrue(part, server.store().files.containsKey(book[part].asString.substringAfter(server.url())))
        }
        assertEquals(1, server.store().table("tal_user_books").size)
    }

    /** The ISBN that the screen is opened with goes with the book. */
    @Test
    fun theBookKeepsTheIsbnItWasOpenedWith() {
        val server = TalSession.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), UploadBookCoverAndCIPActivity::class.java).putExtra("isbn", "9787107000041")
        assertEquals("9787107000041", contribute(ui.launch(intent), server)["isbn"].asString)
    }

    /** Two dark photos of the pages asked for, each sent on past the notice: each page keeps its own photo. */
    @Test
    fun eachDarkPhotoContinuedGoesToItsPage() {
        TalSession.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = ui.launch(Intent(app, UploadTargetPageHelpHomeworkCameraActivity::class.java).putExtra("bookid", 101)
            .putExtra("typeid", 1).putIntegerArrayListExtra("need_pages", arrayListOf(1, 2)))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        val pages = ui.waitFor { views(screen.window.decorView).firstNotNullOf { (it as? RecyclerView)?.adapter as? PendingUploadHomeworkPageAdapter } }
        for (n in 0..1) {
            Thread.sleep(1100) // the shutter's throttle counts real time
            ui.tap("camera_homework_iv_takePhoto")
            ui.tap("preview_photo_tv_continue") // the blank picture is dark
            ui.waitFor { assertTrue(pages.datas[n].commit) }
        }
        assertNotEquals(pages.datas[0].path, pages.datas[1].path)
    }
}
