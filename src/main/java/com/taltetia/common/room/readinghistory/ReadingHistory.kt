package com.taltetia.common.room.readinghistory

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ReadingHistoryRoomDatabase.tableName)
data class ReadingHistory(

    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var bookname: String?,
    var onlyid: String?,
    var count: Int = 0,//计数
    var date: Long = 0 //时间

) {
    /**
     * Leaves id, bookname and onlyid null and count and date at zero.
     */
    constructor() : this(null, null, null)
}
