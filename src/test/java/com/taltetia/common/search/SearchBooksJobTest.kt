package com.taltetia.common.search

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.fenledex.jj.R
import com.fenledex.jj.act.BookDetailNewNewActivity
import com.fenledex.jj.widget.GuideView
import com.google.gson.JsonObject
import com.jj.o5wang.AppSounds
import com.jj.o5wang.live.UiWalker
import com.taltetia.common.TalSession
import com.taltetia.common.book.ui.Collection2Activity
import com.taltetia.common.exercisebook.ui.ExerciseBookHomeActivity
import com.taltetia.common.guide.GuideLayoutTestActivity
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.common.search.adapter.SearchResult2Adapter
import com.taltetia.common.search.ui.Search2Activity
import com.taltetia.common.video.VideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Search of the other version: by the words of a book's name or by its ISBN; an empty input asks for a name. */
@RunWith(RobolectricTestRunner::class)
class SearchBooksJobTest {
    private val ui = UiWalker()

    @After
    fun end() {
        ui.destroy()
        TalSession.end()
    }

    private fun found(vararg books: String) = ui.waitFor {
        val list = ui.view<RecyclerView>(ui.id("homework_search_rv_search_result"))
        assertEquals(books.toList(), (list.adapter as SearchResult2Adapter?)?.datas?.map { it.bookname })
    }

    /** The search button takes a tap only 500 ms of wall-clock time after the last one it took (ClickThrottler). */
    private fun search() {
        Thread.sleep(500)
        ui.tap("homework_search_toolbar_tv_search")
    }

    @Test
    fun searchByNameAndIsbn() {
        TalSession.start()
        ui.launch(Search2Activity::class.java)
        ui.tap("homework_search_toolbar_tv_search")
        assertEquals("请输入书名!", ShadowToast.getTextOfLatestToast())

        ui.type("homework_search_toolbar_et", "三年级 数学")
        search()
        found("数学同步练习 三年级", "数学 三年级上册 同步练习")

        ui.type("homework_search_toolbar_et", "9787107000034")
        search()
        found("英语 四年级下册 同步练习")

    }

    /** A book the search lists opens on its page, and collecting it there stores it for the user (one book table). */
    @Test
    fun foundBookOpensAndIsCollected() {
        val server = TalSession.start("parent")
        UserManager.getInstance().getUser(null) // the app fetches its user (and child) first
        ui.waitFor { assertTrue(UserManager.getInstance().uid > 0) }
        ui.launch(Search2Activity::class.java)
        ui.type("homework_search_toolbar_et", "9787107000027")
        ui.run(1000) // the suggestions for the typed words show; the search closes them
        search()
        found("语文课时练 四年级", "语文 三年级上册 课时作业")
        val name = "语文 三年级上册 课时作业"
        ui.tap({ row(name) }, name)
        val detail = ui.waitFor { ui.top() as BookDetailNewNewActivity }
        ui.waitFor { assertTrue(ui.texts(detail.window.decorView).toString(), ui.texts(detail.window.decorView).contains(name)) }
        ui.tap("tv_new_collect", 2000)
        ui.waitFor { assertTrue(server.store().table("book_collections").any { it["onlyid"].asString == "ob102" }) }
        // the user's book list holds it
        val list = ui.launch(Collection2Activity::class.java)
        ui.waitFor { assertTrue(ui.texts(list.window.decorView).toString(), ui.texts(list.window.decorView).contains(name)) }
    }

    /** A question's video (its video_url at the server) opens in the player, which leaves preparing and plays. */
    @Test
    fun questionVideoPlays() {
        val server = TalSession.start()
        val app = RuntimeEnvironment.getApplication()
        AppSounds.register(app)
        ui.launch(Intent(app, VideoPlayerActivity::class.java).putExtra(VideoPlayerActivity.KEY_URL, server.url() + "/files/video/t1.mp4"))
        ui.waitFor { assertEquals(Jzvd.STATE_PLAYING, (ui.view("videp_player") as Jzvd).state) }
    }

    /**
     * The exercise books' first-use guide, over the screen, is walked by its pictures' words (下一步, 上一步 again, 下一步,
     * 确定); then 科目 takes a touch and opens the subjects, on the current one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun exerciseBookGuideThenSubject() {
        val server = TalSession.start("parent")
        UserManager.getInstance().getUser(null)
        ui.waitFor { assertTrue(UserManager.getInstance().uid > 0) }
        for (book in listOf("5001", "ob101")) server.store().table("book_collections")
            .add(JsonObject().apply { addProperty("uid", UserManager.getInstance().uid); addProperty("onlyid", book); addProperty("addtime", 1765000200) })
        val app = RuntimeEnvironment.getApplication()
        ui.launch(Intent(app, ExerciseBookHomeActivity::class.java).putExtra("subject_id", 2))
        guideTouch(R.drawable.exercise_book_home_next_step)
        guideTouch(R.drawable.exercise_book_home_prev_step)
        guideTouch(R.drawable.exercise_book_home_next_step)
        guideTouch(R.drawable.exercise_book_home_ok)
        ui.touch("数学")
        ui.waitFor { assertTrue(ui.texts().toString(), ui.texts().containsAll(listOf("语文", "数学", "英语"))) }
        // they open with the current subject chosen: 确定 without another choice keeps 数学 (subject 2)
        ui.tap("setting_subject_dialog_tv_ok")
        assertEquals("您选择了数学", ShadowToast.getTextOfLatestToast())
    }

    /** The guide's test screen shows the home guide over it: its first page's title. */
    @Test
    fun guideTestScreenShowsTheHomeGuide() {
        TalSession.start()
        val screen = ui.launch(GuideLayoutTestActivity::class.java)
        ui.waitFor { assertTrue(ui.texts(screen.window.decorView).contains("Hi ~ 一起来了解作业精灵的扫码搜书功能吧！")) }
    }

    /** A touch on the guide's picture drawn from [drawable] (a word drawn in, at least two colours), where it shows. */
    private fun guideTouch(drawable: Int) {
        val picture = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, drawable)
        assertTrue((0 until picture.width).map { picture.getPixel(it, picture.height / 2) }.distinct().size > 1)
        val decor = ui.top().window.decorView as ViewGroup
        val at = ui.waitFor {
            val guide = (0 until decor.childCount).map { decor.getChildAt(it) }.last { it is GuideView && it.isShown }
            guide.draw(Canvas(Bitmap.createBitmap(guide.width, guide.height, Bitmap.Config.ARGB_8888)))
            fun <T> field(name: String) = GuideView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(guide) as List<T>
            field<RectF>("mImageRects")[field<GuideView.ImageViewParams>("mImages").indexOfFirst { it.bitmap.sameAs(picture) }]
        }
        val t = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0))
        ui.run(1000)
    }

    private fun row(name: String): View {
        val list = ui.view<RecyclerView>(ui.id("homework_search_rv_search_result"))
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        return rows.firstOrNull { name in ui.texts(it) } ?: throw AssertionError("${rows.map { ui.texts(it) }} ${list.height}")
    }
}
