package com.taltetia.common.room.onlybook

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 请参阅：[com.fenledex.jj.bean.onlybook.OnlyBook]
 */
@Entity(tableName = OnlyBookRoomDatabase.tableName)
data class OnlyBook(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var bookname: String? = null,
    var cover: String? = null,
    var grade_name: String? = null,
    var grade_id: Int = 0,
    var onlyid: String? = null,
    var addtime: Long = 0,
    var sort_id: Int = 0,
    var subject_name: String? = null,
    var subject_id: Int = 0,
    var changetime: Long = 0,
    var bid: Int = 0,
    var uid: Int = 0,
)
