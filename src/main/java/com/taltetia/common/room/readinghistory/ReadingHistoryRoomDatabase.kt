/*
 * Room database holding only the reading-history table, built lazily once and then reused for
 * every DAO call.
 */
package com.taltetia.common.room.readinghistory

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fenledex.jj.app.MyApp

@Database(entities = [ReadingHistory::class], version = 1)
abstract class ReadingHistoryRoomDatabase : RoomDatabase() {
    abstract fun readingHistoryDao(): ReadingHistoryDao

    companion object {
        const val tableName = "READING_HISTORY_INFO"
        const val dbName = "db_reading_history"

        @Volatile
        private var INSTANCE: ReadingHistoryRoomDatabase? = null
        fun getInstance(): ReadingHistoryRoomDatabase {
            // The !! throws if the application context has not been set yet.
            val context = MyApp.getAppContext()!!
            // Double-checked locking: the volatile field is read without a lock, then checked
            // again inside synchronized, so only one builder runs. allowMainThreadQueries lets DAO
            // calls run on the UI thread.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context, ReadingHistoryRoomDatabase::class.java,
                    context.getDatabasePath(dbName).absolutePath
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }
}
