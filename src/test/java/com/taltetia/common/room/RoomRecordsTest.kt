package com.taltetia.common.room

import com.fenledex.jj.bean.bookdetail.ReadingRecord
import com.fenledex.jj.bean.onlybook.OnlyBook
import com.fenledex.jj.db.searchhistory.SearchHistoryInfo
import com.fenledex.jj.httpcache2.CacheEntry
import com.taltetia.common.room.book_record.BookPageManagerWrapper
import com.taltetia.common.room.http_cache.DatabaseCacheProviderWrapper
import com.taltetia.common.room.onlybook.BookStoreManagerWrapper
import com.taltetia.common.room.reading_record.ReadingRecorderWrapper
import com.taltetia.common.room.search_history.SearchHistoryHelperWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The local databases (room) as the app keeps and reads its records through their wrappers, on Robolectric's SQLite:
 * book records, the HTTP cache, collected books, reading records and search history (reading history has its own
 * test, ReadingHistoryProviderTest).
 */
@RunWith(RobolectricTestRunner::class)
class RoomRecordsTest {

    @Test
    fun bookRecordsKeepOnePagePerBookAndFunctionAndTheLastBookIsTheNewest() {
        BookPageManagerWrapper.saveDiandu(1, 10, 3, 4)
        Thread.sleep(2)
        BookPageManagerWrapper.saveDiandu(2, 20, 1, 1)
        BookPageManagerWrapper.saveGendu(1, 10, 7, 8)
        Thread.sleep(2)
        BookPageManagerWrapper.saveDiandu(1, 10, 5, 6)
        val diandu = BookPageManagerWrapper.query(1, 10, 0)!!
        assertEquals(listOf(5, 6), listOf(diandu.chapterId, diandu.pageIndex))
        assertEquals(7, BookPageManagerWrapper.query(1, 10, 1)!!.chapterId)
        assertNull(BookPageManagerWrapper.query(1, 11, 0))
        assertEquals(1, BookPageManagerWrapper.lastBook(0)!!.bookId)
        assertEquals(1, BookPageManagerWrapper.lastBook(1)!!.bookId)
        assertNull(BookPageManagerWrapper.lastBook(2))
    }

    @Test
    fun httpCacheIsKeptUpdatedAndDeletedByKey() {
        DatabaseCacheProviderWrapper.clearCache()
        DatabaseCacheProviderWrapper.addCache("a", entry("a", "1"))
        DatabaseCacheProviderWrapper.updateCache("a", entry("a", "2"))
        DatabaseCacheProviderWrapper.updateCache("b", entry("b", "3"))
        assertEquals("2", DatabaseCacheProviderWrapper.getCache("a")!!.response)
        assertEquals(2, DatabaseCacheProviderWrapper.getCaches().size)
        DatabaseCacheProviderWrapper.deleteCache("a")
        assertNull(DatabaseCacheProviderWrapper.getCache("a"))
        assertEquals(listOf("b"), DatabaseCacheProviderWrapper.getCaches().map { it.key })
    }

    @Test
    fun collectedBooksAreKeptPerChild() {
        BookStoreManagerWrapper.clearDatabase()
        BookStoreManagerWrapper.addBooksToDatabase(listOf(book("x"), book("y")), 5001, 0, false)
        BookStoreManagerWrapper.addBooksToDatabase(listOf(book("z")), 5002, 0, false)
        assertEquals(listOf("x", "y"), BookStoreManagerWrapper.loadBooksFromDatabase(5001, 0).map { it.onlyid })
        // a reload replaces the child's books; the other child's stay
        BookStoreManagerWrapper.addBooksToDatabase(listOf(book("w")), 5001, 0, true)
        assertEquals(listOf("w"), BookStoreManagerWrapper.loadBooksFromDatabase(5001, 0).map { it.onlyid })
        BookStoreManagerWrapper.updateBookAddTimeFromDatabase("z", 5002, 0)
        assertTrue(BookStoreManagerWrapper.loadBooksFromDatabase(5002, 0).single().addtime > 0)
        BookStoreManagerWrapper.deleteBookFromDatabase("z", 5002, 0)
        assertEquals(0, BookStoreManagerWrapper.loadBooksFromDatabase(5002, 0).size)
        assertEquals(0, BookStoreManagerWrapper.loadBooksFromDatabase(5003, 0).size)
    }

    @Test
    fun readingRecordsKeepTheLastPlacePerBookAndAnswerType() {
        ReadingRecorderWrapper.insertOrReplace(record("o1", 1, 0, 3))
        ReadingRecorderWrapper.insertOrReplace(record("o1", 1, 1, 9))
        ReadingRecorderWrapper.insertOrReplace(record("o1", 1, 0, 5))
        assertEquals(5, ReadingRecorderWrapper.query(0, "o1", 1, 0)!!.index)
        assertEquals(9, ReadingRecorderWrapper.query(0, "o1", 1, 1)!!.index)
        // the latest kept record of the book is the one read last
        assertEquals(5, ReadingRecorderWrapper.lastedReadingRecord("o1")!!.index)
        assertNull(ReadingRecorderWrapper.lastedReadingRecord("o2"))
    }

    @Test
    fun aRecordReadBackAndSavedAgainIsTheNewest() {
        ReadingRecorderWrapper.insertOrReplace(record("o3", 1, 0, 3))
        ReadingRecorderWrapper.insertOrReplace(record("o3", 2, 0, 7))
        val first = ReadingRecorderWrapper.query(0, "o3", 1, 0)!!
        first.index = 4
        ReadingRecorderWrapper.insertOrReplace(first)
        assertEquals(listOf(1, 4), ReadingRecorderWrapper.lastedReadingRecord("o3")!!.let { listOf(it.bookid, it.index) })
    }

    @Test
    fun searchHistoryKeepsEachKeywordOnceNewestFirst() {
        SearchHistoryHelperWrapper.deleteAll()
        SearchHistoryHelperWrapper.update("math", "Math 3", "m3")
        SearchHistoryHelperWrapper.update("english", null, null)
        SearchHistoryHelperWrapper.update("math", "Math 4", "m4")
        assertEquals(listOf("math", "english"), SearchHistoryHelperWrapper.query(10).map { it.keyWord })
        assertEquals("m4", SearchHistoryHelperWrapper.query("math")!!.onlyid)
        assertEquals(1, SearchHistoryHelperWrapper.query(1).size)
        SearchHistoryHelperWrapper.delete(SearchHistoryHelperWrapper.query("english")!!.id)
        assertEquals(listOf("math"), SearchHistoryHelperWrapper.query(10).map { it.keyWord })
    }

    private fun entry(key: String, response: String) = CacheEntry().apply {
        this.key = key
        this.response = response
        cacheTime = System.currentTimeMillis()
    }

    private fun book(onlyid: String) = OnlyBook().apply {
        this.onlyid = onlyid
        bookname = "Book $onlyid"
    }

    private fun record(onlyid: String, bookid: Int, answerType: Int, index: Int) = ReadingRecord().apply {
        this.onlyid = onlyid
        this.bookid = bookid
        this.answerType = answerType
        this.index = index
    }
}
