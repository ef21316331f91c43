/*
 * Holds one book-browsing entry whose identity is onlyid alone. equals and hashCode ignore every
 * other field, so two records with the same onlyid count as one in sets and map keys, even when
 * their book or page differs. newTimestamp returns the later of the two stored times.
 */
package com.taltetia.common.homework.utils

import kotlin.math.max

data class BookBrowseRecord(
    var onlyid: String = "",
    var bookname: String = "",
    var bookid: Int = 0,
    var bookid2: String = "",
    var booksubid: String = "",
    var typeid: Int = 0,
    var bookcover: String = "",
    var page: Int = 0,
    var pageIndex: Int = 0,
    var timestamp: Long = 0,
    var orderTimestamp: Long = 0,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (this.javaClass != other?.javaClass) {
                false
            } else {
                val bookBrowseRecord: BookBrowseRecord = other as BookBrowseRecord
                this.onlyid == bookBrowseRecord.onlyid
            }
        }
    }

    override fun hashCode(): Int {
        return this.onlyid.hashCode()
    }

    fun newTimestamp(): Long {
        // For example, timestamp 100 and orderTimestamp 250 give 250.
        return max(this.timestamp, this.orderTimestamp)
    }
}
