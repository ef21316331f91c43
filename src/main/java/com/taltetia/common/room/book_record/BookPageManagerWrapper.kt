/*
 * Reads and writes reading-progress rows through the Room DAO, keyed by book, sub-book and
 * funType: saveDiandu uses funType 0, saveGendu 1 and saveTingxie 2. Each save looks up the
 * matching row and either updates it in place with a fresh timestamp or inserts a new one. Reads
 * convert the Room entity into the app's bookdetail BookRecord bean. All DAO work runs inside
 * runSafely or runSafelyV2.
 */
package com.taltetia.common.room.book_record

import com.taltetia.kt.utils.runSafely
import com.taltetia.kt.utils.runSafelyV2

object BookPageManagerWrapper {

    /**
     * Fetches the singleton database on each call, so the wrapper keeps no DAO reference of its
     * own.
     */
    private fun dao(): BookRecordDao {
        val instance = BookRecordRoomDatabase.getInstance()
        return instance.bookRecordDao()
    }

    fun saveDiandu(bookid: Int, subbookid: Int, chapterId: Int, pageIndex: Int) {
        runSafely {
            // Only the first match is changed; the DAO matches subbookid against the typeId
            // column.
            val bookRecord = dao().query(bookid, subbookid, 0).firstOrNull()
            if (bookRecord != null) {
                bookRecord.apply {
                    this.chapterId = chapterId
                    this.pageIndex = pageIndex
                    this.date = System.currentTimeMillis()
                }
                dao().update(bookRecord)
            } else {
                // A null id lets Room assign the key on insert.
                val record = BookRecord(
                    null,
                    bookid,
                    subbookid,
                    chapterId,
                    pageIndex,
                    0,
                    System.currentTimeMillis()
                )
                dao().insert(record)
            }
        }
    }

    /**
     * Returns the mapped row for this book, sub-book and funType, or null when no row matches.
     */
    fun query(bookid: Int, subbookid: Int, type: Int): com.fenledex.jj.bean.bookdetail.BookRecord? {
        val queryResultSet = runSafelyV2 {
            dao().query(bookid, subbookid, type).firstOrNull()?.let { map(it) }
        }
        return queryResultSet
    }

    fun saveGendu(bookid: Int, subbookid: Int, chapterId: Int, pageIndex: Int) {
        runSafely {
            val bookRecord = dao().query(bookid, subbookid, 1).firstOrNull()
            if (bookRecord != null) {
                bookRecord.apply {
                    this.chapterId = chapterId
                    this.pageIndex = pageIndex
                    this.date = System.currentTimeMillis()
                }
                dao().update(bookRecord)
            } else {
                val record = BookRecord(
                    null,
                    bookid,
                    subbookid,
                    chapterId,
                    pageIndex,
                    1,
                    System.currentTimeMillis()
                )
                dao().insert(record)
            }
        }

    }

    /**
     * Only refreshes the timestamp; chapter and page are stored as 0 on the first insert and are
     * never changed here.
     */
    fun saveTingxie(bookid: Int, subbookid: Int) {
        runSafely {
            val bookRecord = dao().query(bookid, subbookid, 2).firstOrNull()
            if (bookRecord != null) {
                bookRecord.apply {
                    this.date = System.currentTimeMillis()
                }
                dao().update(bookRecord)
            } else {
                val record =
                    BookRecord(null, bookid, subbookid, 0, 0, 2, System.currentTimeMillis())
                dao().insert(record)
            }
        }
    }

    /**
     * Returns the most recently dated row of the given funType, mapped to the bean, or null if
     * there is none.
     */
    fun lastBook(type: Int): com.fenledex.jj.bean.bookdetail.BookRecord? {
        val queryResultSet = runSafelyV2 {
            dao().lastBook(type).firstOrNull()?.let { map(it) }
        }
        return queryResultSet
    }

    /**
     * Copies every column field by field into a new bean.
     */
    private fun map(bookRecord: BookRecord): com.fenledex.jj.bean.bookdetail.BookRecord {
        return com.fenledex.jj.bean.bookdetail.BookRecord().apply {
            this.id = bookRecord.id
            this.bookId = bookRecord.bookId
            this.typeId = bookRecord.typeId
            this.chapterId = bookRecord.chapterId
            this.pageIndex = bookRecord.pageIndex
            this.funType = bookRecord.funType
            this.date = bookRecord.date
        }
    }
}
