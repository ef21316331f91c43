/*
 * Keeps book browse records for each user and child in memory and saves them as JSON in MMKV. Each
 * new record takes its values from currentOnlyId and currentBookCover, so callers set those first.
 * Every change is written back and announced with BookBrowseRecordChanged. A revisit only sets
 * orderTimestamp, which becomes the sort timestamp on the first load of a later day, so the order
 * from allBrowse stays the same within a day.
 */
package com.taltetia.common.homework.utils

import com.google.gson.reflect.TypeToken
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.parse
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.ev.BookBrowseRecordChanged
import com.fenledex.jj.util.DateUtil
import com.taltetia.common.parent.utils.UserManager

object BookBrowseRecorder {

    var pendingShowBookBrowseRecord: BookBrowseRecord? = null

    /**
     * Copied into every record built by addRecord or updateRecord.
     */
    var currentBookCover = ""
    var currentOnlyId = ""
    private var orderDate = ""

    private val books = mutableListOf<BookBrowseRecord>()

    /**
     * Loads on first access, for the user and child current at that moment.
     */
    init {
        loadMMKV()
    }

    fun allBrowse(): List<BookBrowseRecord> {
        // Returns a sorted copy of the list, newest timestamp first.
        return books.toList().sortedByDescending { it.timestamp }
    }

    fun updateBookCover(onlyId: String, bookCover: String) {
        Logger.d("updateBookCover:onlyId=$onlyId,bookCover=$bookCover")
        // Only an empty cover is filled; otherwise nothing is saved or announced.
        val record = books.find { it.onlyid == onlyId } ?: return
        if (record.bookcover.isEmpty()) {
            record.bookcover = bookCover
            Logger.d("updateBookCover:确认更新!")
            flushMMKV()
            EventBusHelper.send(BookBrowseRecordChanged())
        }
    }

    fun updateRecord(
        bookname: String,
        bookid: Int,
        bookid2: String,
        booksubid: String,
        typeid: Int,
        page: Int,
        pageIndex: Int,
    ) {
        // Built only so indexOf can find an equal existing entry; an unknown record is ignored
        // here.
        val record = BookBrowseRecord(
            currentOnlyId,
            bookname,
            bookid,
            bookid2,
            booksubid,
            typeid,
            currentBookCover,
            page,
            pageIndex,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        val pos = books.indexOf(record)
        if (pos < 0) {
            return
        }
        Logger.d("BookBrowseRecorder.updateRecord exist")
        val oldRecord = books[pos]
        oldRecord.bookname = bookname
        oldRecord.bookid = bookid
        oldRecord.bookid2 = bookid2
        oldRecord.booksubid = booksubid
        oldRecord.typeid = typeid
        oldRecord.orderTimestamp = System.currentTimeMillis()
        flushMMKV()
        EventBusHelper.send(BookBrowseRecordChanged())
    }

    fun addRecord(
        bookname: String,
        bookid: Int,
        bookid2: String,
        booksubid: String,
        typeid: Int,
        page: Int,
        pageIndex: Int
    ) {
        val record = BookBrowseRecord(
            currentOnlyId,
            bookname,
            bookid,
            bookid2,
            booksubid,
            typeid,
            currentBookCover,
            page,
            pageIndex,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        // An equal entry is updated in place and keeps its page and pageIndex; otherwise the new
        // record is appended.
        val pos = books.indexOf(record)
        if (pos >= 0) {
            val oldRecord = books[pos]
            oldRecord.orderTimestamp = System.currentTimeMillis()
            oldRecord.bookname = bookname
            oldRecord.bookid = bookid
            oldRecord.bookid2 = bookid2
            oldRecord.booksubid = booksubid
            oldRecord.typeid = typeid
        } else {
            books.add(record)
        }
        flushMMKV()
        EventBusHelper.send(BookBrowseRecordChanged())
    }

    private fun flushMMKV() {
        // Keeps one list per uid and child bid, with -1 when no child is selected.
        val key = "book_browses@${UserManager.getInstance().uid}@${UserManager.getInstance().child?.bid ?: -1}"
        ConfigHelper.mmkv()?.encode(key, books.json())
    }

    private fun loadMMKV() {
        // Cleared first so a previous user's records never remain when the new key has no data.
        books.clear()
        val key = "book_browses@${UserManager.getInstance().uid}@${UserManager.getInstance().child?.bid ?: -1}"
        val content = ConfigHelper.mmkv()?.decodeString(key, "") ?: ""
        if (content.isEmpty()) return
        val type = object : TypeToken<List<BookBrowseRecord>>() {}.type
        (content.parse(type) as? List<BookBrowseRecord>)?.also {
            books.addAll(it)

            books.forEach {
                Logger.d("BookBrowseRecorder.loadMMKV:${it.bookid}-${it.timestamp}/${it.orderTimestamp}")
            }

            // On the first load of a new day, pending order timestamps become the sort timestamps
            val orderKey = "ORDER@${key}"
            if (orderDate.isEmpty()) {
                // Storage is read only while the cached date is empty.
                orderDate = ConfigHelper.get {
                    decodeString(orderKey, "")
                } ?: ""
            }
            val currDate = DateUtil.getSimpleDate2()
            // Example: a record with timestamp 1000 and orderTimestamp 5000 ends with timestamp
            // 5000 and orderTimestamp 0; entries with orderTimestamp 0 keep their timestamp.
            if (orderDate != currDate) {
                orderDate = currDate
                books.forEach {
                    if (it.orderTimestamp > 0) {
                        it.timestamp = it.orderTimestamp
                        it.orderTimestamp = 0
                    }
                }
                ConfigHelper.edit {
                    encode(orderKey, orderDate)
                }
                flushMMKV()
            }

        }
    }

    fun clear() {
        books.clear()
        flushMMKV()
        EventBusHelper.send(BookBrowseRecordChanged())
    }

    fun onUserOrChildChanged() {
        // Needed after a switch, since each flush builds the key again and would otherwise write
        // the old list under the new key.
        loadMMKV()
    }
}
