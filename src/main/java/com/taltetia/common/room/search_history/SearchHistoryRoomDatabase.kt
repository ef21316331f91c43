/*
 * Room database holding only the search-history table, built lazily once and then reused for every
 * DAO call.
 */
package com.taltetia.common.room.search_history

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fenledex.jj.app.MyApp

@Database(entities = [SearchHistory::class], version = 1)
abstract class SearchHistoryRoomDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        const val tableName = "SEARCH_HISTORY_INFO"
        const val dbName = "db_search_history_record"

        @Volatile
        private var INSTANCE: SearchHistoryRoomDatabase? = null
        fun getInstance(): SearchHistoryRoomDatabase {
            // The !! throws if the application context has not been set yet.
            val context = MyApp.getAppContext()!!
            // Double-checked locking: the volatile field is read without a lock, then checked
            // again inside synchronized, so only one builder runs. allowMainThreadQueries lets DAO
            // calls run on the UI thread.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context, SearchHistoryRoomDatabase::class.java,
                    context.getDatabasePath(dbName).absolutePath
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }
}
