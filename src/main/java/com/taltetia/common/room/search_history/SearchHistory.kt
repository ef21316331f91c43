/*
 * Room table row for one search: its keyword plus the book name and onlyid stored with it.
 */
package com.taltetia.common.room.search_history

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SearchHistoryRoomDatabase.tableName)
data class SearchHistory(

    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var keyWord: String? = null,
    var bookname: String? = null,
    var onlyid: String? = null
    
)
