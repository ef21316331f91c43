/*
 * Converts between SearchHistoryInfo and SearchHistory rows and runs each DAO call inside
 * runSafely. update keeps one row per keyword by deleting earlier rows with that keyword before
 * inserting a new one, which also gives the keyword the newest id. query(count) reverses the table
 * and takes the first count rows, so the latest searches come first when rows come back in id
 * order.
 */
package com.taltetia.common.room.search_history

import com.fenledex.jj.db.searchhistory.SearchHistoryInfo
import com.taltetia.kt.utils.runSafely

object SearchHistoryHelperWrapper {
    private fun searchHistoryDao(): SearchHistoryDao {
        return SearchHistoryRoomDatabase.getInstance().searchHistoryDao()
    }

    fun update(searchKey: String, bookname: String?, onlyid: String?) {
        runSafely {
            // Deleting first prevents duplicate keyword rows; the null id makes the new row get a
            // fresh generated id.
            searchHistoryDao().deleteByKeyword(searchKey)
            searchHistoryDao().insert(
                SearchHistory(
                    id = null,
                    keyWord = searchKey,
                    bookname = bookname,
                    onlyid = onlyid
                )
            )
        }
    }

    fun insert(info: SearchHistoryInfo) {
        runSafely { searchHistoryDao().insert(info.map()) }
    }

    /**
     * 通过关键词查询
     */
    fun query(searchKey: String): SearchHistoryInfo? {
        var searchHistoryInfo: SearchHistoryInfo? = null
        // Only the first match is mapped; the result is null when the keyword has no row.
        runSafely {
            searchHistoryDao().query(searchKey).firstOrNull()?.let { req ->
                searchHistoryInfo = req.map()
            }
        }
        return searchHistoryInfo
    }

    fun query(count: Int): MutableList<SearchHistoryInfo> {
        val list = mutableListOf<SearchHistoryInfo>()
        runSafely {
            // asReversed is a view, not a copy. Example: ids 1 to 5 with count 3 give 5, 4, 3; a
            // count of 0 gives an empty list.
            searchHistoryDao().queryAll().asReversed().take(count).forEach { req ->
                list.add(req.map())
            }
        }
        return list
    }

    fun delete(info: SearchHistoryInfo) {
        runSafely {
            searchHistoryDao().delete(info.map())
        }
    }

    fun delete(id: Long) {
        runSafely {
            searchHistoryDao().deleteById(id)
        }
    }

    fun deleteAll() {
        runSafely {
            searchHistoryDao().deleteAll()
        }
    }


    private fun SearchHistory.map(): SearchHistoryInfo {
        return SearchHistoryInfo().apply {
            id = this@map.id
            keyWord = this@map.keyWord
            bookname = this@map.bookname
            onlyid = this@map.onlyid
        }
    }

    /**
     * The id is kept, so delete can match the row by primary key and insert will use that id.
     */
    private fun SearchHistoryInfo.map(): SearchHistory {
        return SearchHistory().apply {
            id = this@map.id
            keyWord = this@map.keyWord
            bookname = this@map.bookname
            onlyid = this@map.onlyid
        }
    }
}
