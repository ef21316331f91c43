/*
 * Declares the Room queries for the ONLY_BOOK table. It covers single-object insert, delete and
 * update, plus reads and deletes filtered by uid and bid, optionally narrowed by onlyId. Room
 * generates the implementation, and each list query returns rows in ascending id order.
 */
package com.taltetia.common.room.onlybook

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface OnlyBookDao {
    /**
     * REPLACE means a row that clashes on its primary key is overwritten instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(onlyBook: OnlyBook)

    @Delete
    fun delete(onlyBook: OnlyBook)

    @Update
    fun update(onlyBook: OnlyBook)

    /**
     * 查某个bid下收藏的所有题目
     */
    @Query("select * from ${OnlyBookRoomDatabase.tableName} where uid = :uid and bid = :bid order by id ASC")
    fun query(bid: Int, uid: Int): List<OnlyBook>

    @Query("select * from ${OnlyBookRoomDatabase.tableName} order by id ASC")
    fun queryAll(): List<OnlyBook>

    /**
     * @param onlyId 题目的id
     */
    @Query("select * from ${OnlyBookRoomDatabase.tableName} where onlyId = :onlyId and uid = :uid and bid = :bid order by id ASC")
    fun query(onlyId: String, bid: Int, uid: Int): List<OnlyBook>

    /**
     * Deletes matching rows directly without loading them; matching nothing is not an error.
     */
    @Query("delete from ${OnlyBookRoomDatabase.tableName} where onlyId = :onlyId and uid = :uid and bid = :bid")
    fun delete(onlyId: String, bid: Int, uid: Int)

    /**
     * Empties the table for every uid and bid.
     */
    @Query("delete from ${OnlyBookRoomDatabase.tableName}")
    fun deleteAll()



}
