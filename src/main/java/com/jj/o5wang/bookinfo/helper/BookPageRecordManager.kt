/*
 * Remembers the last page a user was on for a book, separately for answer mode and jiexi mode, in
 * its own MMKV store. Each key joins the mode, the book id, onlyId and the type id. Storage errors
 * are swallowed.
 */
package com.jj.o5wang.bookinfo.helper

import com.tencent.mmkv.MMKV

object BookPageRecordManager {

    /**
     * Null if the store cannot be opened. Saves then do nothing and loads return 0.
     */
    private var mmkv: MMKV? = try {
        MMKV.mmkvWithID("book_page_record")
    } catch (ignore: Throwable) {
        null
    }

    /**
     * 保存答案模式页码
     */
    fun saveAnswerPage(bookId: Int, onlyId: String = "", typeId:Int, currentItemIndex: Int) {
        // For example, bookId 12, onlyId "ab" and typeId 3 give "page[answer]_12_ab_3".
        val key = "page[answer]_${bookId}_${onlyId}_${typeId}"
        mmkv.saveInt(key, currentItemIndex)
    }

    /**
     * 加载答案模式页码
     */
    fun loadAnswerPage(bookId: Int, onlyId: String = "", typeId:Int): Int {
        val key = "page[answer]_${bookId}_${onlyId}_${typeId}"
        // Yields 0 when the store is missing or decoding throws.
        return mmkv.loadInt(key)?:0
    }

    /**
     * 保存解析模式页码
     */
    fun saveJiexiPage(bookId: Int, onlyId: String = "", typeId:Int, currentIndex: Int) {
        val key = "page[jiexi]_${bookId}_${onlyId}_${typeId}"
        mmkv.saveInt(key, currentIndex)
    }

    /**
     * 加载解析模式页码
     */
    fun loadJiexiPage(bookId: Int, onlyId: String = "", typeId:Int): Int {
        val key = "page[jiexi]_${bookId}_${onlyId}_${typeId}"
        return mmkv.loadInt(key)?:0
    }

    private fun MMKV?.saveInt(key: String, value: Int) {
        if (this == null) return
        try {
            encode(key, value)
        } catch (ignore: Throwable) {
        }
    }

    private fun MMKV?.loadInt(key: String): Int? {
        if (this == null)
            return null
        return try {
            decodeInt(key)
        } catch (ignore: Throwable) {
            null
        }
    }
}
