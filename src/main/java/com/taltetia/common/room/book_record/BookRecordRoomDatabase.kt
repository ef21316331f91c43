/*
 * Room database holding the BookRecord table, built lazily as a process-wide singleton that
 * callers reach through getInstance.
 */
package com.taltetia.common.room.book_record

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenledex.jj.app.MyApp
import com.taltetia.common.room.ROOM_DB_VERSION_DEFAULT

@Database(entities = [BookRecord::class], version = ROOM_DB_VERSION_DEFAULT, exportSchema = false)
abstract class BookRecordRoomDatabase : RoomDatabase() {
    abstract fun bookRecordDao(): BookRecordDao

    companion object {
        const val dbName: String = "db_diandu_gendu_tingxie_book_record"

        const val tableName: String = "BOOK_RECORD"

        // 单例模式
        @Volatile
        private var INSTANCE: BookRecordRoomDatabase? = null

        fun getInstance(): BookRecordRoomDatabase {
            // context 不会是空
            val context = MyApp.getAppContext()!!
            // Double-checked locking: the volatile field is read without a lock, then checked
            // again inside synchronized, so only one instance is built even when the first calls
            // run concurrently.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: let {
                    // The name resolves to an absolute path in the app's database directory;
                    // allowing main-thread queries keeps the wrapper's synchronous DAO calls from
                    // failing there.
                    val instance = Room.databaseBuilder(
                        context,
                        BookRecordRoomDatabase::class.java,
                        context.getDatabasePath(dbName).absolutePath
                    ).allowMainThreadQueries().build()
                    INSTANCE = instance
                    instance
                }

            }
        }
    }
}
