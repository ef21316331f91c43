/*
 * Room entity holding a reading position (index) for an onlyid, bookid, answerType and uid; a null
 * id lets Room autogenerate the key.
 */
package com.taltetia.common.room.reading_record

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "${ReadingRecordRoomDatabase.tableName}")
data class ReadingRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var onlyid  : String? = null,
    var bookid: Int = 0,
    var index: Int = 0,
    var answerType: Int = 0,
    var uid: Int = 0
)
