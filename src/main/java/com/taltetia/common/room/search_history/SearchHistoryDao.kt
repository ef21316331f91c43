/*
 * Room data-access interface for the search-history table: list every row or the rows with a given
 * keyword, insert or update a row, delete by entity, id or keyword, or clear the table.
 */
package com.taltetia.common.room.search_history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {

    @Query("SELECT * FROM ${SearchHistoryRoomDatabase.tableName}")
    fun queryAll(): List<SearchHistory>

    @Query("SELECT * FROM ${SearchHistoryRoomDatabase.tableName} WHERE keyWord = :searchKey")
    fun query(searchKey: String): List<SearchHistory>

    /**
     * ABORT makes an insert whose id already exists fail instead of replacing the row; a null id
     * is generated, so only rows mapped with an existing id can hit this.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(searchHistory: SearchHistory)

    @Update
    fun update(searchHistory: SearchHistory)

    @Delete
    fun delete(searchHistory: SearchHistory)

    @Query("DELETE FROM ${SearchHistoryRoomDatabase.tableName}")
    fun deleteAll()

    @Query("DELETE FROM ${SearchHistoryRoomDatabase.tableName} WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM ${SearchHistoryRoomDatabase.tableName} WHERE keyWord = :key")
    fun deleteByKeyword(key: String)
}
