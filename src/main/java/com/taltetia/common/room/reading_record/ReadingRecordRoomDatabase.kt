/*
 * Holds one process-wide Room database for ReadingRecord rows, separate from the OnlyBook
 * database. It is created on the first getInstance call and reused afterwards via INSTANCE. Its
 * DAO runs synchronously, so callers block until each query finishes.
 */
package com.taltetia.common.room.reading_record

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenledex.jj.app.MyApp

@Database(entities = [ReadingRecord::class], version = 1)
abstract class ReadingRecordRoomDatabase : RoomDatabase() {

    abstract fun readingRecordDao(): ReadingRecordDao


    companion object {

        @Volatile
        private var INSTANCE: ReadingRecordRoomDatabase? = null

        fun getInstance(): ReadingRecordRoomDatabase {
            // MyApp.getAppContext()是全局的context，MyApp将其封装过了
            val applicationContext = MyApp.getAppContext()!!
            // Double-checked locking: the lock is taken only while INSTANCE is still null, and the
            // inner check keeps racing threads from building two databases.
            return INSTANCE ?: synchronized(this) {
                return INSTANCE ?: Room.databaseBuilder(
                    applicationContext,
                    ReadingRecordRoomDatabase::class.java, applicationContext.getDatabasePath(dbName).absolutePath
                )
                    .allowMainThreadQueries()
                    .build().also { INSTANCE = it }
            }
        }

        /**
         * A file name passed through getDatabasePath, giving an absolute path in the app's
         * databases directory.
         */
        const val dbName = "db_answer_or_analysis_record"

        const val tableName = "READING_RECORD"
    }
}
