/*
 * Holds one process-wide Room database for the OnlyBook entity. It is built lazily by the first
 * getInstance call from the application context and then cached in INSTANCE. Callers reach
 * OnlyBookDao through that instance.
 */
package com.taltetia.common.room.onlybook

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.fenledex.jj.app.MyApp

@Database(entities = [OnlyBook::class], version = 2)
abstract class OnlyBookRoomDatabase : RoomDatabase() {

    abstract fun onlyBookDao(): OnlyBookDao


    companion object {

        @Volatile
        private var INSTANCE: OnlyBookRoomDatabase? = null

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * synchronized stops two threads from each building one. The !! throws if MyApp has no
         * context yet.
         */
        fun getInstance(): OnlyBookRoomDatabase {
            // MyApp.getAppContext()是全局的context，MyApp将其封装过了
            val applicationContext = MyApp.getAppContext()!!
            return INSTANCE ?: synchronized(this) {
                // allowMainThreadQueries lets the DAO's blocking calls run on the UI thread
                // without Room rejecting them.
                return INSTANCE ?: Room.databaseBuilder(
                    applicationContext,
                    OnlyBookRoomDatabase::class.java, applicationContext.getDatabasePath(dbName).absolutePath
                )
                    .allowMainThreadQueries()
                    .build().also { INSTANCE = it }
            }
        }

        /**
         * Resolved through getDatabasePath, so the file sits in the app's databases directory.
         */
        const val dbName = "db_book_store2"

        const val tableName = "ONLY_BOOK"
    }
}
