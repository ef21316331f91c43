/*
 * Holds the single Room database behind the HTTP cache. It is built lazily on the first
 * getInstance call at the app's database path and reused after that.
 */
package com.taltetia.common.room.http_cache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fenledex.jj.app.MyApp

@Database(
    entities = [HttpCache::class],
    version = 2,
    exportSchema = false
)
abstract class HttpCacheRoomDatabase : RoomDatabase() {

    abstract fun httpCacheDao(): HttpCacheDao
    companion object {

        const val dbName = "db_cache_http_2"
        const val tableName = "CACHE_ENTRY"

        /**
         * Volatile, so a database published by one thread is seen by the unsynchronized first
         * check in other threads.
         */
        @Volatile
        private var instance: HttpCacheRoomDatabase? = null

        fun getInstance(): HttpCacheRoomDatabase {
            // The !! throws if the app context is not set yet, even when an instance already
            // exists.
            val context = MyApp.getAppContext()!!
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    HttpCacheRoomDatabase::class.java,
                    // 数据库文件 db
                    context.getDatabasePath(dbName).absolutePath,
                )
                    .allowMainThreadQueries() // 在主线程查询数据库
                    .build()
                    .also { instance = it }
            }
        }
    }
}
