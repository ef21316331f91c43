/*
 * Declares the Room statements for the cache table. Rows are read and deleted by their key column,
 * not by the generated id.
 */
package com.taltetia.common.room.http_cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HttpCacheDao {

    @Query("SELECT * FROM ${HttpCacheRoomDatabase.tableName}")
    fun queryAll(): List<HttpCache>

    /**
     * Returns a list because nothing makes key unique. The column name is back-quoted because KEY
     * is an SQL keyword.
     */
    @Query("SELECT * FROM ${HttpCacheRoomDatabase.tableName} where `key` = :key")
    fun query(key: String): List<HttpCache>

    @Insert
    fun insert(httpCache: HttpCache)

    @Update
    fun update(httpCache: HttpCache)

    @Query("DELETE FROM ${HttpCacheRoomDatabase.tableName} WHERE `key` = :key")
    fun delete(key: String)

    @Query("DELETE FROM ${HttpCacheRoomDatabase.tableName}")
    fun deleteAll()
}
