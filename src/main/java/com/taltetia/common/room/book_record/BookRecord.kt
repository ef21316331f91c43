/*
 * Room entity for one reading-progress row. Room generates id when it is null on insert, and every
 * other column defaults to 0.
 */
package com.taltetia.common.room.book_record

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = BookRecordRoomDatabase.tableName)
data class BookRecord(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var bookId: Int = 0,
    var typeId: Int = 0,
    var chapterId: Int = 0,
    var pageIndex: Int = 0,
    var funType: Int = 0,
    var date: Long = 0,
)
