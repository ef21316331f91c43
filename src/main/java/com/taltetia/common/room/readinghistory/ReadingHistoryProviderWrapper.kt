/*
 * Reads and writes reading history through the DAO, copying rows into ReadingHistoryInfo objects
 * and running each database step inside runSafely or runSafelyV2. The code treats each onlyid as
 * one row: only the first match is read or deleted. Saving a book that already exists deletes its
 * row and inserts it again with a freshly generated id. queryAll then reverses the rows it gets
 * back, so when they arrive in id order the most recently saved book comes first.
 */
package com.taltetia.common.room.readinghistory

import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo
import com.taltetia.kt.utils.runSafely
import com.taltetia.kt.utils.runSafelyV2

object ReadingHistoryProviderWrapper {
    private fun readingHistoryDao(): ReadingHistoryDao {
        return ReadingHistoryRoomDatabase.getInstance().readingHistoryDao()
    }

    fun delete(onlyid: String) {
        runSafely {
            val list = readingHistoryDao().query(onlyid)
            if (!list.isNullOrEmpty()) {
                readingHistoryDao().delete(list[0])
            }
        }
    }

    fun clear() {
        runSafely { readingHistoryDao().deleteAll() }
    }

    fun query(onlyid: String): ReadingHistoryInfo? {
        var historyInfo: ReadingHistoryInfo? = null
        // historyInfo is assigned inside the block, and the value the block returns is not used
        // here; the result stays null when no row matches.
        runSafelyV2 {
            val list = readingHistoryDao().query(onlyid)
            if (!list.isNullOrEmpty()) {
                val data = list[0]
                historyInfo = ReadingHistoryInfo().apply {
                    id = data.id
                    date = data.date
                    this.onlyid = onlyid
                    bookname = data.bookname
                    count = data.count
                }
                data
            } else {
                null
            }
        }

        return historyInfo
    }

    fun queryAll(): MutableList<ReadingHistoryInfo> {
        val list = mutableListOf<ReadingHistoryInfo>()
        runSafely {
            // reversed() builds a new list. Example: rows with ids 3, 7 and 9 come out as 9, 7, 3.
            for (req in readingHistoryDao().queryAll().reversed()) {
                ReadingHistoryInfo().apply {
                    id = req.id
                    date = req.date
                    this.onlyid = req.onlyid
                    bookname = req.bookname
                    count = req.count

                    list.add(this)
                }
            }
        }

        return list
    }

    fun saveInternal(bookname: String, onlyid: String) {
        runSafely {
            var data: ReadingHistory? = null
            val readingHistoryList = readingHistoryDao().query(onlyid)
            // A book that has not been saved before starts from the no-arg row, with count 0.
            data = if (readingHistoryList.isNullOrEmpty()) {
                ReadingHistory().apply {
                    this.bookname = bookname
                    this.onlyid = onlyid
                }
            } else {
                // The old row object is reused after its delete, so its count carries over.
                // Example: count 1 becomes 2 on the second save.
                readingHistoryDao().delete(readingHistoryList[0]) //删除原始的，下方重新插入
                readingHistoryList[0]
            }
            // Clearing id lets autoGenerate give the re-inserted row a new, higher id, which moves
            // it to the end of the table.
            data.id = null
            data.count++
            data.date = System.currentTimeMillis()
            readingHistoryDao().insert(data)
        }
    }
}
