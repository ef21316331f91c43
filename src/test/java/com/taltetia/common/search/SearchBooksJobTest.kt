package com.taltetia.common.search

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.fenledex.jj.act.BookDetailNewNewActivity
import com.jj.o5wang.AppSounds
import com.jj.o5wang.live.UiWalker
import com.taltetia.common.TalSession
import com.taltetia.common.book.ui.Collection2Activity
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

    private fun row(name: String): View {
        val list = ui.view<RecyclerView>(ui.id("homework_search_rv_search_result"))
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        return rows.firstOrNull { name in ui.texts(it) } ?: throw AssertionError("${rows.map { ui.texts(it) }} ${list.height}")
    }
}
