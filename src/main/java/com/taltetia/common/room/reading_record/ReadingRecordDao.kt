/*
 * Room queries for READING_RECORD rows, used by ReadingRecorderWrapper. Lookups filter by onlyid,
 * optionally also by bookid and answerType, but never by uid. They sort by ascending id, so the
 * last element has the highest id.
 */
package com.taltetia.common.room.reading_record

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReadingRecordDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: ReadingRecord)

    @Delete
    fun delete(record: ReadingRecord)

    /**
     * 查某个onlyid下的所有阅读记录
     */
    @Query("select * from ${ReadingRecordRoomDatabase.tableName} where onlyid = :onlyid order by id ASC")
    fun query(onlyid: String): List<ReadingRecord>

    @Query("select * from ${ReadingRecordRoomDatabase.tableName} where onlyid = :onlyid and bookid = :bookid and answerType = :answerType order by id ASC")
    fun query(onlyid: String, bookid: Int, answerType: Int): List<ReadingRecord>

    /**
     * Drops every record regardless of onlyid or uid.
     */
    @Query("delete from ${ReadingRecordRoomDatabase.tableName}")
    fun deleteAll()



}
