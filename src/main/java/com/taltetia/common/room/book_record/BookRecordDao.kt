/*
 * Room DAO for the record table, with a plain insert and update plus two queries that return
 * lists.
 */
package com.taltetia.common.room.book_record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BookRecordDao {
    @Insert
    fun insert(bookRecord: BookRecord)

    @Update
    fun update(bookRecord: BookRecord)

    /**
     * The subbookid argument is compared with the typeId column.
     */
    @Query("select * from ${BookRecordRoomDatabase.tableName} where bookId = :bookid and typeId = :subbookid and funType = :type")
    fun query(bookid: Int, subbookid: Int, type: Int): List<BookRecord>

    /**
     * Newest row by date for a funType; the list holds zero or one element.
     */
    @Query("select * from ${BookRecordRoomDatabase.tableName} where funType = :type order by date desc limit 1")
    fun lastBook(type: Int): List<BookRecord>
}
