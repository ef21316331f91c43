/*
 * Room row for one cached HTTP response. A null id lets Room generate the primary key on insert.
 */
package com.taltetia.common.room.http_cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = HttpCacheRoomDatabase.tableName)
data class HttpCache(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var key: String? = null,
    var cacheTime: Long = 0,
    var response: String? = null
)
