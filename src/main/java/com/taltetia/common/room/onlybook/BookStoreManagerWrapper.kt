/*
 * Saves and reloads lists of bean OnlyBook objects in a Room table, grouped by bid and uid, and
 * copies fields through the private map helpers. Every call goes through runSafely and the
 * nullable DAO. When the database cannot be opened, each write does nothing and each load returns
 * an empty list.
 */
package com.taltetia.common.room.onlybook

import com.fenledex.jj.bean.onlybook.OnlyBook as BeanOnlyBook
import com.taltetia.kt.utils.runSafely

object BookStoreManagerWrapper {

    /**
     * Catches any Throwable from opening the database and yields null. It is evaluated again on
     * every access.
     */
    private val onlyBookDao
        get() = try {
            OnlyBookRoomDatabase.getInstance().onlyBookDao()
        } catch (throwable: Throwable) {
            null
        }

    fun clearDatabase() {
        runSafely { onlyBookDao?.deleteAll() }
    }

    fun addBooksToDatabase(books: List<BeanOnlyBook>?, bid: Int, uid: Int, needClear: Boolean) {
        runSafely {
            // With needClear, rows for this bid and uid are deleted one by one before the new list
            // goes in. This deletion still runs when books is null.
            if (needClear) {
                onlyBookDao?.query(bid, uid)?.forEach {
                    onlyBookDao?.delete(it)
                }
            }

            // Overwrites bid on the caller's own objects so the inserted rows match later queries
            // by bid. Each book keeps the uid it already carries.
            books?.forEach {
                it.bid = bid
            }

            onlyBookDao?.run {
                books?.forEach {
                    insert(it.map)
                }
            }
        }
    }

    fun loadBooksFromDatabase(bid: Int, uid: Int): List<BeanOnlyBook> {
        return mutableListOf<BeanOnlyBook>().apply {
            runSafely {
                onlyBookDao?.query(bid, uid)?.forEach {
                    add(it.map())
                }
            }
        }
    }

    fun deleteBookFromDatabase(onlyId: String, bid: Int, uid: Int) {
        runSafely {
            onlyBookDao?.delete(onlyId, bid, uid)
        }
    }

    fun updateBookAddTimeFromDatabase(onlyId: String, bid: Int, uid: Int) {
        runSafely {
            onlyBookDao?.query(onlyId, bid, uid)?.firstOrNull()?.apply {
                // Only the first matching row is changed. The time is stored in whole seconds, so
                // 12_345 ms becomes 12.
                addtime = System.currentTimeMillis() / 1000
                onlyBookDao?.update(this)
            }
        }
    }

    private val BeanOnlyBook.map
        get() = OnlyBook().also {
            it.id = this.id
            it.bookname = this.bookname
            it.cover = this.cover
            it.grade_name = this.grade_name
            it.grade_id = this.grade_id
            it.onlyid = this.onlyid
            it.addtime = this.addtime
            it.sort_id = this.sort_id
            it.subject_id = this.subject_id
            it.subject_name = this.subject_name
            it.changetime = this.changetime
            it.bid = this.bid
            it.uid = this.uid
        }

    private fun OnlyBook.map() = BeanOnlyBook().also {
        it.id = this.id
        it.bookname = this.bookname
        it.cover = this.cover
        it.grade_name = this.grade_name
        it.grade_id = this.grade_id
        it.onlyid = this.onlyid
        it.addtime = this.addtime
        it.sort_id = this.sort_id
        it.subject_id = this.subject_id
        it.subject_name = this.subject_name
        it.changetime = this.changetime
        it.bid = this.bid
        it.uid = this.uid
    }
}
