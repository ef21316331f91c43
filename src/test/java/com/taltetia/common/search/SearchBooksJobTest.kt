package com.taltetia.common.search

import androidx.recyclerview.widget.RecyclerView
import com.jj.o5wang.live.UiWalker
import com.taltetia.common.TalSession
import com.taltetia.common.search.adapter.SearchResult2Adapter
import com.taltetia.common.search.ui.Search2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        found("数学 三年级上册 同步练习")

        ui.type("homework_search_toolbar_et", "9787107000034")
        search()
        found("英语 四年级下册 同步练习")
    }
}
