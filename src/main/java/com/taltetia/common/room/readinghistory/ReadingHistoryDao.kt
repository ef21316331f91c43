/*
 * Room data-access interface for the reading-history table: read every row or the rows of one
 * onlyid, insert, update or delete a single row, or empty the table.
 */
package com.taltetia.common.room.readinghistory

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ReadingHistoryDao {

    @Query("SELECT * FROM ${ReadingHistoryRoomDatabase.tableName}")
    fun queryAll(): List<ReadingHistory>

    @Query("SELECT * FROM ${ReadingHistoryRoomDatabase.tableName} WHERE onlyid = :onlyid")
    fun query(onlyid: String): List<ReadingHistory>

    /**
     * REPLACE means that a row whose id already exists is overwritten rather than raising a
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(readingHistory: ReadingHistory)

    @Update
    fun update(readingHistory: ReadingHistory)

    @Delete
    fun delete(readingHistory: ReadingHistory)

    @Query("DELETE FROM ${ReadingHistoryRoomDatabase.tableName}")
    fun deleteAll()
}
